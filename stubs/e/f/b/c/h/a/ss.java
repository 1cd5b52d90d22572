// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.ss): the ad request builder.
package e.f.b.c.h.a;

import java.util.ArrayList;
import java.util.List;

public class ss {
    /** test device ids */
    public final List<String> d = new ArrayList<>();
}
