// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.hp): turns a request into the form sent.
package e.f.b.c.h.a;

import android.content.Context;

public class hp {
    public static final hp a = new hp();

    public ts a(Context context, ts request) {
        return request;
    }
}
