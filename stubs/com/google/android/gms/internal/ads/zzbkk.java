// Stand-in for the Google Mobile Ads internal RequestConfiguration parcel (com.google.android.gms.internal.ads.zzbkk).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.RequestConfiguration;

public class zzbkk {
    public final int a;
    public final int b;

    public zzbkk(RequestConfiguration configuration) {
        this.a = configuration.getTagForChildDirectedTreatment();
        this.b = configuration.getTagForUnderAgeOfConsent();
    }
}
