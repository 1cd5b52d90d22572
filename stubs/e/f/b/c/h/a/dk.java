// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.dk): an app open load callback with its unit id.
package e.f.b.c.h.a;

public class dk {
    public final e.f.b.c.a.s.a.a_2 a;
    public final String b;

    public dk(e.f.b.c.a.s.a.a_2 callback, String adUnitId) {
        this.a = callback;
        this.b = adUnitId;
    }
}
