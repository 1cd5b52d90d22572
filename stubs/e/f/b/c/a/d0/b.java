// Stand-in for Google Mobile Ads RewardedAdLoadCallback (obfuscated e.f.b.c.a.d0.b).
package e.f.b.c.a.d0;

import e.f.b.c.a.j_2;

public abstract class b {
    /** onAdFailedToLoad */
    public void a(j_2 loadAdError) {
    }

    /** onAdLoaded */
    public void b(Object rewardedAd) {
    }
}
