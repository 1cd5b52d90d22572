// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.fq): the client API broker.
package e.f.b.c.h.a;

public class fq {
}
