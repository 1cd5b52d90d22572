// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.zo): carries an AdListener.
package e.f.b.c.h.a;

public class zo {
    public final e.f.b.c.a.b a;

    public zo(e.f.b.c.a.b listener) {
        this.a = listener;
    }
}
