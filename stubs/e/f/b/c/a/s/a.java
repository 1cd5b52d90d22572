// Stand-in for Google Mobile Ads AppOpenAd (obfuscated e.f.b.c.a.s.a) and its AppOpenAdLoadCallback (a.a_2).
package e.f.b.c.a.s;

import android.app.Activity;

import com.google.android.gms.ads.AdStandIn;

import e.f.b.c.a.i_2;
import e.f.b.c.a.j_2;

public class a {
    public final String adUnitId;
    public i_2 fullScreenContentCallback;

    public a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(i_2 callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        AdStandIn.showFullScreen(fullScreenContentCallback, null);
    }

    public abstract static class a_2 {
        /** onAdLoaded */
        public void b(Object appOpenAd) {
        }

        /** onAdFailedToLoad */
        public void a(j_2 loadAdError) {
        }
    }
}
