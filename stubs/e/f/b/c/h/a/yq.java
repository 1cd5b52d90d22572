// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.yq): the native ad loader builder.
package e.f.b.c.h.a;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbnw;

public class yq {
    public final Context context;
    public final String adUnitId;
    public d80 loadedListener;
    public zzbnw options;
    public zo adListener;

    public yq(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void U1(d80 listener) throws RemoteException {
        this.loadedListener = listener;
    }

    public void J1(zzbnw options) throws RemoteException {
        this.options = options;
    }

    public void j4(zo listener) throws RemoteException {
        this.adListener = listener;
    }

    /** build */
    public et zze() throws RemoteException {
        return new et(this);
    }
}
