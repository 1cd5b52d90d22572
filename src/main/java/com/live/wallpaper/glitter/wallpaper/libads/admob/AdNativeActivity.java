/*
 * Full-screen activity that shows one preloaded native ad taken from NativeAdManager. onCreate
 * picks the primary or the secondary cached ad, alternating the first choice through the
 * "nativetype" preference. It takes the chosen NativeAd out of the manager, fills the ad_unified
 * layout through populateAdView, and finishes at once if neither ad is ready. A cover blocks
 * touches for a remotely configured delay. Closing marks the item unloaded, asks the manager to
 * load again and finishes, and onDestroy destroys the ad and the view's delegate.
 */
package com.live.wallpaper.glitter.wallpaper.libads.admob;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.live.wallpaper.glitter.wallpaper.libads.R;

import app.ads.ErrorLogger;
import app.ads.PrefsHelper;
import app.ads.loader.JsonConfig;
import app.ads.loader.NativeAdActivityListener;
import app.ads.loader.NativeAdItem;
import app.ads.loader.NativeAdManager;
import e.f.b.c.a.w.b.f1;
import e.f.b.c.h.a.bt;
import e.f.b.c.h.a.c80;
import e.f.b.c.h.a.gx;

public class AdNativeActivity extends AppCompatActivity {

    /**
     * Static handle to the activity on screen; it is set in onCreate and cleared in both finish
     * and onDestroy so it does not outlive the activity.
     */
    public static AdNativeActivity instance;
    public NativeAdView adView;
    public NativeAd nativeAdData;
    public NativeAdItem adItem;
    public ImageView closeButton;

    /**
     * Stays true until the cover's first qualifying touch, so that touch clicks the close button
     * only once.
     */
    public boolean coverClickable;
    public View coverView;
    public Handler handler = new Handler();
    /**
     * Replaced in onCreate by remote config, where any value below 10 becomes 800 ms.
     */
    public int coverDelayMs = 3000;

    /**
     * Registers each asset view with the NativeAdView and then fills it from nativeAd. The layout
     * must contain every id looked up here, because the body, call-to-action, icon, price, store,
     * rating and advertiser views are used without null checks. A missing asset hides its view:
     * INVISIBLE keeps the layout space, while the icon uses GONE.
     */
    public final void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        if (adView.getHeadlineView() != null) {
            TextView headlineView = (TextView) adView.getHeadlineView();
            // The headline is read through c80 and its field a; a RemoteException is logged
            // through f1 and leaves the headline null, which setText shows as empty text.
            c80 nativeAdImpl = (c80) nativeAd;
            String headline;
            try {
                headline = nativeAdImpl.a.s();
            } catch (RemoteException e) {
                f1.h("", e);
                headline = null;
            }
            headlineView.setText(headline);
        }
        if (adView.getMediaView() != null) {
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ErrorLogger.logError("Admob_Native", "onClick");
            }
        });
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        c80 nativeAdImpl = (c80) nativeAd;
        // A null c hides the icon; otherwise its field b is set as the icon drawable.
        if (nativeAdImpl.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAdImpl.c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        String price;
        try {
            price = nativeAdImpl.a.zzs();
        } catch (RemoteException e) {
            f1.h("", e);
            price = null;
        }
        // A null price hides the view; otherwise the price is read a second time for the text,
        // again falling back to null on RemoteException.
        if (price == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            String priceText;
            try {
                priceText = nativeAdImpl.a.zzs();
            } catch (RemoteException e) {
                f1.h("", e);
                priceText = null;
            }
            ((TextView) adView.getPriceView()).setText(priceText);
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called after every asset view is registered and filled, so the ad is attached to the
        // finished view.
        adView.setNativeAd(nativeAd);
        // Refresh the media content's video controller before checking for video
        bt mediaContent = nativeAd.getMediaContent();
        try {
            if (mediaContent.a.f() != null) {
                mediaContent.b.b(mediaContent.a.f());
            }
        } catch (RemoteException e) {
            f1.h("Exception occurred while getting video controller", e);
        }
        // Video presence is read under a lock on the controller's field a, and the empty
        // end-of-video callback is registered only when b is non-null.
        VideoController videoController = mediaContent.b;
        boolean hasVideoContent = false;
        synchronized (videoController.a) {
            if (videoController.b != null) {
                hasVideoContent = true;
            }
        }
        if (hasVideoContent) {
            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adnative);
        instance = this;

        // Touches on ly_cover are always consumed, so the ad underneath cannot be tapped until the
        // cover is hidden. When the ac_na_clk_close rollout is on, the first touch closes the
        // screen through closeButton.
        coverView = this.findViewById(R.id.ly_cover);
        coverClickable = true;
        coverView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (coverClickable) {
                    // closeButton is assigned further down, but touches are delivered only after
                    // onCreate returns, so it is set by then.
                    if (JsonConfig.isInRollout("mw_nast_js", "ac_na_clk_close")) {
                        coverClickable = false;
                        closeButton.performClick();
                    }
                }
                return true;
            }
        });
        coverDelayMs = JsonConfig.getIntConfig("mw_nast_js", "ac_na_cover");
        // Example: a config value of 0 or 5 gives 800 ms, while 1500 hides the cover after 1.5 s.
        if (coverDelayMs < 10) coverDelayMs = 800;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                coverView.setVisibility(View.GONE);
            }
        }, coverDelayMs);

        closeButton = findViewById(R.id.ad_close);
        final FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
        // Inflated without attaching; it is added to the placeholder only when an ad is found.
        adView = (NativeAdView) getLayoutInflater()
                .inflate(R.layout.ad_unified, frameLayout, false);

        // "0" tries primary first and then secondary, and stores "1". Any other value, including
        // none, tries secondary first and stores "0". Successive opens therefore alternate which
        // slot is tried first, and the preference flips even when no ad is shown.
        if (PrefsHelper.getString(this, "sys", "nativetype") != null && PrefsHelper.getString(this, "sys", "nativetype").equals("0")) {
            if (NativeAdManager.getInstance().primaryAd != null
                    && NativeAdManager.getInstance().primaryAd.nativeAd != null
                    && NativeAdManager.getInstance().primaryAd.loaded) {
                adItem = NativeAdManager.getInstance().primaryAd;
                nativeAdData = adItem.nativeAd;
                // Clearing nativeAd hands the ad to this activity, which destroys it in onDestroy,
                // and stops the same ad from being shown again. The primary item stays in the
                // manager, while a used secondary item is also removed from it.
                NativeAdManager.getInstance().primaryAd.nativeAd = null;

                populateAdView(nativeAdData, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            } else {
                if (NativeAdManager.getInstance().secondaryAd != null
                        && NativeAdManager.getInstance().secondaryAd.nativeAd != null
                        && NativeAdManager.getInstance().secondaryAd.loaded) {
                    adItem = NativeAdManager.getInstance().secondaryAd;
                    nativeAdData = adItem.nativeAd;
                    NativeAdManager.getInstance().secondaryAd.nativeAd = null;
                    NativeAdManager.getInstance().secondaryAd = null;

                    populateAdView(nativeAdData, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            }
            PrefsHelper.putString(this, "sys", "nativetype", "1");
        } else {

            if (NativeAdManager.getInstance().secondaryAd != null
                    && NativeAdManager.getInstance().secondaryAd.nativeAd != null
                    && NativeAdManager.getInstance().secondaryAd.loaded) {
                adItem = NativeAdManager.getInstance().secondaryAd;
                nativeAdData = adItem.nativeAd;
                NativeAdManager.getInstance().secondaryAd.nativeAd = null;
                NativeAdManager.getInstance().secondaryAd = null;

                populateAdView(nativeAdData, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            } else {
                if (NativeAdManager.getInstance().primaryAd != null
                        && NativeAdManager.getInstance().primaryAd.nativeAd != null
                        && NativeAdManager.getInstance().primaryAd.loaded) {
                    adItem = NativeAdManager.getInstance().primaryAd;
                    nativeAdData = adItem.nativeAd;
                    NativeAdManager.getInstance().primaryAd.nativeAd = null;

                    populateAdView(nativeAdData, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            }
            PrefsHelper.putString(this, "sys", "nativetype", "0");
        }

        // adItem is non-null only when an ad was placed; otherwise a reload is requested and the
        // activity finishes straight away.
        if (adItem != null) {
            adItem.setOnAdClickListener(new NativeAdActivityListener(this));
        } else {
            NativeAdManager.getInstance().loadAd();

            finish();
        }
        // Marks the shown item unloaded and detaches its click listener before reloading, so the
        // same item is not treated as ready until the manager loads it again.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adItem != null) {
                    adItem.setLoaded(false);
                    adItem.setOnAdClickListener(null);
                    adItem = null;
                }
                NativeAdManager.getInstance().loadAd();

                finish();
            }
        });
    }

    @Override
    public void finish() {
        // Clears instance as soon as closing starts instead of waiting for onDestroy.
        instance = null;
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored unless the na_usekeyback rollout is on; when it is on, Back
        // acts like the close button.
        if (!JsonConfig.isInRollout("mw_nast_js", "na_usekeyback"))
            return;
        closeButton.performClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
        // Releases the ad taken from the manager, then calls c() on the view's q; a
        // RemoteException there is logged as a failure to destroy the view.
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
        if (adView != null) {
            gx adViewDelegate = adView.q;
            if (adViewDelegate != null) {
                try {
                    adViewDelegate.c();
                } catch (RemoteException e) {
                    f1.h("Unable to destroy native ad view", e);
                }
            }
        }
    }


}
