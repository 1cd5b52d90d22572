// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.iq): reads flag values.
package e.f.b.c.h.a;

public class iq {
    public static final iq d = new iq();
    public final Flags c = new Flags();

    public static class Flags {
        public <T> T a(cu<T> flag) {
            return flag.a;
        }
    }
}
