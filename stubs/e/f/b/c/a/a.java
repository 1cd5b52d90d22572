// Stand-in for Google Mobile Ads AdError (obfuscated e.f.b.c.a.a): a code and a message.
package e.f.b.c.a;

public class a {
    public final int a;
    public final String b;

    public a(int code, String message) {
        this.a = code;
        this.b = message;
    }

    @Override
    public String toString() {
        return "AdError " + a + ": " + b;
    }
}
