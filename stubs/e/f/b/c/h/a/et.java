// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.et): a built native ad loader. A load answers
// the builder's listeners on the main looper: the loaded ad to the OnNativeAdLoadedListener, or a LoadAdError to
// the AdListener.
package e.f.b.c.h.a;

import android.os.RemoteException;

import com.google.android.gms.ads.AdStandIn;

import e.f.b.c.a.w.b.f1;

public class et {
    public final yq builder;

    /** The loader that loads nothing. */
    public et(ft empty) {
        this.builder = null;
    }

    et(yq builder) {
        this.builder = builder;
    }

    /** loadAd */
    public void Q2(ts request) throws RemoteException {
        final yq b = builder;
        if (b == null) {
            f1.g("No ad loader was built; the ad request is dropped.");
            return;
        }
        AdStandIn.answerLoad(() -> {
            if (b.loadedListener != null) {
                b.loadedListener.a.onNativeAdLoaded(new c80(b.adUnitId, b.adListener));
            }
        }, error -> {
            if (b.adListener != null) {
                b.adListener.a.onAdFailedToLoad(error);
            }
        });
    }
}
