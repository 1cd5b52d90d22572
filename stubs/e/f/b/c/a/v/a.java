// Stand-in for Google Mobile Ads InitializationStatus (obfuscated e.f.b.c.a.v.a).
package e.f.b.c.a.v;

public interface a {
}
