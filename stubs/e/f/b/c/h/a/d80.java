// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.d80): carries an OnNativeAdLoadedListener.
package e.f.b.c.h.a;

public class d80 {
    public final e.f.b.c.a.z.a.c a;

    public d80(e.f.b.c.a.z.a.c listener) {
        this.a = listener;
    }
}
