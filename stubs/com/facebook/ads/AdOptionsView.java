// Stand-in for Facebook Audience Network com.facebook.ads.AdOptionsView: the ad-choices view of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    public final NativeAdBase nativeAd;

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout adLayout) {
        super(context);
        this.nativeAd = nativeAd;
    }
}
