// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.y40): the mediation adapter creator (no
// adapters here).
package e.f.b.c.h.a;

public class y40 {
}
