// Stand-in for Facebook Audience Network com.facebook.ads.NativeAd: a native ad for a placement; loadAd() loads it
// on the main looper with plain text assets. registerViewForInteraction makes the clickable views report touches
// to the touch listener.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd extends NativeAdBase {
    public final Context context;
    public final String placementId;
    private boolean loaded;
    private View.OnTouchListener touchListener;
    private final List<View> registered = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /**
     * Marks the ad loaded on the next main-looper turn, with fixed text assets and no listener
     * call, whereas the real SDK fetches an ad and reports to its listener.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Always false here; the real ad reports true once it has been invalidated.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    public float getAspectRatio() {
        return 1.91f;
    }

    public String getAdvertiserName() {
        return loaded ? "Advertiser of " + placementId : null;
    }

    public String getAdBodyText() {
        return loaded ? "Native ad for " + placementId : null;
    }

    public String getAdSocialContext() {
        return loaded ? "" : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getAdCallToAction() {
        return loaded ? "Learn More" : null;
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
        this.touchListener = listener;
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        unregisterView();
        for (View view : clickableViews) {
            registered.add(view);
            view.setOnTouchListener((v, event) -> touchListener != null && touchListener.onTouch(v, event));
            view.setOnClickListener(v -> Log.d("AudienceNetwork", "ad clicked: " + placementId));
        }
    }

    public void unregisterView() {
        for (View view : registered) {
            view.setOnTouchListener(null);
            view.setOnClickListener(null);
        }
        registered.clear();
    }
}
