// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.ys): the init-complete listener the settings
// service calls.
package e.f.b.c.h.a;

public class ys {
    public final zs a;

    public ys(zs manager) {
        this.a = manager;
    }

    public void onInitializationComplete() {
        a.onInitialized();
    }
}
