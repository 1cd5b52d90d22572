package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.google.android.gms.ads.AdStandIn;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.ads.loader.AppOpenManager;
import e.f.b.c.h.a.zs;
import app.ads.loader.InterstitialAdManager;
import app.ads.loader.JsonConfig;
import app.ads.loader.NativeAdManager;
import app.ads.loader.RewardAdManager;

/**
 * Lets the application's start finish, then gives each test fresh ad managers and its own remote
 * config values (through JsonConfig's cache).
 */
public abstract class AdTestBase {
    protected Application app;

    @Before
    public void resetAds() {
        app = RuntimeEnvironment.getApplication();
        idle();
        JsonConfig.cache.clear();
        // The SDK stand-in's start state is static; a start posted at the end of an earlier test
        // never ran once that test's looper was dropped, so every test starts the SDK afresh.
        ReflectionHelpers.setStaticField(zs.class, "instance", null);
        InterstitialAdManager.instance = null;
        NativeAdManager.instance = null;
        RewardAdManager.instance = null;
        RewardAdManager.isShowing = false;
        AppOpenManager.isShowingAd = false;
        AppOpenManager.lastShowTime = 0;
    }

    @After
    public void restoreStandIns() {
        AdStandIn.failLoads = false;
        AdStandIn.failShows = false;
        AdStandIn.loadDelayMillis = 0;
    }

    protected static void config(String key, String json) {
        JsonConfig.cache.put(key, JSON.parseObject(json));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
