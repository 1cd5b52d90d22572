/*
 * Drives RewardAdManager through load and show, checking which callbacks fire and which ad object
 * it holds afterwards. Each test starts from loadedManager, which writes the gift config, asks the
 * manager to load and idles the looper so the load has finished or failed. A Recorder logs
 * callbacks as strings, so a whole sequence is checked in one assertion. The AdStandIn flags
 * failShows and failLoads switch shows or loads to failure for a single test.
 */
package app.ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;

import com.google.android.gms.ads.AdStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdTestBase;

@RunWith(RobolectricTestRunner.class)
public class RewardAdManagerTest extends AdTestBase {

    /**
     * Records callbacks in arrival order; a dismissal carries its rewarded flag, as in
     * "dismissed:true", so a rewarded close differs from an unrewarded one.
     */
    private static class Recorder extends RewardAdManager.RewardCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onDismissed(boolean rewarded) {
            events.add("dismissed:" + rewarded);
        }

        @Override
        public void onFailed() {
            events.add("failed");
        }
    }

    private RewardAdManager loadedManager() {
        // The config is written before the manager is obtained and loads, so anything it reads
        // from mw_gift_js during these calls sees this value.
        config("mw_gift_js", "{\"gift_adshow\":\"100\"}");
        RewardAdManager manager = RewardAdManager.getInstance(app);
        manager.loadAd();
        // Runs pending looper work so the load has completed or failed before the manager is
        // handed back.
        idle();
        return manager;
    }

    @Test
    public void rewardedShowGrantsTheRewardAndLoadsTheNext() {
        RewardAdManager manager = loadedManager();
        // Keeping the shown ad lets the later assertNotSame prove that a new ad was loaded after
        // the dismissal rather than the old one kept.
        Object shown = manager.rewardedAd;
        assertNotNull(shown);

        Recorder callback = new Recorder();
        manager.showAd(Robolectric.buildActivity(Activity.class).setup().get(), callback);
        idle();
        assertEquals(List.of("dismissed:true"), callback.events);
        assertNotNull(manager.rewardedAd);
        assertNotSame(shown, manager.rewardedAd);
    }

    @Test
    public void anAdThatFailsToShowMakesWayForAFreshLoad() {
        RewardAdManager manager = loadedManager();
        Object failing = manager.rewardedAd;
        // With shows failing, the callback must get only "failed" and no dismissal.
        AdStandIn.failShows = true;
        Recorder callback = new Recorder();
        manager.showAd(Robolectric.buildActivity(Activity.class).setup().get(), callback);
        idle();
        assertEquals(List.of("failed"), callback.events);
        // The reload here is explicit, so the test checks that the failed ad does not block a
        // fresh load, not that the manager reloads by itself.
        manager.loadAd();
        idle();
        assertNotNull(manager.rewardedAd);
        assertNotSame(failing, manager.rewardedAd);
    }

    @Test
    public void showWithoutALoadedAdFailsAtOnce() {
        // Loads fail before loadedManager runs, so no ad is held; no idle() comes before the
        // assertion, so the failure must be reported synchronously inside showAd.
        AdStandIn.failLoads = true;
        RewardAdManager manager = loadedManager();
        Recorder callback = new Recorder();
        manager.showAd(Robolectric.buildActivity(Activity.class).setup().get(), callback);
        assertEquals(List.of("failed"), callback.events);
    }
}
