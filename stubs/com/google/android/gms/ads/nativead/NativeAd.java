// Stand-in for Google Mobile Ads com.google.android.gms.ads.nativead.NativeAd and its OnNativeAdLoadedListener
// (NativeAd.OnNativeAdLoadedListener); the loaded ad is e.f.b.c.h.a.c80.
package com.google.android.gms.ads.nativead;

import e.f.b.c.h.a.bt;

public abstract class NativeAd {
    public abstract void destroy();

    public abstract String getAdvertiser();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract bt getMediaContent();

    public abstract Double getStarRating();

    public abstract String getStore();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
