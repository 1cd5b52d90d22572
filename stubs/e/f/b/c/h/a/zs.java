// Stand-in for the Google Mobile Ads settings manager (obfuscated e.f.b.c.h.a.zs): the SDK start, its
// listeners and its initialization status.
package e.f.b.c.h.a;

import android.content.Context;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbkk;

import java.util.ArrayList;
import java.util.List;

public class zs {
    private static zs instance;

    /** lock */
    public final Object b = new Object();
    /** initialization running */
    public boolean d;
    /** initialization done */
    public boolean e;
    /** listeners waiting for the end of initialization */
    public final List<OnInitializationCompleteListener> a = new ArrayList<>();
    /** the settings service, made by d(Context) */
    public Service c;
    /** request configuration */
    public RequestConfiguration f = new RequestConfiguration();
    /** initialization status */
    public InitializationStatus g;

    /** getInstance */
    public static synchronized zs b() {
        if (instance == null) {
            instance = new zs();
        }
        return instance;
    }

    /** getInitializationStatus */
    public InitializationStatus a() {
        synchronized (b) {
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
    public void zzm(OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(g);
    }

    /** The SDK reports ready: every waiting listener gets the status once. */
    void onInitialized() {
        List<OnInitializationCompleteListener> waiting;
        synchronized (b) {
            d = false;
            e = true;
            g = new ws(this);
            waiting = new ArrayList<>(a);
            a.clear();
        }
        for (OnInitializationCompleteListener listener : waiting) {
            listener.onInitializationComplete(g);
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

        public void S2(String appId, IObjectWrapper wrapper) {
        }

        public void z0(zzbkk configuration) {
            this.requestConfiguration = configuration;
        }
    }
}
