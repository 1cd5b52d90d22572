// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.ac0): a RewardedAd with its service a, its
// context b and its callback holder c.
package e.f.b.c.h.a;

import android.content.Context;

public class ac0 extends e.f.b.c.a.d0.a {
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
        public e.f.b.c.a.i_2 p;
        public e.f.b.c.a.m rewardListener;

        /** setOnUserEarnedRewardListener */
        public void zzc(e.f.b.c.a.m listener) {
            this.rewardListener = listener;
        }
    }
}
