// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.u40): keeps the application context the SDK
// starts with.
package e.f.b.c.h.a;

import android.content.Context;

public class u40 {
    public static u40 b;
    public Context context;
    public String appId;

    public void a(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }
}
