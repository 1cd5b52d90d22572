// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.ft): the loader used when none could be built;
// it loads nothing.
package e.f.b.c.h.a;

public class ft {
}
