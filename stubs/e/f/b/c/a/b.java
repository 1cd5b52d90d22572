// Stand-in for Google Mobile Ads AdListener (obfuscated e.f.b.c.a.b): ad events, each a no-op until overridden.
package e.f.b.c.a;

public abstract class b {
    /** onAdClosed */
    public void b() {
    }

    /** onAdFailedToLoad */
    public void c(j_2 loadAdError) {
    }

    /** onAdLoaded */
    public void e() {
    }

    /** onAdClicked */
    public void m0() {
    }
}
