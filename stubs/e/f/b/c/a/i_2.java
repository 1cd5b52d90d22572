// Stand-in for Google Mobile Ads FullScreenContentCallback (obfuscated e.f.b.c.a.i_2): full-screen ad events, no-ops until overridden.
package e.f.b.c.a;

public abstract class i_2 {
    /** onAdDismissedFullScreenContent */
    public void a() {
    }

    /** onAdFailedToShowFullScreenContent */
    public void b(a adError) {
    }

    /** onAdShowedFullScreenContent */
    public void c() {
    }
}
