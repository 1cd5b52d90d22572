// Stand-in for the Google Mobile Ads internal RequestConfiguration parcel (com.google.android.gms.internal.ads.zzbkk).
package com.google.android.gms.internal.ads;

import e.f.b.c.a.n;

public class zzbkk {
    public final int a;
    public final int b;

    public zzbkk(n configuration) {
        this.a = configuration.a;
        this.b = configuration.b;
    }
}
