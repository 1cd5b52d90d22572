/*
 * Drives AppOpenManager through WallGlitterApplication.showAppOpenAd, with remote config setting
 * its rollout and the interval between shows. The static isShowingAd and lastShowTime, reset by
 * AdTestBase, carry the show state from one call to the next.
 */
package app.ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.AdStandIn;
import com.live.wallpaper.glitter.wallpaper.app.WallGlitterApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ads.AdTestBase;
import app.ads.AdUnitIds;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest extends AdTestBase {

    /**
     * Turns the app-open rollout fully on with the given interval in seconds, registers the
     * manager where showAppOpenAd looks for it and lets its first load finish.
     */
    private AppOpenManager loadedManager(String intervalSeconds) {
        config("mw_as_js", "{\"launch_as\":\"100\",\"launch_interval_sec\":\"" + intervalSeconds + "\"}");
        AppOpenManager manager = new AppOpenManager(app, AdUnitIds.appOpenId);
        WallGlitterApplication.appOpenManager = manager;
        manager.loadAd();
        idle();
        return manager;
    }

    @Test
    public void appOpenAdShowsOnReturnAndNotAgainInsideTheInterval() {
        AppOpenManager manager = loadedManager("60");
        assertTrue(manager.isAdAvailable());
        // A started activity gives the manager a screen to show on.
        Robolectric.buildActivity(Activity.class).setup();

        Object first = manager.appOpenAd;
        WallGlitterApplication.showAppOpenAd();
        // lastShowTime is set as soon as the show starts, before the looper runs.
        assertTrue(AppOpenManager.lastShowTime > 0);
        idle();
        // shown, dismissed, and the next ad loaded at once
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(first, manager.appOpenAd);

        long shownAt = AppOpenManager.lastShowTime;
        Object second = manager.appOpenAd;
        // Inside the 60-second interval this call must neither show nor replace the ad, and it
        // must leave lastShowTime as it was.
        WallGlitterApplication.showAppOpenAd();
        idle();
        assertSame(second, manager.appOpenAd);
        assertEquals(shownAt, AppOpenManager.lastShowTime);
    }

    @Test
    public void anAdThatFailsToShowMakesWayForAFreshLoad() {
        AppOpenManager manager = loadedManager("0");
        Object failing = manager.appOpenAd;
        AdStandIn.failShows = true;
        Robolectric.buildActivity(Activity.class).setup();
        WallGlitterApplication.showAppOpenAd();
        idle();
        // After the failed show, loadAd must fetch a new ad rather than keep the one that failed.
        manager.loadAd();
        idle();
        assertNotNull(manager.appOpenAd);
        assertNotSame(failing, manager.appOpenAd);
    }

    @Test
    public void theLastScreensLateStopLeavesTheNewScreenToShowOn() {
        AppOpenManager manager = new AppOpenManager(app, AdUnitIds.appOpenId);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // The first screen pauses before the second starts, but it is stopped and destroyed only
        // afterwards. Its late callbacks must not clear or replace the current activity.
        first.pause();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        first.stop().destroy();
        assertSame(second, manager.currentActivity);
    }

    @Test
    public void noLoadOutsideTheRollout() {
        // A rollout of 0 never passes, so loadAd must not even start a load.
        config("mw_as_js", "{\"launch_as\":\"0\"}");
        AppOpenManager manager = new AppOpenManager(app, AdUnitIds.appOpenId);
        manager.loadAd();
        idle();
        assertFalse(manager.isLoading);
        assertFalse(manager.isAdAvailable());
    }
}
