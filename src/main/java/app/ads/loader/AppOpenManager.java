package app.ads.loader;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzbfi;
import com.google.android.gms.internal.ads.zzbfo;

import com.flurry.android.FlurryAgent;
import e.f.b.c.a.w.b.f1;
import e.f.b.c.h.a.cr;
import e.f.b.c.h.a.dk;
import e.f.b.c.h.a.fq;
import e.f.b.c.h.a.hp;
import e.f.b.c.h.a.hq;
import e.f.b.c.h.a.ss;
import e.f.b.c.h.a.ts;
import e.f.b.c.h.a.vp;
import e.f.b.c.h.a.y40;

import java.util.HashMap;

/**
 * Loads app open ads and tracks the current activity.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Static and shared by all instances. It is set true when an ad is shown and false when it is
     * dismissed.
     */
    public static boolean isShowingAd;

    // We'll keep track of the activity so that ad display can be triggered later.
    public Activity currentActivity;

    // The Application object will be used to listen to app lifecycle events.
    public final Application application;

    /**
     * Callback for app open ad loading.
     */
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public AppOpenAd appOpenAd = null;
    public boolean isLoading;

    // Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
    public long loadTime = 0;
    /**
     * Required non-null; loadAd checks it before each request.
     */
    public final String adUnitId;

    // Keep track of the last showing ad.
    public static long lastShowTime = 0;

    public AppOpenManager(Application application, String adUnitId) {
        this.application = application;
        this.adUnitId = adUnitId;
        // Registers itself at construction, so currentActivity tracks lifecycle events from then
        // on.
        this.application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Request an ad.
     */
    public void loadAd() {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isAdAvailable()) {
            return;
        }

        if (isLoading) {
            return;
        }

        // Checked after the cheaper state checks, so config is only read when a load would really
        // start.
        if (!JsonConfig.isInRollout("mw_as_js", "launch_as")) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Both callbacks clear isLoading; otherwise loadAd would refuse every
                        // later request.
                        AppOpenManager.this.isLoading = false;
                        Log.d("AppOpenManager", "onAppOpenAdLoaded");

                        HashMap<String, String> params = new HashMap<>();
                        params.put("action", "loaded");
                        FlurryAgent.logEvent("app_open_ad", params);

                        AppOpenManager.this.appOpenAd = ad;
                        AppOpenManager.this.loadTime = System.currentTimeMillis();
                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("action", "load_failed");
                        FlurryAgent.logEvent("app_open_ad", params);
                        AppOpenManager.this.isLoading = false;
                        Log.d("AppOpenManager", "onAppOpenAdFailedToLoad:  ");
                    }

                };
        // Set before the request is sent, so a second loadAd call during the request returns
        // early.
        isLoading = true;
        // Request marked with the test device
        ss requestBuilder = new ss();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        ts request = new ts(requestBuilder);

        HashMap<String, String> params = new HashMap<>();
        params.put("action", "load");
        FlurryAgent.logEvent("app_open_ad", params);
        Preconditions.checkNotNull(application, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
        y40 adapterCreator = new y40();
        hp requestFactory = hp.a;
        try {
            zzbfi adSize = zzbfi.C();
            fq clientFactory = hq.f.b;
            cr adManager = new vp(clientFactory, application, adSize, adUnitId, adapterCreator).d(application, false);
            zzbfo appOpenOptions = new zzbfo(AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT);
            // If the manager is null or a RemoteException occurs, no callback fires, so isLoading
            // is cleared here.
            if (adManager != null) {
                adManager.W3(appOpenOptions);
                adManager.d4(new dk(loadCallback, adUnitId));
                adManager.T3(requestFactory.a(application, request));
            } else {
                isLoading = false;
            }
        } catch (RemoteException ex) {
            isLoading = false;
            f1.l("#007 Could not call remote method.", ex);
        }
        Log.d("AppOpenManager", "fetchAd:    " + adUnitId);
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // A loaded ad is used for at most four hours.
        boolean wasLoadTimeLessThanNHoursAgo = System.currentTimeMillis() - loadTime < (1000 * 60 * 60 * 4);
        // Four hours is 14400000 ms. An older ad counts as unavailable, and loadAd will replace
        // it.
        return (appOpenAd != null && wasLoadTimeLessThanNHoursAgo);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Set on start or resume of any activity and cleared on pause of any activity. Stop and
        // destroy clear it only for the activity it holds: they can come after the next resumed.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        currentActivity = null;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
