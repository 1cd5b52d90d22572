/*
 * Stores a freshly loaded native ad on the NativeAdItem that NativeAdManager.loadAd requested, and
 * records when it loaded.
 */
package app.ads.loader;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.ErrorLogger;

import java.util.Date;

public class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdManager manager;
    public final NativeAdItem ad;

    public NativeAdLoadListener(NativeAdManager manager, NativeAdItem ad) {
        this.manager = manager;
        this.ad = ad;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        // The old ad is destroyed first, so the item holds at most one live ad.
        if (ad.nativeAd != null) {
            ad.nativeAd.destroy();
        }
        ad.nativeAd = nativeAd;
        ad.setLoaded(true);
        Date now = new Date();
        // loadTime is in wall-clock milliseconds since the epoch, the same scale as
        // System.currentTimeMillis().
        ad.loadTime = now.getTime();
        manager.adType = "ad_all";
        if (ad.equals(manager.secondaryAd)) {
            manager.adType = "adList";
        }
        ErrorLogger.logError("Admob_Native", manager.adType + "_Loaded");
    }
}
