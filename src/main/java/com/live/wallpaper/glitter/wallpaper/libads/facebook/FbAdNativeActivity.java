/*
 * Shows a native ad taken from NativeAdManager's shared holder on a full-screen page that has a
 * close button and a cover layer lasting a set delay. onCreate inflates the layout and wires the
 * cover and the close button. It then schedules the cover to hide, and if the holder's ad is
 * present and valid, it inflates the ad unit into the placeholder and binds it through setAdData.
 * The static instance points at this page from onCreate until finish. Closing clears the shared
 * holder's loaded flag before the page finishes.
 */
package com.live.wallpaper.glitter.wallpaper.libads.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import app.ads.ErrorLogger;
import com.live.wallpaper.glitter.wallpaper.libads.R;
import app.ads.loader.JsonConfig;
import ads.facebook.nativead.MediaViewEventLogger;
import ads.facebook.nativead.NativeAdHolder;
import ads.facebook.nativead.NativeAdManager;
import ads.facebook.nativead.NativeAdTouchListener;

import java.util.ArrayList;
import java.util.List;

public class FbAdNativeActivity extends AppCompatActivity {
    /**
     * Set in onCreate and cleared in finish, not in onDestroy.
     */
    public static FbAdNativeActivity instance;
    public static String TAG = "FbAdNativeActivity";
    /**
     * This field and adHolder are copied from NativeAdManager's holder only after the null and
     * validity checks in onCreate pass; otherwise they stay null.
     */
    public NativeAd nativeAd;
    @Nullable
    public NativeAdLayout adLayout;
    @Nullable
    public AdOptionsView adOptionsView;
    public MediaView mediaView;
    public NativeAdHolder adHolder;

    public FrameLayout adContainer;
    /**
     * A layer over the ad that consumes touches until the delayed task hides it.
     */
    public View coverView;
    public Handler handler = new Handler();
    public ImageView closeButton;
    /**
     * onCreate always overwrites this default with the config value, or with 800 when that value
     * is below 10.
     */
    public int coverDelayMs = 3000;
    /**
     * A one-shot guard, so a burst of touch events on the cover triggers the close only once.
     */
    public boolean coverTouchEnabled;

    @Override
    public void finish() {
        instance = null;
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // Back is ignored unless this rollout flag is on; then it goes through the close button,
        // so the holder is reset the same way as for a tap.
        if (!JsonConfig.isInRollout("fb_nats_js", "fb_na_usekeyback")) {
            return;
        }
        closeButton.performClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;
        setContentView(R.layout.activity_fbadnative);

        adContainer = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        coverView = findViewById(R.id.ly_cover);

        coverTouchEnabled = true;
        // The listener returns true for every touch, so nothing beneath the cover receives it;
        // only the first touch closes the page, and only when the rollout flag is on.
        coverView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ErrorLogger.logError(TAG, "onTouch");

                if (coverTouchEnabled && JsonConfig.isInRollout("fb_nats_js", "fb_ac_na_clk_close")) {
                    coverTouchEnabled = false;
                    closeButton.performClick();
                }
                return true;
            }
        });


        // Values under 10 ms, including zero, fall back to 800 ms; for example, a config of 5
        // gives 800, and a config of 1500 stays 1500.
        coverDelayMs = JsonConfig.getIntConfig("fb_nats_js", "fb_ac_na_cover");
        if (coverDelayMs < 10) {
            coverDelayMs = 800;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                coverView.setVisibility(View.GONE);
            }
        }, coverDelayMs);

        // Assigned inside onCreate, before any touch or back event can reach the handlers above,
        // which rely on it.
        closeButton = (ImageView) findViewById(R.id.ad_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null when onCreate returned before taking the ad from the manager.
                if (adHolder != null) {
                    adHolder.setLoaded(false);
                }

                if (JsonConfig.isInRollout("fb_nats_js", "fb_is_use")) {
                    JsonConfig.isInRollout("mw_as_js", "inter_native_as");
                }
                finish();
            }
        });

        // If the holder or its ad is missing or fails the validity check, the page stays up with
        // only the cover and the close button.
        if (NativeAdManager.getInstance().adHolder == null || NativeAdManager.getInstance().adHolder.nativeAd == null || !NativeAdManager.getInstance().adHolder.isValid()) {
            return;
        }
        nativeAd = NativeAdManager.getInstance().adHolder.nativeAd;
        adHolder = NativeAdManager.getInstance().adHolder;

        if (nativeAd == null) {
            return;
        }

        // Inflated with attachToRoot false and then added explicitly, so the placeholder supplies
        // the layout params and the view is inserted exactly once.
        adLayout = (NativeAdLayout) getLayoutInflater().inflate(R.layout.fb_native_ad_unit, adContainer, false);
        adContainer.addView(adLayout);

        if (adLayout == null) {
            return;
        }

        // Create native UI using the ad metadata.
        setAdData(nativeAd, adLayout);


    }


    /**
     * Binds the ad's text and media into the inflated unit and passes the icon, media and
     * call-to-action views as the clickable list. If the ad is not loaded or has been invalidated,
     * it returns before touching any view, leaving the unit unfilled.
     */
    private void setAdData(NativeAd mNativeAd, NativeAdLayout adLayout) {
        // Unregister last ad
        mNativeAd.unregisterView();

        // The check runs after unregistering, so an earlier registration is dropped even when the
        // ad can no longer be shown.
        if (!mNativeAd.isAdLoaded() || mNativeAd.isAdInvalidated()) {
            return;
        }


        // The options view is added only when the layout has a container for it; old children are
        // removed first, so rebinding leaves exactly one.
        ViewGroup adChoicesContainer = (ViewGroup) adLayout.findViewById(R.id.ad_choices_container);
        if (adChoicesContainer != null) {
            adOptionsView = new AdOptionsView(this, mNativeAd, adLayout);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }

        Log.d(TAG, "Aspect ratio of ad: " + mNativeAd.getAspectRatio());
        com.facebook.ads.MediaView imageView = adLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

        // Create a native ad tracking listener.
        mediaView = (com.facebook.ads.MediaView) adLayout.findViewById(R.id.native_ad_media);
        mediaView.setListener(new MediaViewEventLogger());

        // Set the Text
        nativeAdSocialContext.setText(mNativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(mNativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(mNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(mNativeAd.getAdvertiserName());
        nativeAdBody.setText(mNativeAd.getAdBodyText());
        sponsoredLabel.setText("Sponsored");

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Title, body and social context are left out of this list and are passed only as tagged
        // views.
        clickableViews.add(imageView);
        clickableViews.add(mediaView);
        clickableViews.add(nativeAdCallToAction);

        // Register the icon, media and call-to-action views to listen for clicks.
        mNativeAd.registerViewForInteraction(adLayout, mediaView, imageView, clickableViews);

        // Tags tell the SDK which view shows which ad asset.
        com.facebook.ads.NativeAdBase.NativeComponentTag.tagView(imageView, com.facebook.ads.NativeAdBase.NativeComponentTag.AD_ICON);


        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
        // Uses the field nativeAd, which onCreate assigned to the same object passed in as
        // mNativeAd.
        nativeAd.setOnTouchListener(new NativeAdTouchListener(FbAdNativeActivity.this));

    }
}
