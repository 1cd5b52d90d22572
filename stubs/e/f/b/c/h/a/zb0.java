// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.zb0): a rewarded load callback with its ad.
package e.f.b.c.h.a;

public class zb0 {
    public final com.google.android.gms.ads.rewarded.RewardedAdLoadCallback a;
    public final ac0 b;

    public zb0(com.google.android.gms.ads.rewarded.RewardedAdLoadCallback callback, ac0 ad) {
        this.a = callback;
        this.b = ad;
    }
}
