// Stand-in for Google Mobile Ads RewardedAd (obfuscated e.f.b.c.a.d0.a); the loaded ad is e.f.b.c.h.a.ac0.
package e.f.b.c.a.d0;

public abstract class a {
}
