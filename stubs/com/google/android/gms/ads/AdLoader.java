// Stand-in for Google Mobile Ads com.google.android.gms.ads.AdLoader: the request factory a, the context b and
// the built loader c.
package com.google.android.gms.ads;

import android.content.Context;

import e.f.b.c.h.a.et;
import e.f.b.c.h.a.hp;

public class AdLoader {
    public final hp a;
    public final Context b;
    public final et c;

    public AdLoader(Context context, et loader, hp requestFactory) {
        this.b = context;
        this.c = loader;
        this.a = requestFactory;
    }
}
