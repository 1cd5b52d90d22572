// Stand-in for the Google Mobile Ads settings manager (obfuscated e.f.b.c.h.a.zs): the SDK start, its
// listeners and its initialization status.
package e.f.b.c.h.a;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbkk;

import e.f.b.c.a.n;

import java.util.ArrayList;
import java.util.List;

public class zs {
    private static zs instance;

    /** lock */
    public final Object b_3 = new Object();
    /** initialization running */
    public boolean d;
    /** initialization done */
    public boolean e_3;
    /** listeners waiting for the end of initialization */
    public final List<e.f.b.c.a.v.b> a = new ArrayList<>();
    /** the settings service, made by d(Context) */
    public Service c;
    /** request configuration */
    public n f = new n();
    /** initialization status */
    public e.f.b.c.a.v.a g;

    /** getInstance */
    public static synchronized zs b() {
        if (instance == null) {
            instance = new zs();
        }
        return instance;
    }

    /** getInitializationStatus */
    public e.f.b.c.a.v.a a() {
        synchronized (b_3) {
            return g;
        }
    }

    /** Makes the settings service once. */
    public void d(Context context) {
        if (c == null) {
            c = new Service(context.getApplicationContext());
        }
    }

    /** SDK version */
    public String c() {
        return "20.6.0";
    }

    /** Tells one listener the status. */
    public void zzm(e.f.b.c.a.v.b listener) {
        listener.a(g);
    }

    /** The SDK reports ready: every waiting listener gets the status once. */
    void onInitialized() {
        List<e.f.b.c.a.v.b> waiting;
        synchronized (b_3) {
            d = false;
            e_3 = true;
            g = new ws(this);
            waiting = new ArrayList<>(a);
            a.clear();
        }
        for (e.f.b.c.a.v.b listener : waiting) {
            listener.a(g);
        }
    }

    /** The settings service: its start reports through the registered ys on the main looper. */
    public static class Service {
        public final Context context;
        public ys initListener;
        public y40 adapterCreator;
        public zzbkk requestConfiguration;

        Service(Context context) {
            this.context = context;
        }

        public void v1(ys listener) {
            this.initListener = listener;
        }

        public void M3(y40 creator) {
            this.adapterCreator = creator;
        }

        /** initialize */
        public void h() {
            final ys listener = initListener;
            if (listener != null) {
                se0.b.post(listener::onInitializationComplete);
            }
        }

        public void S2(String appId, e.f.b.c.f.b<?> wrapper) {
        }

        public void z0(zzbkk configuration) {
            this.requestConfiguration = configuration;
        }
    }
}
