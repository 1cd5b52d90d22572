// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.ku): the SDK's flags.
package e.f.b.c.h.a;

import android.content.Context;

public class ku {
    /** initialization reporting is on */
    public static final cu<Boolean> n3 = new cu<>(true);

    /** Loads the flags: here they are the values above. */
    public static void c(Context context) {
    }
}
