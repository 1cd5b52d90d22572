// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.hq): holds the client API broker.
package e.f.b.c.h.a;

public class hq {
    public static final hq f = new hq();
    public final fq b = new fq();
}
