/*
 * Keeps interstitial ads ready and shows them after a short loading dialog. The primary slot is
 * preloaded directly, while adQueue is tried as a waterfall: loadAdAt loads one slot at a time and
 * moves to the next on failure or after timeoutSeconds, and each queue slot that loads becomes
 * fallbackAd. showAd enforces a minimum gap between shows and prefers fallbackAd over primaryAd.
 * When neither is ready, it may restart loading under a remote rollout and returns false. All of
 * this state lives on the getInstance object.
 */
package app.ads.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.live.wallpaper.glitter.wallpaper.libads.R;

import app.ads.ErrorLogger;
import app.ads.LoadingDialog;
import app.ads.PrefsHelper;
import app.platform.services.api.ads.AdCloseListener;

import e.f.b.c.a.w.b.f1;
import e.f.b.c.h.a.cr;
import e.f.b.c.h.a.h20;
import e.f.b.c.h.a.jq;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class InterstitialAdManager {
    public static InterstitialAdManager instance;

    public String adUnitId;
    public List<String> adUnitIds;
    public AdSlot primaryAd;
    public List<AdSlot> adQueue;
    /**
     * How long loadAdAt waits on one slot before moving on.
     */
    public int timeoutSeconds = 30;
    /**
     * Set to true by the timeout task and to false whenever a new slot load starts. Failure
     * callbacks move to the next slot only while it is false.
     */
    public boolean timedOut = false;

    /**
     * Only the latest timeout is held here, so removeCallbacks in a load callback cancels
     * whichever task is current.
     */
    public Runnable timeoutTask;
    /**
     * Bound to the main looper, so timeout tasks run on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public Context context;
    /**
     * showAd compares this with the current time minus lastShownTime, and raises a value of 0 to
     * 100.
     */
    public int intervalMillis = 3_000; // 默认最小间隔3秒
    /**
     * Wall-clock milliseconds of the last show that passed every check. Starting at 0 lets the
     * first call through.
     */
    public long lastShownTime = 0;
    /**
     * The queue slot that most recently finished loading, or a slot loadAdAt found already loaded.
     * showAd prefers it to primaryAd.
     */
    public AdSlot fallbackAd;
    /**
     * How long the loading dialog shows before the ad. showAd sets this to 100 on every call, so
     * 1500 only holds until the first call.
     */
    public long delayMillis = 1500;
    /**
     * Created without a looper argument, so it runs posts on the thread that built the singleton.
     */
    public Handler delayHandler = new Handler();

    // 获取实例
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * Only an idle, unloaded primary slot starts a request. A slot that is loading or already
     * loaded is left alone.
     */
    public void preloadAd() {
        if (primaryAd == null || primaryAd.loading) return;
        if (!primaryAd.loaded) {
            // Clearing loaded and the ad first keeps showAd from choosing this slot while the
            // request runs.
            primaryAd.loaded = false;
            primaryAd.loading = true;
            primaryAd.interstitialAd = null;
            InterstitialAd.load(context, primaryAd.adUnitId, new AdRequest(new AdRequest.Builder()),new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        primaryAd.setAd(null);
                }

                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    primaryAd.setAd(interstitialAd);
                }
            });
        }
    }

    /**
     * Walks adQueue from index: each step loads one slot and arms a timeout, and a failure or
     * timeout moves on to index + 1 until the queue ends. Example with three slots where slot 0
     * fails and slot 1 loads: loadAdAt(0) fails, loadAdAt(1) loads and cancels its timeout,
     * fallbackAd becomes slot 1, and slot 2 is never requested.
     */
    public void loadAdAt(int index) {
        if (adQueue == null) return;
        if (index >= adQueue.size()) return;
        // Only a walk that starts from the head clears every pending post on delayHandler. Later
        // steps leave those posts in place.
        if (index == 0) {
            this.delayHandler.removeCallbacksAndMessages(null);
        }
        AdSlot slot = adQueue.get(index);
        if (slot.loading) {
            return; // 已在加载中
        }
        // A slot counts as ready only when loaded is set and it holds an ad. A ready slot is not
        // reloaded; the else branch makes it the fallback, and the walk stops there.
        if (!slot.loaded || slot.interstitialAd == null) {
            slot.loaded = false;
            slot.loading = true;
            slot.interstitialAd = null;

            InterstitialAd.load(context, slot.adUnitId, new AdRequest(new AdRequest.Builder()),new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    slot.setAd(null);
                    if (!timedOut) {
                        //cancel timeout task
                        handler.removeCallbacks(timeoutTask);

                        //try next ad
                        loadAdAt(index + 1);
                    }
                }

                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    slot.setAd(ad);

                    //save loaded ad in fallback variable
                    fallbackAd = adQueue.get(index);

                    // The timeout is cancelled only if it has not fired yet. After it fires the
                    // walk has already moved on, but this ad is still kept as the fallback.
                    if (!timedOut) {
                        //cancel timeout task
                        handler.removeCallbacks(timeoutTask);
                    }
                }
            });

            //define timeout task
            timeoutTask = () -> {
                //set last timeout
                timedOut = true;
                //try next ad
                loadAdAt(index + 1);
            };

            //start timeout
            timedOut = false;
            // The timeout task keeps this call's index, so a timeout on slot 2 moves to slot 3.
            // The default 30 seconds becomes 30 * 1000L = 30000 ms, and the long multiplier avoids
            // int overflow for large values.
            handler.postDelayed(timeoutTask, timeoutSeconds * 1000L);
        } else {
            // The slot already holds an ad, so it becomes the fallback with no new request and no
            // timeout.
            fallbackAd = slot;
        }
    }

    /**
     * Returns true only when an ad is ready and the dialog has been scheduled to make way for it
     * after delayMillis. It returns false inside the interval or when nothing is loaded. Example:
     * with intervalMillis 3000 and the last show 2000 ms ago, it returns false and leaves
     * lastShownTime unchanged.
     */
    public boolean showAd(Activity mActivity, final AdListener callback, String location){
        HashMap<String, String> fbParamsloc = new HashMap<>();
        // Overrides any configured delay, so the dialog lasts about 100 ms.
        delayMillis = 100;
        if (intervalMillis == 0) intervalMillis = 100;
        long currentTime = new Date().getTime();
        if (currentTime - lastShownTime < intervalMillis) {
            ErrorLogger.logError("Admob_Native", "show_Interval");
            return false;
        }

        // Uses the same fallback-first order as showLoadedAd, which makes its own choice again
        // when it runs after the delay.
        boolean loaded = false;
        if (fallbackAd != null && fallbackAd.loaded && fallbackAd.interstitialAd != null) {
            loaded = true;
        }else if (primaryAd != null && primaryAd.loaded && primaryAd.interstitialAd != null) {
            loaded = true;
        }

        if(!loaded){
            // JsonConfig draws a number from 1 to 100 and compares it with inter_as in mw_as_js. A
            // stored "30" restarts loading on about 30 percent of the calls that find no ad.
            boolean rollupAdshow = JsonConfig.isInRollout("mw_as_js", "inter_as");
            if(rollupAdshow){
                // The primary slot is preloaded only when its unit id is longer than five
                // characters.
                boolean hasInter = (primaryAd != null && primaryAd.adUnitId != null && primaryAd.adUnitId.length() > 5);
                if(hasInter){
                    preloadAd();
                }
                int qsize  = (adQueue != null) ? adQueue.size() : 0;
                if(qsize> 0){
                    // Restarts the queue walk from the head, which also clears pending posts on
                    // delayHandler.
                    loadAdAt(0);
                }
            }

            fbParamsloc.put("intadshowloc", location + "_noad");
            FlurryAgent.logEvent("intadshowloc", fbParamsloc);
            return false;
        }

        // lastShownTime changes only once an ad is ready, so calls that find no ad do not start
        // the interval.
        lastShownTime = currentTime;
        View customLayout = LayoutInflater.from(mActivity).inflate(R.layout.dialog_loading, null);
        LoadingDialog dialog = new LoadingDialog(mActivity, R.style.cn_hs_RdInfqtlXydqj);
        ((TextView) customLayout.findViewById(R.id.tipTextView)).setText("Loading AD...");
        dialog.setContentView(customLayout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // If showing the dialog throws, the error is printed and the delayed show still runs.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // After delayMillis the dialog is dismissed and showLoadedAd runs, choosing the ad at that
        // moment rather than when showAd checked.
        delayHandler.postDelayed(() -> {
            try {
                dialog.dismiss();
            } catch (Exception es) {
                es.printStackTrace();
            }
            this.showLoadedAd(callback,mActivity);
        }, delayMillis);

        fbParamsloc.put("intadshowloc", location + "_showad");
        FlurryAgent.logEvent("intadshowloc", fbParamsloc);

        // The stored count is a decimal string, and parseInt throws on any other text. If "5" is
        // stored, showCount is 6 and "i_ad_show_6" is logged; only the 6th and 10th shows log an event.
        String adShowNum = PrefsHelper.getString(context, "sys", "adShowNum");
        int shownCount = adShowNum != null ? Integer.parseInt(adShowNum) : 0;
        int showCount = shownCount + 1;
        if (showCount == 6 || showCount == 10) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("map", fbParamsloc);
            FirebaseAnalytics.getInstance(this.context).logEvent("i_ad_show_" + showCount, bundle);
        }
        PrefsHelper.putString(context, "sys", "adShowNum", showCount + "");

        return true;
    }

    /**
     * The same for a caller that listens with an AdCloseListener: it is told onAdClosed where an
     * AdListener is told onAdClosed().
     */
    public boolean showAd(Activity mActivity, final AdCloseListener listener, String location) {
        return showAd(mActivity, new AdListener() {
            @Override
            public void onAdClosed() {
                listener.onAdClosed();
            }
        }, location);
    }

    /**
     * In every path that shows nothing, including a thrown exception, callback.onAdClosed() runs,
     * so a caller waiting for the close still continues.
     */
    public void showLoadedAd(final AdListener callback, Activity mActivity) {
        try {
            AdSlot activeAd = null;
            if (fallbackAd != null && fallbackAd.loaded && fallbackAd.interstitialAd != null) {
                activeAd = fallbackAd;
            } else if (primaryAd != null && primaryAd.loaded && primaryAd.interstitialAd != null) {
                activeAd = primaryAd;
            }
            if (activeAd != null && activeAd.loaded && activeAd.interstitialAd != null) {
                final InterstitialAd ad = activeAd.interstitialAd;
                // The slot is given null before the show, so afterwards only the local ad holds
                // this interstitial and the slot needs a new load.
                activeAd.setAd(null);
                // Both overridden methods call callback.onAdClosed(), as does the branch where
                // nothing is loaded.
                FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
                    public void onAdDismissedFullScreenContent() {
                           if (callback != null) callback.onAdClosed();
                    }

                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                          if (callback != null) callback.onAdClosed();
                    }


                };
                // The ad is cast to h20 and the full-screen callback is attached through its c
                // field. If c is null, no callback is attached and the ad is still shown.
                h20 adImpl = (h20) ad;
                try {
                    cr adInterface = adImpl.c;
                    if (adInterface != null) {
                        adInterface.Y0(new jq(fullScreenCallback));
                    }
                } catch (RemoteException remoteException) {
                    // A remote failure is only logged, and the ad is shown without the close
                    // callback.
                    f1.l("#007 Could not call remote method.", remoteException);
                }
                ad.show(mActivity);
            } else {
                  if (callback != null) callback.onAdClosed();
            }
        } catch (Exception e) {
            if (callback != null) callback.onAdClosed();
        }
    }
}
