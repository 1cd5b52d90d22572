// Stand-in for Google Mobile Ads NativeAdOptions (obfuscated e.f.b.c.a.t.b) and its Builder (t.b.a).
package e.f.b.c.a.t;

import e.f.b.c.a.q;

public class b {
    public final q a;

    public b(a builder) {
        this.a = builder.e;
    }

    public static class a {
        /** videoOptions */
        public q e;
    }
}
