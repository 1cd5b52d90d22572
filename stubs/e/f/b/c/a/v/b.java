// Stand-in for Google Mobile Ads OnInitializationCompleteListener (obfuscated e.f.b.c.a.v.b).
package e.f.b.c.a.v;

public interface b {
    /** onInitializationComplete */
    void a(a status);
}
