/*
 * Sets up process-wide state when the app starts: the ads SDK, pull-to-refresh defaults, MMKV
 * storage, an observer on the wallpaper service's live-lock state, broadcast receivers for screen
 * and system-dialog events, foreground tracking and Firebase Remote Config. When the screen turns
 * off while the keyguard is up and the lock screen is enabled, the receiver's listener launches
 * LiveLockActivity. Remote Config completion drives two callbacks. One stores the rating JSON; the
 * other refreshes gift limits and ad unit ids, and rebuilds the static AppOpenManager when the app
 * open id changes. onTerminate unregisters the receivers and removes the observer that onCreate
 * added.
 */
package com.live.wallpaper.glitter.wallpaper.app;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.settings.SettingsManager;
import com.live.wallpaper.glitter.wallpaper.ui.activity.LiveLockActivity;
import com.live.wallpaper.glitter.wallpaper.utils.LockerScreenReceiver;
import com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.GiftRepository;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.mmkv.MMKV;

import analytics.events.EventLogger;
import app.ads.AdUnitIds;
import app.ads.AdsInitializer;
import app.ads.loader.AppOpenCallback;
import app.ads.loader.AppOpenManager;
import app.ads.loader.JsonConfig;
import app.ads.loader.NativeAdAdapter;
import app.lifecycle.Foreground;
import app.platform.services.api.internal.helpers.ViewHelper;
import app.rate.MmkvPreferences;
import app.wallpaper.WallpaperServiceManager;
import app.wallpaper.WallpaperServiceObserver;

import java.util.HashMap;
import java.util.Objects;

public class WallGlitterApplication extends Application {
    public KeyguardManager keyguardManager;
    /**
     * Kept so onTerminate can remove this same observer, because observeForever does not stop
     * observing by itself.
     */
    public Observer<Boolean> observer;
    /**
     * Static so showAppOpenAd can reach it without an instance; it is null until onCreate builds
     * it, and applyAdConfig may replace it with a manager for a new ad unit id.
     */
    public static AppOpenManager appOpenManager;
    /**
     * The id the current appOpenManager was built with; applyAdConfig compares it with
     * AdUnitIds.appOpenId to decide whether a rebuild is needed.
     */
    public String adUnitId = AdUnitIds.appOpenId;
    public static boolean isShowingAd;
    /**
     * onScreenOff launches the live lock screen only while this is true.
     */
    public boolean enableLockScreen;
    public static WallGlitterApplication instance;
    /**
     * Bound to the main looper; applyAdConfig posts the ad load through it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set to true by the foreground listener registered in onCreate.
     */
    public static boolean appForeground;

    public static RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        ClassicsHeader header = new ClassicsHeader(context);
        header.setEnableLastTime(false);
        return header;
    }

    public static RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        ClassicsFooter footer = new ClassicsFooter(context);
        footer.setDrawableSize(20.0F);
        return footer;
    }

    /**
     * Shows the app open ad only when the rollout check passes and enough time has passed since
     * the last show; otherwise it does nothing, or it reloads the ad when none can be shown.
     */
    public static void showAppOpenAd() {
        AppOpenManager manager = appOpenManager;
        if (manager != null) {
            long currentTimeMillis = System.currentTimeMillis();
            // Example: with launch_interval_sec at 30, an ad is requested only once 30,000 ms have
            // passed since AppOpenManager.lastShowTime.
            if (JsonConfig.isInRollout("mw_as_js", "launch_as")
                    && currentTimeMillis - AppOpenManager.lastShowTime >= JsonConfig.getIntConfig("mw_as_js", "launch_interval_sec") * 1000) {
                HashMap<String, String> map = new HashMap<>();
                map.put("action", "request_show");
                EventLogger.logEvent("app_open_ad", map);
                // If an ad is already on screen or none is loaded, a new load starts instead, so a
                // later call can show it.
                if (!AppOpenManager.isShowingAd && manager.isAdAvailable()) {
                    Log.d("AppOpenManager", "Will show ad.");
                    AppOpenCallback callback = new AppOpenCallback(manager);
                    // The timestamp is recorded before show, so the interval counts from this
                    // attempt.
                    AppOpenManager.lastShowTime = currentTimeMillis;
                    manager.appOpenAd.setFullScreenContentCallback(callback);
                    manager.appOpenAd.show(manager.currentActivity);
                } else {
                    Log.d("AppOpenManager", "Can not show ad.");
                    manager.loadAd();
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so applyAdConfig can later build a new AppOpenManager from it.
        instance = this;

        // init ads
        AdsInitializer.getInstance().initialize(this);

        // set refresh layout
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(WallGlitterApplication::createRefreshHeader);
        SmartRefreshLayout.setDefaultRefreshFooterCreator(WallGlitterApplication::createRefreshFooter);
        LogUtils.getConfig().setLogSwitch(false);
        MMKV.initialize(this);

        // live wallpaper setup
        WallpaperServiceManager lockScreenSetting = WallpaperServiceManager.Holder.INSTANCE;
        WallpaperServiceObserver lockScreenObserver = new WallpaperServiceObserver(this);
        observer = lockScreenObserver;
        lockScreenSetting.liveLockState.observeForever(lockScreenObserver);

        // locker listener
        LockerScreenReceiver receiver = LockerScreenReceiver.getInstance();
        LogUtils.dTag("LockerScreenReceiver", "-----LockerScreenReceiver registerReceiver-----");
        // A receiver left over from an earlier registration is unregistered first, so two copies
        // are never registered; failures such as "not registered" are printed and ignored.
        LockerScreenReceiver.ScreenReceiver screenReceiver = receiver.screenReceiver;
        if (screenReceiver != null) {
            try {
                unregisterReceiver(screenReceiver);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SCREEN_ON");
            filter.addAction("android.intent.action.SCREEN_OFF");
            // The new receiver is stored on the singleton so the next registration, or
            // onTerminate, can unregister it.
            registerReceiver(receiver.screenReceiver = receiver.new ScreenReceiver(), filter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        LockerScreenReceiver.HomeKeyEventBroadcastReceiver homeKeyReceiver = receiver.homeKeyReceiver;
        if (homeKeyReceiver != null) {
            try {
                unregisterReceiver(homeKeyReceiver);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        try {
            IntentFilter filter = new IntentFilter();
            // CLOSE_SYSTEM_DIALOGS is the broadcast Android sends when, for example, the home key
            // is pressed.
            filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
            registerReceiver(receiver.homeKeyReceiver = receiver.new HomeKeyEventBroadcastReceiver(), filter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Used by onScreenOff to test whether the keyguard currently restricts input.
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        LockerScreenReceiver.ScreenStateListener lockScreenListener = new LockerScreenReceiver.ScreenStateListener() {
            @Override
            public void onScreenOn(Context context) {

            }

            // shows the live lock screen while the keyguard is active
            @Override
            public void onScreenOff(Context context) {
                WallGlitterApplication application = WallGlitterApplication.this;
                if (application.enableLockScreen && application.keyguardManager.inKeyguardRestrictedInputMode()) {
                    // Without our live wallpaper as the system wallpaper and without a wallpaper
                    // applied to the lock screen there is nothing of ours to show.
                    if (!ViewHelper.isLiveWallpaperActive()) {
                        if (SettingsManager.Holder.INSTANCE.getLocalWallpaper() == null) {
                            return;
                        }
                    }
                    try {
                        // The isLocked guard keeps a second LiveLockActivity from being stacked on
                        // one that is already showing.
                        if (!LiveLockActivity.isLocked) {
                            Intent intent = new Intent(application.getApplicationContext(), LiveLockActivity.class);
                            // NEW_TASK is required when starting an activity from the application
                            // context; EXCLUDE_FROM_RECENTS keeps the lock screen out of the
                            // recent apps list.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            application.startActivity(intent);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        };
        // This reads the static field directly; if it is null, the listener is not attached and
        // screen-off events do not reach it.
        LockerScreenReceiver lockerInstance = LockerScreenReceiver.instance;
        if (lockerInstance != null) {
            lockerInstance.listeners.add(lockScreenListener);
        }

        // on the foreground
        if (Foreground.instance == null) {
            registerActivityLifecycleCallbacks(Foreground.instance = new Foreground());
        }
        Foreground foreground = Foreground.instance;
        if (foreground == null) {
            throw new IllegalStateException("Foreground is not initialised - invoke at least once with parameterised init/get");
        }
        foreground.listeners.add(new Foreground.Listener() {
            @Override
            public void onBecameBackground() {
            }

            @Override
            public void onBecameForeground(Activity activity) {
                // Set on every foreground transition; the next resumed BaseActivity clears it
                // and shows the app open ad.
                appForeground = true;
            }
        });

        // firebase remote config
        FirebaseApp.initializeApp(this);
        // saveRateSettings runs once the defaults from R.xml.remote_config are applied, so it
        // stores whatever mw_rt_js holds at that point.
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config)
                .addOnCompleteListener(task -> saveRateSettings(firebaseRemoteConfig, task));
        // applyAdConfig runs when fetchAndActivate completes, whether or not it succeeded, because
        // the task result is never checked.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this::applyAdConfig);
        // The first manager uses the id from the field initializer; applyAdConfig may swap it once
        // the remote ids arrive.
        appOpenManager = new AppOpenManager(this, this.adUnitId);
        appOpenManager.loadAd();
    }

    /**
     * Copies the mw_rt_js string into the "rate_prefs" preferences under an empty key; an empty or
     * missing string is skipped, so any stored value stays in place.
     */
    public void saveRateSettings(FirebaseRemoteConfig firebaseRemoteConfig, Task<Void> task) {
        String data = firebaseRemoteConfig.getString("mw_rt_js");
        Context context = this.getApplicationContext();
        if (context != null && !TextUtils.isEmpty(data)) {
            MmkvPreferences.putString(context, "rate_prefs", "", data);
        }
    }

    /**
     * Reloads gift limits and ad unit ids from the activated Remote Config, and rebuilds the app
     * open manager only when its id changed.
     */
    public void applyAdConfig(Task<Boolean> task) {
        // Clearing the cache first makes the reads below parse the newly activated values instead
        // of earlier cached ones.
        JsonConfig.cache.clear();
        GiftRepository.maxDailyCount = JsonConfig.getIntConfig("mw_gift_js", "gift_max_count");
        // Hours become milliseconds as a long; for example, gift_interval_hour 6 gives 21,600,000
        // ms.
        GiftRepository.refreshIntervalMillis = JsonConfig.getIntConfig("mw_gift_js", "gift_interval_hour") * 3600000L;
        boolean needUpdate = false;
        try {
            JSONObject adIds = JsonConfig.getJsonConfig("adid_js");
            if (adIds != null) {
                boolean updated = false;
                // Each id is overwritten only when its key is present and the value differs, and
                // updated records whether anything changed.
                if (adIds.containsKey("la_launch")) {
                    String id = adIds.getString("la_launch");
                    if (!Objects.equals(AdUnitIds.appOpenId, id)) {
                        AdUnitIds.appOpenId = id;
                        updated = true;
                    }
                }
                if (adIds.containsKey("na_ls")) {
                    String id = adIds.getString("na_ls");
                    if (!Objects.equals(AdUnitIds.nativeLockScreenId, id)) {
                        AdUnitIds.nativeLockScreenId = id;
                        updated = true;
                    }
                }
                if (adIds.containsKey("na_all_id")) {
                    String id = adIds.getString("na_all_id");
                    if (!Objects.equals(AdUnitIds.nativeAllId, id)) {
                        AdUnitIds.nativeAllId = id;
                        // NativeAdAdapter keeps its own copy of the id, so it is updated here as
                        // well.
                        NativeAdAdapter.adUnitId = id;
                        updated = true;
                    }
                }
                if (adIds.containsKey("in_ads")) {
                    String id = adIds.getString("in_ads");
                    if (!Objects.equals(AdUnitIds.interstitialId, id)) {
                        AdUnitIds.interstitialId = id;
                        updated = true;
                    }
                }
                if (adIds.containsKey("in_all_id")) {
                    String id = adIds.getString("in_all_id");
                    if (!Objects.equals(AdUnitIds.interstitialAllId, id)) {
                        AdUnitIds.interstitialAllId = id;
                        updated = true;
                    }
                }
                // If an exception is thrown partway through, it is swallowed: ids already assigned
                // stay changed, but needUpdate stays false, so no rebuild follows.
                needUpdate = updated;
            }
        } catch (Exception ignored) {
        }
        if (needUpdate) {
            String newAppOpenId = AdUnitIds.appOpenId;
            // Only a change to the app open id rebuilds the manager; the other ids just replace
            // their static fields.
            if (!Objects.equals(adUnitId, newAppOpenId)) {
                adUnitId = newAppOpenId;
                appOpenManager = new AppOpenManager(instance, newAppOpenId);
                // The first load on the new manager is posted to the main looper instead of
                // running inside the Remote Config callback.
                mainHandler.post(() -> appOpenManager.loadAd());
            }
        }
    }

    /**
     * Reverses the receiver registration and observer setup from onCreate.
     */
    @Override
    public void onTerminate() {
        LockerScreenReceiver receiver = LockerScreenReceiver.getInstance();
        LogUtils.dTag("LockerScreenReceiver", "-----LockerScreenReceiver unregisterReceiver-----");
        LockerScreenReceiver.ScreenReceiver screenReceiver = receiver.screenReceiver;
        if (screenReceiver != null) {
            try {
                unregisterReceiver(screenReceiver);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        LockerScreenReceiver.HomeKeyEventBroadcastReceiver homeKeyReceiver = receiver.homeKeyReceiver;
        if (homeKeyReceiver != null) {
            try {
                unregisterReceiver(homeKeyReceiver);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Clearing and nulling the receivers, the singleton reference and both listener lists
        // drops every reference the singleton held to this application's listeners.
        receiver.screenReceiver = null;
        receiver.homeKeyReceiver = null;
        LockerScreenReceiver.instance = null;
        receiver.listeners.clear();
        receiver.listeners = null;
        receiver.homeKeyListeners.clear();
        receiver.homeKeyListeners = null;
        // Removes the observer that was added with observeForever in onCreate.
        WallpaperServiceManager.Holder.INSTANCE.liveLockState.removeObserver(observer);
        super.onTerminate();
    }
}
