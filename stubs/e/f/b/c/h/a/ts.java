// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.ts): the ad request.
package e.f.b.c.h.a;

import java.util.ArrayList;
import java.util.List;

public class ts {
    public final List<String> a;

    public ts(ss builder) {
        this.a = new ArrayList<>(builder.d);
    }
}
