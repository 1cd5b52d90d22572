// Stand-in for Google Mobile Ads VideoOptions (obfuscated e.f.b.c.a.q) and its Builder (q.a).
package e.f.b.c.a;

public class q {
    public final boolean a;

    public q(a builder) {
        this.a = builder.a;
    }

    public static class a {
        /** startMuted */
        public boolean a = true;
    }
}
