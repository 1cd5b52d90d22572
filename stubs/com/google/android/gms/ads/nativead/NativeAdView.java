// Stand-in for Google Mobile Ads com.google.android.gms.ads.nativead.NativeAdView: the asset views of a native ad;
// setNativeAd registers them, so a click on one of them is the ad's click (told to its AdListener).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import e.f.b.c.h.a.c80;
import e.f.b.c.h.a.gx;

public class NativeAdView extends FrameLayout {
    /** the view's delegate */
    public final gx q = new gx(this);
    public NativeAd nativeAd;
    private MediaView mediaView;
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View priceView;
    private View starRatingView;
    private View storeView;
    private View advertiserView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only asset views already set when this runs get click listeners, and these replace any
     * listener the app had; the SDK registers each asset view as its setter is called, so the
     * order of setters and setNativeAd matters only here.
     */
    public void setNativeAd(NativeAd ad) {
        releaseAd();
        this.nativeAd = ad;
        for (View asset : assetViews()) {
            if (asset != null) {
                asset.setOnClickListener(v -> {
                    if (nativeAd instanceof c80) ((c80) nativeAd).recordClick();
                });
            }
        }
    }

    /** Lets go of the ad: its views stop reporting clicks. */
    public void releaseAd() {
        // Not an SDK method; it clears every asset view's click listener, including any the app
        // set itself.
        if (nativeAd == null) return;
        for (View asset : assetViews()) {
            if (asset != null) asset.setOnClickListener(null);
        }
        nativeAd = null;
    }

    private View[] assetViews() {
        return new View[]{mediaView, headlineView, bodyView, callToActionView, iconView, priceView,
                starRatingView, storeView, advertiserView};
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getPriceView() {
        return priceView;
    }

    public void setPriceView(View view) {
        priceView = view;
    }

    public View getStarRatingView() {
        return starRatingView;
    }

    public void setStarRatingView(View view) {
        starRatingView = view;
    }

    public View getStoreView() {
        return storeView;
    }

    public void setStoreView(View view) {
        storeView = view;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }
}
