// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.gx): the delegate of a NativeAdView.
package e.f.b.c.h.a;

import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAdView;

public class gx {
    public final NativeAdView view;

    public gx(NativeAdView view) {
        this.view = view;
    }

    /** destroy: the view lets go of its ad. */
    public void c() throws RemoteException {
        view.releaseAd();
    }
}
