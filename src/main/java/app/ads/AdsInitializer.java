/*
 * Starts the Google Mobile Ads and Audience Network SDKs and, once the mobile ads side is ready,
 * fills the native and interstitial manager singletons from AdUnitIds and starts their first
 * loads. initialize registers an InitCallback that leads back to onSdkReady, or calls onSdkReady
 * itself when start-up already finished. onSdkReady runs configureNativeAds and then
 * configureInterstitialAds. Each writes context, id lists and primary slots into its manager and
 * rebuilds that manager's queue only when the id list changed.
 */
package app.ads;

import android.app.Application;
import android.os.RemoteException;
import android.text.TextUtils;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbkk;

import ads.facebook.nativead.AdsInitListener;
import app.ads.loader.AdSlot;
import app.ads.loader.InterstitialAdManager;
import app.ads.loader.NativeAdItem;
import app.ads.loader.NativeAdManager;

import e.f.b.c.a.w.b.f1;
import e.f.b.c.h.a.cu;
import e.f.b.c.h.a.iq;
import e.f.b.c.h.a.ku;
import e.f.b.c.h.a.se0;
import e.f.b.c.h.a.u40;
import e.f.b.c.h.a.ws;
import e.f.b.c.h.a.y40;
import e.f.b.c.h.a.ys;
import e.f.b.c.h.a.zs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdsInitializer {

    /**
     * volatile lets the double-checked creation in getInstance hand a fully built object to other
     * threads.
     */
    public volatile static AdsInitializer instance;

    public static AdsInitializer getInstance() {
        if (instance == null) {
            synchronized (AdsInitializer.class) {
                // The second null check, made while holding the lock, stops two threads that both
                // saw null from each creating an instance.
                if (instance == null) {
                    instance = new AdsInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * Under settingManager.b one of three cases runs: start-up in progress queues the callback,
     * start-up finished calls onSdkReady at once, and otherwise this call runs the start-up
     * sequence. Audience Network is handled after the lock in every case.
     */
    public void initialize(Application application) {
        InitCallback callback = new InitCallback(this, application);
        zs settingManager = zs.b();
        // The checks of the d and e flags and the additions to list a all happen under this lock,
        // so two concurrent callers cannot both take the start-up branch.
        synchronized (settingManager.b) {
            if (settingManager.d) {
                // initialization already running: wait for it
                zs.b().a.add(callback);
            } else if (settingManager.e) {
                // already initialized: report the status right away
                InitializationStatus status = settingManager.a();
                // onSdkReady runs on the caller's thread while the lock is still held, so the
                // managers are configured before initialize returns.
                callback.manager.onSdkReady(callback.application, status);
            } else {
                // d is set before any start-up work, so a concurrent or re-entrant call made
                // during the sequence below only queues its callback.
                settingManager.d = true;
                zs.b().a.add(callback);
                // The null check comes after d is set and the callback is queued, so a null
                // application throws with both already done and skips the Audience Network step.
                if (application == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (u40.b == null) {
                        u40.b = new u40();
                    }
                    u40.b.a(application, null);
                    settingManager.d(application);
                    settingManager.c.v1(new ys(settingManager));
                    settingManager.c.M3(new y40());
                    settingManager.c.h();
                    settingManager.c.S2(null, ObjectWrapper.wrap(null));
                    // The request configuration is sent only when the child-directed tag or the
                    // under-age-of-consent tag is set to something other than unspecified.
                    if (settingManager.f.getTagForChildDirectedTreatment() != RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED
                            || settingManager.f.getTagForUnderAgeOfConsent() != RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED) {
                        RequestConfiguration configuration = settingManager.f;
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            settingManager.c.z0(new zzbkk(configuration));
                        } catch (RemoteException e) {
                            // This failure is only logged, and start-up goes on to the flag check
                            // below.
                            f1.h("Unable to set request configuration parcel.", e);
                        }
                    }
                    ku.c(application);
                    cu<Boolean> flag = ku.n3;
                    // When ku.n3 reads false and settingManager.c() does not end in "0", the
                    // branch logs that initialization is unavailable for this session, replaces g
                    // with a ws, and posts settingManager.zzm(callback) to se0.b instead of
                    // waiting.
                    if (!iq.d.c.a(flag).booleanValue() && !settingManager.c().endsWith("0")) {
                        f1.g("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new ws(settingManager);
                        se0.b.post(() -> settingManager.zzm(callback));
                    }
                } catch (RemoteException e) {
                    // A remote failure anywhere in the sequence is logged and swallowed, which
                    // leaves d true and the callback queued.
                    f1.k("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // Audience Network starts regardless of which branch ran above, and only if it reports
        // itself uninitialized.
        if (!AudienceNetworkAds.isInitialized(application)) {
            AudienceNetworkAds
                    .buildInitSettings(application)
                    .withInitListener(new AdsInitListener(application))
                    .initialize();
        }
    }

    /**
     * Loads the interstitialIds list into InterstitialAdManager and starts preloading its primary slot.
     */
    public void configureInterstitialAds(Application application) {

        // A null or empty interstitialIds leaves adIds empty. Blank entries are not filtered here,
        // so "a,,b" gives three slots, one of them with an empty id.
        ArrayList<String> adIds = new ArrayList<>();
        String adUnitId = AdUnitIds.interstitialId;
        if (AdUnitIds.interstitialIds != null && AdUnitIds.interstitialIds.length() > 0) {
            String[] temps = AdUnitIds.interstitialIds.split(",");
            adIds.addAll(Arrays.asList(temps));
        }
        // The context must be set before preloadAd runs at the end, because the load uses it.
        InterstitialAdManager.getInstance().context = application;
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        List<String> currentIds = manager.adUnitIds;
        // List equality compares the elements in order, so the queue is rebuilt only when the ids
        // or their order change. Otherwise the existing slots keep their loaded ads.
        if (currentIds == null || !currentIds.equals(adIds)) {
            manager.adUnitIds = adIds;
            List<AdSlot> queue = manager.adQueue;
            if (queue == null) {
                manager.adQueue = new ArrayList<>();
            } else {
                // The list is cleared in place, so anything holding a reference to this list sees
                // the rebuilt slots.
                queue.clear();
            }
            for (String id : adIds) {
                manager.adQueue.add(new AdSlot(id));
            }
        }
        InterstitialAdManager primaryManager = InterstitialAdManager.getInstance();
        String currentUnitId;
        // The primary slot is replaced only when it is missing or interstitialId changed. The
        // assignment inside the condition runs only when primaryAd exists.
        if (primaryManager.primaryAd == null || (currentUnitId = primaryManager.adUnitId) == null || !currentUnitId.equals(adUnitId)) {
            primaryManager.adUnitId = adUnitId;
            primaryManager.primaryAd = new AdSlot(adUnitId);
        }
        // preloadAd does nothing if the primary slot is already loading or loaded, so calling this
        // again is harmless.
        InterstitialAdManager.getInstance().preloadAd();
    }

    /**
     * Loads the nativeIds list into NativeAdManager and starts its load.
     */
    public void configureNativeAds(Application application) {
        String adUnitId = AdUnitIds.nativeId;
        ArrayList<String> adIds = new ArrayList<>();
        // The threshold here differs from the interstitial path: a nativeIds string of five
        // characters or fewer counts as having no ids.
        if (AdUnitIds.nativeIds != null && AdUnitIds.nativeIds.length()> 5) {
            String[] temps = AdUnitIds.nativeIds.split(",");
            adIds.addAll(Arrays.asList(temps));
        }
        NativeAdManager.getInstance().context = application;
        NativeAdManager manager = NativeAdManager.getInstance();
        // adIds is never null, so comparing it with a null manager.adIds gives false and triggers
        // the first build.
        if (!adIds.equals(manager.adIds)) {
            manager.adIds = adIds;
            List<NativeAdItem> queue = manager.adList;
            if (queue == null) {
                manager.adList = new ArrayList<>();
            } else {
                queue.clear();
            }
            for (String id : adIds) {
                // Blank ids, such as one between two commas, get no NativeAdItem, so adList can be
                // shorter than adIds.
                if (!TextUtils.isEmpty(id)) {
                    manager.adList.add(new NativeAdItem(id, null));
                }
            }
        }
        NativeAdManager primaryManager = NativeAdManager.getInstance();
        String currentUnitId;
        if (primaryManager.primaryAd == null || (currentUnitId = primaryManager.adUnitId) == null || !currentUnitId.equals(adUnitId)) {
            primaryManager.adUnitId = adUnitId;
            primaryManager.primaryAd = new NativeAdItem(adUnitId, null);
        }
        NativeAdManager.getInstance().loadAd();
    }

    /**
     * Reached from initialize either directly or through InitCallback. Native ads are configured
     * before interstitial ones.
     */
    public void onSdkReady(Application application, InitializationStatus initializationStatus) {
        configureNativeAds(application);
        configureInterstitialAds(application);
    }
}
