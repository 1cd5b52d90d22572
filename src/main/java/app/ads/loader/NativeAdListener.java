/*
 * Handles load failures and clicks for one NativeAdItem that NativeAdManager.loadAd requested. On
 * failure it destroys and drops the item's ad and marks it not loaded. On a click it closes the
 * open ad screen and passes the click on.
 */
package app.ads.loader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.live.wallpaper.glitter.wallpaper.libads.admob.AdNativeActivity;

import app.ads.ErrorLogger;

public class NativeAdListener extends AdListener {
    public final NativeAdManager manager;
    public final NativeAdItem ad;

    public NativeAdListener(NativeAdManager manager, NativeAdItem ad) {
        this.manager = manager;
        this.ad = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (ad.nativeAd != null) {
            ad.nativeAd.destroy();
        }
        ad.setLoaded(false);
        ad.nativeAd = null;
        // adType is only a log label: "ad_all" by default, and "adList" when this item equals
        // manager.secondaryAd, which loadAdAt sets to the list entry that loaded.
        manager.adType = "ad_all";
        if (ad.equals(manager.secondaryAd)) {
            manager.adType = "adList";
        }
        ErrorLogger.logError("Admob_Native", manager.adType + "_onAdFailedToLoad:   " + ad.adUnitId + "------" + loadAdError.getMessage());
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClicked() {
        // After 100 ms on the manager's shared Handler, the open AdNativeActivity, if any, is
        // closed through its close button. The static instance is cleared first, so a second
        // queued close finds null and does nothing.
        manager.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdNativeActivity activity = AdNativeActivity.instance;
                if (activity != null) {
                    AdNativeActivity.instance = null;
                    activity.closeButton.performClick();
                }
            }
        }, 100);
        manager.adType = "ad_all";
        if (ad.equals(manager.secondaryAd)) {
            manager.adType = "adList";
        }
        ErrorLogger.logError("Admob_Native", manager.adType + "_onAdClicked");
        if (ad.clickListener != null) {
            ad.clickListener.onAdClicked();
        }
    }
}
