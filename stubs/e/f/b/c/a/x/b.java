// Stand-in for Google Mobile Ads InterstitialAdLoadCallback (obfuscated e.f.b.c.a.x.b).
package e.f.b.c.a.x;

import e.f.b.c.a.j_2;

public abstract class b {
    /** onAdFailedToLoad */
    public void a(j_2 loadAdError) {
    }

    /** onAdLoaded */
    public void b(Object interstitialAd) {
    }
}
