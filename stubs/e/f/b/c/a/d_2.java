// Stand-in for Google Mobile Ads AdLoader (obfuscated e.f.b.c.a.d_2): the context, the built loader and the request factory.
package e.f.b.c.a;

import android.content.Context;

import e.f.b.c.h.a.et;
import e.f.b.c.h.a.hp;

public class d_2 {
    public final hp a;
    public final Context b_3;
    public final et c;

    public d_2(Context context, et loader, hp requestFactory) {
        this.b_3 = context;
        this.c = loader;
        this.a = requestFactory;
    }
}
