// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.ac0): a RewardedAd with its service a, its
// context b and its callback holder c.
package e.f.b.c.h.a;

import android.content.Context;

public class ac0 extends com.google.android.gms.ads.rewarded.RewardedAd {
    public final ib0 a;
    public final Context b;
    public final Callbacks c = new Callbacks();
    public final String adUnitId;

    public ac0(Context context, String adUnitId) {
        this.b = context.getApplicationContext();
        this.adUnitId = adUnitId;
        this.a = new ib0();
    }

    public static class Callbacks {
        /** FullScreenContentCallback */
        public com.google.android.gms.ads.FullScreenContentCallback p;
        public com.google.android.gms.ads.OnUserEarnedRewardListener rewardListener;

        /** setOnUserEarnedRewardListener */
        public void zzc(com.google.android.gms.ads.OnUserEarnedRewardListener listener) {
            this.rewardListener = listener;
        }
    }
}
