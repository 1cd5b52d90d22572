// Stand-in for the Google Mobile Ads internal NativeAdOptions parcel (com.google.android.gms.internal.ads.zzbnw).
package com.google.android.gms.internal.ads;

public class zzbnw {
    public final boolean a;

    public zzbnw(e.f.b.c.a.t.b options) {
        this.a = options.a == null || options.a.a;
    }
}
