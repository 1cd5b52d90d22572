// Stand-in for Google Mobile Ads LoadAdError (obfuscated e.f.b.c.a.j_2): an AdError met while loading; b is the message.
package e.f.b.c.a;

public class j_2 extends a {
    public j_2(int code, String message) {
        super(code, message);
    }
}
