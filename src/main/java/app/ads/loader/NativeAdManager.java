/*
 * Fills and shows a full-screen native ad through AdNativeActivity. This class reads context,
 * primaryAd and adList but never assigns them, so they must be set before loadAd. loadAd requests
 * primaryAd and then starts the list chain in loadAdAt; each entry gets one request plus a
 * timeout, and a failure or timeout moves on to the next index. showAd and showAdInFragment prefer
 * primaryAd, fall back to secondaryAd, and open the ad screen after a loading dialog. The loading,
 * failed and timedOut flags are shared by the chain's callbacks, its timeout task and the show
 * methods.
 */
package app.ads.loader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzbnw;
import com.live.wallpaper.glitter.wallpaper.libads.R;
import com.live.wallpaper.glitter.wallpaper.libads.admob.AdNativeActivity;

import app.ads.ErrorLogger;
import app.ads.LoadingDialog;

import e.f.b.c.a.w.b.f1;
import e.f.b.c.h.a.d80;
import e.f.b.c.h.a.et;
import e.f.b.c.h.a.fq;
import e.f.b.c.h.a.ft;
import e.f.b.c.h.a.hp;
import e.f.b.c.h.a.hq;
import e.f.b.c.h.a.ss;
import e.f.b.c.h.a.ts;
import e.f.b.c.h.a.y40;
import e.f.b.c.h.a.yq;
import e.f.b.c.h.a.zo;
import e.f.b.c.h.a.zp;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps one primary native ad and a fallback list of ads for the interstitial-style native screen.
 * The list is tried in order until one entry loads, and the loaded entry becomes secondaryAd. All
 * timers share one Handler.
 */
public class NativeAdManager {

    /**
     * Must be non-null before a request; Preconditions.checkNotNull throws a NullPointerException
     * otherwise.
     */
    public Context context;
    public NativeAdItem primaryAd;
    /**
     * Only loadAdAt's load listener assigns this, to the list entry that loaded. The show methods
     * fall back to it, and the listeners compare against it to choose the adType label.
     */
    public NativeAdItem secondaryAd;
    public List<NativeAdItem> adList;
    public List<String> adIds;
    public String adUnitId = "";

    /**
     * How long loadAdAt waits for one list entry before moving on: 30 gives a delay of 30,000 ms.
     */
    public int timeoutSeconds = 30;
    public String adType = "ad_all";
    /**
     * Minimum gap in milliseconds between accepted show calls. Each show call reloads it from
     * config, using 100 when the config gives 0.
     */
    public int intervalMs = 3000;
    /**
     * Milliseconds the loading dialog stays up before the ad screen starts; each show call reloads
     * it from config.
     */
    public int delayMs;
    /**
     * Time of the last show call that passed the interval check, whether or not an ad was then
     * shown.
     */
    public long lastShowTime = 0;
    /**
     * The constructor creates it, so its tasks run on the looper of the thread that first calls
     * getInstance. Timeouts, delayed screen starts and click-close tasks all share it.
     */
    public Handler handler;

    /**
     * Set true when a list entry has loaded, and loadAdAt then returns at once so the held
     * secondaryAd is not replaced. It is cleared on a failure or timeout, a click, a secondaryAd
     * show and the no-ad show path.
     */
    public boolean loading;
    /**
     * Set on a list entry failure and reset at the start of each loadAdAt call; the timeout task
     * returns early while it is true.
     */
    public boolean failed;

    /**
     * Set by the timeout task and cleared when a fresh pass starts. While true, failure callbacks
     * no longer cancel timers or advance the chain themselves, because the timeout has already
     * advanced it.
     */
    public boolean timedOut;
    /**
     * Holds only the most recently scheduled timeout, so removeCallbacks can cancel only that one.
     */
    public Runnable timeoutTask;

    public static NativeAdManager instance = null;

    public NativeAdManager() {
        handler = new Handler();
    }

    /**
     * Created on the first call and reused afterwards, together with its Handler and flags.
     */
    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    /**
     * Requests primaryAd, then calls loadAdAt(0), which returns early while a list entry is held.
     * Nothing happens when the "inter_native_as" rollout check fails.
     */
    public void loadAd() {
        if (!JsonConfig.isInRollout("mw_as_js", "inter_native_as")) {
            return;
        }
        NativeAdItem ad = primaryAd;
        // A unit id of five characters or fewer skips the primary request, but the list chain
        // still starts below.
        if (ad != null && ad.adUnitId != null && ad.adUnitId.length() > 5) {
            if (ad.equals(secondaryAd)) {
                adType = "adList";
            }
            ErrorLogger.logError("Admob_Native", adType + ":   " + ad.adUnitId);
            // An item that is loading or already holds a loaded ad is not requested again, so
            // repeated loadAd calls do not stack requests.
            if (!ad.loading && !ad.isLoadedFlag()) {
                ad.setLoading(true);
                Preconditions.checkNotNull(context, "context cannot be null");
                fq clientFactory = hq.f.b;
                y40 adapterCreator = new y40();
                yq builder = new zp(clientFactory, context, ad.adUnitId, adapterCreator).d(context, false);
                try {
                    // Loads go to NativeAdLoadListener, and failures and clicks go to
                    // NativeAdListener, both bound to this item. A setup step that throws
                    // RemoteException is logged and skipped, so the request is still attempted.
                    builder.U1(new d80(new NativeAdLoadListener(this, ad)));
                } catch (RemoteException ex) {
                    f1.k("Failed to add google native ad listener", ex);
                }
                // Videos in the native ad start muted
                VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                videoOptionsBuilder.setStartMuted(true);
                VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);
                NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
                adOptionsBuilder.setVideoOptions(videoOptions);
                NativeAdOptions adOptions = new NativeAdOptions(adOptionsBuilder);
                try {
                    builder.J1(new zzbnw(adOptions));
                } catch (RemoteException ex) {
                    f1.k("Failed to specify native ad options", ex);
                }
                try {
                    builder.j4(new zo(new NativeAdListener(this, ad)));
                } catch (RemoteException ex) {
                    f1.k("Failed to set AdListener.", ex);
                }
                AdLoader adLoader;
                try {
                    // If the builder cannot produce its loader, a fallback AdLoader is built, so
                    // the request below still runs.
                    adLoader = new AdLoader(context, builder.zze(), hp.a);
                } catch (RemoteException ex) {
                    f1.h("Failed to build AdLoader.", ex);
                    adLoader = new AdLoader(context, new et(new ft()), hp.a);
                }
                // Request marked with the test device
                ss requestBuilder = new ss();
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                ts request = new ts(requestBuilder);
                try {
                    adLoader.c.Q2(adLoader.a.a(adLoader.b, request));
                } catch (RemoteException ex) {
                    f1.h("Failed to load ad.", ex);
                }
            }
        }
        // The list chain starts even when the primary request was skipped or is still pending.
        if (adList != null && adList.size() > 0) {
            loadAdAt(0);
        }
    }

    /**
     * Runs one step of the fallback chain by requesting adList[index]. A load stores the entry as
     * secondaryAd and ends the chain, a failure calls index + 1 at once, and silence for
     * timeoutSeconds lets the timeout task call index + 1. Example with three entries: entry 0
     * fails, so loadAdAt(1) runs; entry 1 is silent for 30 s, so the timeout calls loadAdAt(2);
     * entry 2 loads and becomes secondaryAd.
     */
    public void loadAdAt(int index) {
        if (loading) {
            return;
        }
        loading = false;
        failed = false;
        if (adList == null) {
            return;
        }
        // Past the end the chain stops with no request and no timeout, and secondaryAd keeps what
        // it held.
        if (index >= adList.size()) {
            return;
        }
        // Only a fresh pass clears the pending timeout and the timeout flag, so timeouts left from
        // an earlier pass cannot advance this one. The handler's other tasks (show, close on click)
        // stay.
        if (index == 0) {
            handler.removeCallbacks(timeoutTask);
            timedOut = false;
        }
        final String tag = "adlist_" + index;
        final NativeAdItem ad = adList.get(index);
        ad.setLoading(true);
        Preconditions.checkNotNull(context, "context cannot be null");
        fq clientFactory = hq.f.b;
        y40 adapterCreator = new y40();
        yq builder = new zp(clientFactory, context, ad.adUnitId, adapterCreator).d(context, false);
        NativeAd.OnNativeAdLoadedListener loadListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                // Any earlier ad held by this item is destroyed before it is replaced.
                if (ad.nativeAd != null) {
                    ad.nativeAd.destroy();
                }
                // Ends the chain: later loadAdAt calls return early, and this entry's pending
                // timeout task also returns because the flag is true.
                loading = true;
                ad.nativeAd = nativeAd;
                ad.setLoaded(true);
                Date now = new Date();
                ad.loadTime = now.getTime();
                // A late load from an entry that already timed out still arrives here and replaces
                // secondaryAd.
                secondaryAd = ad;
                ErrorLogger.logError("Admob_Native", tag + "_Loaded");
            }
        };
        try {
            builder.U1(new d80(loadListener));
        } catch (RemoteException ex) {
            f1.k("Failed to add google native ad listener", ex);
        }
        // Videos in the native ad start muted
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.setStartMuted(true);
        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions adOptions = new NativeAdOptions(adOptionsBuilder);
        try {
            builder.J1(new zzbnw(adOptions));
        } catch (RemoteException ex) {
            f1.k("Failed to specify native ad options", ex);
        }
        AdListener adListener = new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (ad.nativeAd != null) {
                    ad.nativeAd.destroy();
                }
                ad.setLoaded(false);
                ad.nativeAd = null;
                if (!timedOut) {
                    // This entry's timeout is cancelled before advancing, so it cannot move the
                    // chain on a second time.
                    handler.removeCallbacks(timeoutTask);
                    loading = false;
                    failed = true;
                    loadAdAt(index + 1);
                }
                ErrorLogger.logError("Admob_Native", tag + "_onAdFailedToLoad:   " + ad.adUnitId + "------" + loadAdError.getMessage());
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClicked() {
                // Clearing the flag after a click lets the next loadAd start a fresh list pass.
                loading = false;
                // 100 ms later the open AdNativeActivity, if any, is closed through its close
                // button, with the static instance cleared first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdNativeActivity activity = AdNativeActivity.instance;
                        if (activity != null) {
                            AdNativeActivity.instance = null;
                            activity.closeButton.performClick();
                        }
                    }
                }, 100);
                ErrorLogger.logError("Admob_Native", tag + "_onAdClicked");
                if (ad.clickListener != null) {
                    ad.clickListener.onAdClicked();
                }
            }
        };
        try {
            builder.j4(new zo(adListener));
        } catch (RemoteException ex) {
            f1.k("Failed to set AdListener.", ex);
        }
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(context, builder.zze(), hp.a);
        } catch (RemoteException ex) {
            f1.h("Failed to build AdLoader.", ex);
            adLoader = new AdLoader(context, new et(new ft()), hp.a);
        }
        // Request marked with the test device
        ss requestBuilder = new ss();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        ts request = new ts(requestBuilder);
        try {
            adLoader.c.Q2(adLoader.a.a(adLoader.b, request));
        } catch (RemoteException ex) {
            f1.h("Failed to load ad.", ex);
        }

        // Captures index, so when it fires it advances from the entry it was scheduled for.
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                // Does nothing if the entry has loaded or reported a failure; otherwise it marks
                // the pass as timed out and advances.
                if (loading || failed) {
                    return;
                }
                loading = false;
                timedOut = true;
                loadAdAt(index + 1);
            }
        };
        handler.postDelayed(timeoutTask, timeoutSeconds * 1000);
    }

    /**
     * Returns true when the ad screen is scheduled to open after delayMs, not when it has opened.
     * With no ready ad it calls loadAd and returns false.
     */
    public boolean showAd(Activity context, String sourcePage) {
        ErrorLogger.logError("Admob_Native", "show");
        delayMs = JsonConfig.getIntConfig("mw_as_js", "as_delay_ms");
        // A configured 0 falls back to 100 ms, for both the delay and the interval.
        if (delayMs == 0) {
            delayMs = 100;
        }
        intervalMs = JsonConfig.getIntConfig("mw_as_js", "as_interval");
        if (intervalMs == 0) {
            intervalMs = 100;
        }
        Date time = new Date();
        // Example: intervalMs 3000, last show at 10,000 ms and a call at 12,000 ms gives 2,000 <
        // 3,000, so the call returns false and lastShowTime stays 10,000.
        if (time.getTime() - lastShowTime < intervalMs) {
            ErrorLogger.logError("Admob_Native", "show_Interval");
            return false;
        }
        // This is stamped before the ad checks, so a call that finds no ad also starts a new
        // interval.
        lastShowTime = time.getTime();
        // An item counts as ready only with both a non-null nativeAd and its loaded flag set.
        if (primaryAd != null && primaryAd.nativeAd != null && primaryAd.isLoadedFlag()) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            final LoadingDialog dialog = new LoadingDialog(context, R.style.cn_hs_RdInfqtlXydqj);
            ((TextView) view.findViewById(R.id.tipTextView)).setText("Loading AD...");
            dialog.setContentView(view);
            // Back and outside touches cannot close the dialog; only the delayed task below
            // dismisses it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            try {
                dialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        dialog.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Intent intent = new Intent(context, AdNativeActivity.class);
                    // Request code 34 sends the ad screen's result to this activity's
                    // onActivityResult.
                    context.startActivityForResult(intent, 34);
                    ErrorLogger.logError("Admob_Native", "show2");
                }
            }, delayMs);

            // The analytics event records the caller's page plus "_adall", "_adlist" or "_noad",
            // depending on which path ran.
            String result = sourcePage + "_adall";
            HashMap<String, String> params = new HashMap<>();
            params.put("adshowloc", result);
            FlurryAgent.logEvent("adshowloc", params);
            return true;
        } else if (secondaryAd != null && secondaryAd.nativeAd != null && secondaryAd.isLoadedFlag()) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            final LoadingDialog dialog = new LoadingDialog(context, R.style.cn_hs_RdInfqtlXydqj);
            ((TextView) view.findViewById(R.id.tipTextView)).setText("Loading AD...");
            dialog.setContentView(view);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            try {
                dialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        dialog.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Intent intent = new Intent(context, AdNativeActivity.class);
                    context.startActivityForResult(intent, 34);
                    ErrorLogger.logError("Admob_Native", "show3");
                }
            }, delayMs);

            // Clearing loading after showing secondaryAd lets the next loadAd run a new list pass
            // to replace it.
            loading = false;
            String result = sourcePage + "_adlist";
            HashMap<String, String> params = new HashMap<>();
            params.put("adshowloc", result);
            FlurryAgent.logEvent("adshowloc", params);
            return true;
        }
        // With no ready ad, loading is cleared so the loadAd call below restarts the list chain as
        // well as the primary request.
        loading = false;
        loadAd();
        String result = sourcePage + "_noad";
        HashMap<String, String> params = new HashMap<>();
        params.put("adshowloc", result);
        FlurryAgent.logEvent("adshowloc", params);
        return false;
    }

    /**
     * Same as showAd, but the ad screen is started from a Fragment. Returns false if fragment.getActivity()
     * is null when checked.
     */
    public boolean showAdInFragment(final Fragment fragment, String sourcePage) {
        ErrorLogger.logError("Admob_Native", "show");
        delayMs = JsonConfig.getIntConfig("mw_as_js", "as_delay_ms");
        if (delayMs == 0) {
            delayMs = 100;
        }
        intervalMs = JsonConfig.getIntConfig("mw_as_js", "as_interval");
        if (intervalMs == 0) {
            intervalMs = 100;
        }
        Date time = new Date();
        if (time.getTime() - lastShowTime < intervalMs) {
            ErrorLogger.logError("Admob_Native", "show_Interval");
            return false;
        }
        lastShowTime = time.getTime();
        if (primaryAd != null && primaryAd.nativeAd != null && primaryAd.isLoadedFlag()) {
            // The host activity is looked up only after the throttle and ad checks, so a detached
            // fragment still updates lastShowTime before false is returned.
            final FragmentActivity context = fragment.getActivity();
            if (context == null) {
                return false;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            final LoadingDialog dialog = new LoadingDialog(context, R.style.cn_hs_RdInfqtlXydqj);
            ((TextView) view.findViewById(R.id.tipTextView)).setText("Loading AD...");
            dialog.setContentView(view);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            try {
                dialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        dialog.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Checked again after delayMs because the fragment may have detached while the
                    // dialog was up; the ad screen is then skipped silently.
                    FragmentActivity currentActivity = fragment.getActivity();
                    if (currentActivity == null) {
                        return;
                    }
                    Intent intent = new Intent(currentActivity, AdNativeActivity.class);
                    // Started through the fragment, so the result for request code 34 returns to
                    // the fragment's onActivityResult.
                    fragment.startActivityForResult(intent, 34);
                    ErrorLogger.logError("Admob_Native", "show2");
                }
            }, delayMs);
            String result = sourcePage + "_adall";
            HashMap<String, String> params = new HashMap<>();
            params.put("adshowloc", result);
            FlurryAgent.logEvent("adshowloc", params);
            return true;
        } else if (secondaryAd != null && secondaryAd.nativeAd != null && secondaryAd.isLoadedFlag()) {
            final FragmentActivity context = fragment.getActivity();
            if (context == null) {
                return false;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            final LoadingDialog dialog = new LoadingDialog(context, R.style.cn_hs_RdInfqtlXydqj);
            ((TextView) view.findViewById(R.id.tipTextView)).setText("Loading AD...");
            dialog.setContentView(view);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            try {
                dialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        dialog.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    FragmentActivity currentActivity = fragment.getActivity();
                    if (currentActivity == null) {
                        return;
                    }
                    Intent intent = new Intent(currentActivity, AdNativeActivity.class);
                    fragment.startActivityForResult(intent, 34);
                    ErrorLogger.logError("Admob_Native", "show3");
                }
            }, delayMs);

            loading = false;
            String result = sourcePage + "_adlist";
            HashMap<String, String> params = new HashMap<>();
            params.put("adshowloc", result);
            FlurryAgent.logEvent("adshowloc", params);
            return true;
        }
        loading = false;
        loadAd();
        String result = sourcePage + "_noad";
        HashMap<String, String> params = new HashMap<>();
        params.put("adshowloc", result);
        FlurryAgent.logEvent("adshowloc", params);
        return false;
    }
}
