// Stand-in for the Google Mobile Ads internal app-open options parcel (com.google.android.gms.internal.ads.zzbfo).
package com.google.android.gms.internal.ads;

public class zzbfo {
    /** 1 = portrait, 2 = landscape */
    public final int a;

    public zzbfo(int orientation) {
        this.a = orientation;
    }
}
