// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.se0): the main-thread handler.
package e.f.b.c.h.a;

import android.os.Handler;
import android.os.Looper;

public class se0 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
