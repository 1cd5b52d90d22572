package app.ads.loader;

import com.live.wallpaper.glitter.wallpaper.libads.admob.AdNativeActivity;

import app.ads.ErrorLogger;

import e.f.b.c.a.b;

/**
 * Event listener for the primary ad. A failure only clears the item and logs; nothing retries on
 * its own.
 */
public class NativeAdListener extends b {
    public final NativeAdManager manager;
    public final NativeAdItem ad;

    public NativeAdListener(NativeAdManager manager, NativeAdItem ad) {
        this.manager = manager;
        this.ad = ad;
    }

    @Override
    public void c(e.f.b.c.a.j_2 loadAdError) {
        if (ad.nativeAd != null) {
            ad.nativeAd.a();
        }
        ad.setLoaded(false);
        ad.nativeAd = null;
        manager.adType = "ad_all";
        if (ad.equals(manager.secondaryAd)) {
            manager.adType = "adList";
        }
        ErrorLogger.logError("Admob_Native", manager.adType + "_onAdFailedToLoad:   " + ad.adUnitId + "------" + loadAdError.b);
    }

    @Override
    public void e() {

    }

    @Override
    public void m0() {
        // Closes the open ad screen 100 ms after a click. The static reference is cleared first,
        // so only one close happens.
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
