/*
 * Keeps at most one rewarded ad in a process-wide singleton: loadAd fetches it when none is held,
 * no load is running and the rollout check passes, and showAd presents it. A shown ad is cleared
 * on dismissal or on show failure; dismissal reports the callback's rewarded flag and starts the
 * next load, while an unavailable or failed show reports onFailed. Each step is logged to Flurry
 * as a gift_reward_ad event with an action value.
 */
package app.ads.loader;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

import e.f.b.c.a.w.b.f1;
import e.f.b.c.h.a.ac0;
import e.f.b.c.h.a.hp;
import e.f.b.c.h.a.ib0;
import e.f.b.c.h.a.ss;
import e.f.b.c.h.a.ts;
import e.f.b.c.h.a.zb0;

import java.util.HashMap;

public class RewardAdManager {
    /**
     * Double-checked locking needs volatile so other threads see a fully built instance.
     */
    public static volatile RewardAdManager instance;
    public final Context context;
    public boolean isLoadingAd;

    /**
     * Static, so shared by every instance; set on show, cleared on failure or dismissal.
     */
    public static boolean isShowing;
    public RewardedAd rewardedAd;

    public RewardAdManager(Context context) {
        this.context = context;
    }

    /**
     * The first call fixes the stored context to its argument's application context; later
     * arguments are ignored.
     */
    public static RewardAdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RewardAdManager.class) {
                if (instance == null) {
                    instance = new RewardAdManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void loadAd() {
        // Guard order: a held ad, then the rollout check, then an in-flight load each end the call
        // before isLoadingAd is set.
        if (rewardedAd != null) {
            return;
        }
        final String adUnitId = "ca-app-pub-0000000000000000/0000000000";
        if(!JsonConfig.isInRollout("mw_gift_js", "gift_adshow"))
            return;
        if (isLoadingAd) {
            return;
        }
        // Cleared by either load callback.
        isLoadingAd = true;

        ss builder = new ss();
        // test device
        builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        ts adRequest = new ts(builder);
        RewardedAdLoadCallback rewardedAdLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                isLoadingAd = false;
                HashMap<String, String> params = new HashMap<>();
                params.put("action", "failed_to_load");
                FlurryAgent.logEvent("gift_reward_ad", params);
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                isLoadingAd = false;

                RewardAdManager.this.rewardedAd = rewardedAd;

                HashMap<String, String> params = new HashMap<>();
                params.put("action", "loaded");
                FlurryAgent.logEvent("gift_reward_ad", params);

            }
        };

        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        Preconditions.checkNotNull(rewardedAdLoadCallback, "LoadCallback cannot be null.");
        ac0 adImpl = new ac0(context, adUnitId);
        try {
            ib0 service = adImpl.a;
            // When adImpl.a is null no request is sent, yet the load event below is still logged.
            if (service != null) {
                service.O1(hp.a.a(adImpl.b, adRequest), new zb0(rewardedAdLoadCallback, adImpl));
            }
        } catch (RemoteException e) {
            f1.l("#007 Could not call remote method.", e);
        }

        // Logged for each attempt that passes the guards, before its result arrives.
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "load");
        FlurryAgent.logEvent("gift_reward_ad", params);
        Log.d("RewardAdManager", "fetchAd:    " + adUnitId);

    }

    /**
     * Always logs request_show first. With no ad, or one already on screen, the caller gets
     * onFailed at once and a load starts, so a retry can succeed; for example, after a show
     * failure cleared the ad, the next call lands in this branch and refills it.
     */
    public void showAd(Activity activity, RewardCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "request_show");
        FlurryAgent.logEvent("gift_reward_ad", params);
        if (isShowing || rewardedAd == null) {
            callback.onFailed();
            loadAd();
            return;
        }

        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                HashMap<String, String> params = new HashMap<>();
                params.put("action", "show_failed");
                FlurryAgent.logEvent("gift_reward_ad", params);

                Log.d("RewardAdManager", "onAdFailedToShowFullScreenContent");
                // The failing ad is dropped, so the next loadAd fetches another.
                rewardedAd = null;
                isShowing = false;
                if (callback != null) {
                    callback.onFailed();
                }
            }
            @Override
            public void onAdShowedFullScreenContent() {
                HashMap<String, String> params = new HashMap<>();
                params.put("action", "show_success");
                FlurryAgent.logEvent("gift_reward_ad", params);

                Log.d("RewardAdManager", "onAdShowedFullScreenContent");
                isShowing = true;
            }
            @Override
            public void onAdDismissedFullScreenContent() {

                // Called when ad is dismissed.
                // Don't forget to set the ad reference to null so you
                // don't show the ad a second time.
                Log.d("RewardAdManager", "onAdDismissedFullScreenContent");
                HashMap<String, String> params = new HashMap<>();
                params.put("action", "dismiss");
                FlurryAgent.logEvent("gift_reward_ad", params);

                rewardedAd = null;
                isShowing = false;
                if (callback != null) {
                    // Reports the flag held in the callback at dismissal time; this class never
                    // sets it.
                    callback.onDismissed(callback.rewarded);
                }

                // Refills for the next showAd now that the old ad is cleared.
                loadAd();

            }
        };
        // Throws ClassCastException unless the held ad is an ac0.
        ac0 ad = (ac0) rewardedAd;

        // The content callback and the AdLoadedCallback wrapper are stored on ad.c before the
        // activity is passed in below.
        ad.c.p = fullScreenContentCallback;

        AdLoadedCallback listener = new AdLoadedCallback(callback);
        ad.c.zzc(listener);

        try {
            ib0 service = ad.a;
            if (service != null) {
                service.d2(ad.c);
                ad.a.P3(ObjectWrapper.wrap(activity));
            }
        } catch (RemoteException e) {
            f1.l("#007 Could not call remote method.", e);
        }
    }



    /**
     * Caller-supplied result handler: rewarded is passed to onDismissed when the ad closes, and
     * onFailed is called when no ad can be shown.
     */
    public static abstract   class RewardCallback {
        public boolean rewarded;

        public abstract void onDismissed(boolean rewarded);

        public abstract void onFailed();

    }


}
