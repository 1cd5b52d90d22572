// Stand-in for the Google Mobile Ads internal app-open options parcel (com.google.android.gms.internal.ads.zzbfo).
package com.google.android.gms.internal.ads;

public class zzbfo {
    /** AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT or APP_OPEN_AD_ORIENTATION_LANDSCAPE */
    public final int a;

    public zzbfo(int orientation) {
        this.a = orientation;
    }
}
