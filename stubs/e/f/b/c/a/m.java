// Stand-in for Google Mobile Ads OnUserEarnedRewardListener (obfuscated e.f.b.c.a.m).
package e.f.b.c.a;

public interface m {
    /** onUserEarnedReward */
    void c(e.f.b.c.a.c0.b rewardItem);
}
