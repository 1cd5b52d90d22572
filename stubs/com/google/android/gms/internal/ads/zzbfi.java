// Stand-in for the Google Mobile Ads internal AdSizeParcel (com.google.android.gms.internal.ads.zzbfi).
package com.google.android.gms.internal.ads;

public class zzbfi {
    public final String a;
    public final int b;
    public final int c;

    public zzbfi(String formatString, int width, int height) {
        this.a = formatString;
        this.b = width;
        this.c = height;
    }

    /** The size of an app open ad: the whole screen. */
    public static zzbfi C() {
        return new zzbfi("reward_mb", -1, -1);
    }
}
