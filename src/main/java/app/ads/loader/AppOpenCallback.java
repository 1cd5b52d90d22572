package app.ads.loader;

import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.HashMap;

/**
 * Full-screen callback for an app open ad. A dismissal releases the ad and requests the next one.
 */
public class AppOpenCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    /**
     * Called when full screen content is dismissed.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        // Set the reference to null so isAdAvailable() returns false.
        Log.d("AppOpenManager", "onAdDismissedFullScreenContent");
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "dismiss");
        FlurryAgent.logEvent("app_open_ad", params);
        // Must be cleared before loadAd, which returns early while an ad is still available.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();

    }

    /**
     * Called when fullscreen content failed to show.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The failing ad is dropped, so isAdAvailable turns false and the next loadAd fetches
        // another.
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "show_failed");
        FlurryAgent.logEvent("app_open_ad", params);
        Log.d("AppOpenManager", "onAdFailedToShowFullScreenContent");
        manager.appOpenAd = null;
    }

    /**
     * Called when fullscreen content is shown.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "show_success");
        FlurryAgent.logEvent("app_open_ad", params);
        Log.d("AppOpenManager", "onAdShowedFullScreenContent");
        AppOpenManager.isShowingAd = true;
    }
}
