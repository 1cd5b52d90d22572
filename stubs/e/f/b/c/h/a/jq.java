// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.jq): carries a FullScreenContentCallback.
package e.f.b.c.h.a;

public class jq {
    public final e.f.b.c.a.i_2 a;

    public jq(e.f.b.c.a.i_2 callback) {
        this.a = callback;
    }
}
