// Stand-in for Google Mobile Ads RewardItem (obfuscated e.f.b.c.a.c0.b).
package e.f.b.c.a.c0;

public class b {
    public final String a;
    public final int b;

    public b(String type, int amount) {
        this.a = type;
        this.b = amount;
    }
}
