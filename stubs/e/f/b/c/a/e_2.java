// Stand-in for Google Mobile Ads AdRequest (obfuscated e.f.b.c.a.e_2) and its Builder (e_2.a).
package e.f.b.c.a;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    public final List<String> testDevices;

    public e_2(a builder) {
        this.testDevices = new ArrayList<>(builder.a);
    }

    public static class a {
        public final List<String> a = new ArrayList<>();
    }
}
