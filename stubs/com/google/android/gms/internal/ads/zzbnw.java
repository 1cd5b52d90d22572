// Stand-in for the Google Mobile Ads internal NativeAdOptions parcel (com.google.android.gms.internal.ads.zzbnw).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAdOptions;

public class zzbnw {
    public final boolean a;

    public zzbnw(NativeAdOptions options) {
        this.a = options.getVideoOptions() == null || options.getVideoOptions().getStartMuted();
    }
}
