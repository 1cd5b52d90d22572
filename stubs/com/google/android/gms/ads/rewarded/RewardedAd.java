// Stand-in for Google Mobile Ads com.google.android.gms.ads.rewarded.RewardedAd; the loaded ad is e.f.b.c.h.a.ac0.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAd {
}
