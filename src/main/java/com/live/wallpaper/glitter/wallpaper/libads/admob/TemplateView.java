/*
 * Binds one NativeAd into a list-cell layout: onFinishInflate caches the asset views, setNativeAd
 * fills them and then hands them with the ad to the NativeAdView, and setActionBackground
 * recolours the button. setNativeAd relies on the cached fields, so it must run after the layout
 * is inflated. Text assets the ad lacks are hidden rather than left empty.
 */
package com.live.wallpaper.glitter.wallpaper.libads.admob;

import android.content.Context;
import android.graphics.Color;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.live.wallpaper.glitter.wallpaper.libads.R;

import e.f.b.c.a.w.b.f1;
import e.f.b.c.h.a.c80;

/**
 * Native ad template for list cells: the root of admob_list_native_ad_view. It fills the layout's
 * NativeAdView (native_ad_view) with the ad's headline, advertiser, body, call to action, icon,
 * media, price, rating and store (the ad_* views, as in ad_unified), then registers the ad on it.
 */
public class TemplateView extends FrameLayout {
    public NativeAdView nativeAdView;
    public TextView headlineView;
    public TextView advertiserView;
    public TextView bodyView;
    public Button callToActionView;
    public ImageView iconView;
    public MediaView mediaView;
    public TextView priceView;
    public RatingBar starRatingView;
    public TextView storeView;
    /**
     * Holds the ad most recently bound and is replaced on each setNativeAd call.
     */
    public NativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs once the children exist, which is the earliest point these lookups can find
        // them.
        nativeAdView = findViewById(R.id.native_ad_view);
        headlineView = findViewById(R.id.ad_headline);
        advertiserView = findViewById(R.id.ad_advertiser);
        bodyView = findViewById(R.id.ad_body);
        callToActionView = findViewById(R.id.ad_call_to_action);
        iconView = findViewById(R.id.ad_app_icon);
        mediaView = findViewById(R.id.ad_media);
        priceView = findViewById(R.id.ad_price);
        starRatingView = findViewById(R.id.ad_stars);
        storeView = findViewById(R.id.ad_store);
    }

    /**
     * Colours the call-to-action button; colorHex is "#RRGGBB" or "#AARRGGBB". A value that is
     * not a colour (for example "#" from an empty config) keeps the layout's colour.
     */
    public void setActionBackground(String colorHex) {
        try {
            callToActionView.setBackgroundColor(Color.parseColor(colorHex));
        } catch (IllegalArgumentException e) {
            f1.g("Not a colour: " + colorHex);
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        // The headline and price are read through the cast ad's a field rather than the public
        // getters, and a RemoteException leaves both null.
        c80 ad = (c80) nativeAd;
        String headline = null;
        String price = null;
        try {
            headline = ad.a.s();
            price = ad.a.zzs();
        } catch (RemoteException e) {
            f1.h("", e);
        }
        // Unlike the other text assets, the headline view stays visible even when its text is
        // null.
        headlineView.setText(headline);
        setAsset(advertiserView, nativeAd.getAdvertiser());
        setAsset(bodyView, nativeAd.getBody());
        setAsset(callToActionView, nativeAd.getCallToAction());
        setAsset(priceView, price);
        setAsset(storeView, nativeAd.getStore());
        // A missing rating hides the bar, while a present one, say 4.5, is set before the bar is
        // shown.
        if (nativeAd.getStarRating() == null) {
            starRatingView.setVisibility(View.GONE);
        } else {
            starRatingView.setRating(nativeAd.getStarRating().floatValue());
            starRatingView.setVisibility(View.VISIBLE);
        }
        // The icon is read from the cast ad's c field, and without one the icon view is hidden.
        c80.Image icon = ad.c;
        if (icon == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageDrawable(icon.b);
            iconView.setVisibility(View.VISIBLE);
        }
        mediaView.setMediaContent(nativeAd.getMediaContent());
        // Every asset view is registered before setNativeAd, so the NativeAdView knows all of them
        // when it takes the ad.
        nativeAdView.setHeadlineView(headlineView);
        nativeAdView.setAdvertiserView(advertiserView);
        nativeAdView.setBodyView(bodyView);
        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setIconView(iconView);
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setPriceView(priceView);
        nativeAdView.setStarRatingView(starRatingView);
        nativeAdView.setStoreView(storeView);
        nativeAdView.setNativeAd(nativeAd);
    }

    /** A text asset the ad lacks takes no room. */
    private static void setAsset(TextView view, String text) {
        view.setText(text);
        // Visibility is reset on every call, so a recycled view bound to an ad that has the asset
        // shows again.
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
