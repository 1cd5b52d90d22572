/*
 * Tests InterstitialAdManager's show flow and its waterfall of ad slots, with load and show
 * failures switched through AdStandIn's flags.
 */
package app.ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.AdStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import app.ads.AdTestBase;
import app.ads.PrefsHelper;
import e.f.b.c.h.a.h20;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest extends AdTestBase {

    /**
     * Points the shared manager at the application with a fresh primary slot and lets its preload
     * finish on the main looper.
     */
    private InterstitialAdManager loadedManager() {
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        manager.context = app;
        manager.primaryAd = new AdSlot("ca-app-pub-0000000000000000/0000000002");
        manager.preloadAd();
        idle();
        return manager;
    }

    @Test
    public void showTellsTheCloseListenerAndKeepsTheInterval() {
        InterstitialAdManager manager = loadedManager();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // adShowNum is a show count kept as a string in prefs and may be absent, so the check
        // below expects null to become "1" and, for example, "4" to become "5".
        String before = PrefsHelper.getString(app, "sys", "adShowNum");
        boolean[] closed = {false};

        assertTrue(manager.showAd(activity, () -> closed[0] = true, "test"));
        // showAd first puts up a loading dialog; within the next 100 ms of looper time the dialog
        // goes and the close listener runs.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idleFor(100);
        assertFalse(loading.isShowing());
        assertTrue(closed[0]);
        // The shown ad is used up, so the slot reports not loaded until it is given a new ad.
        assertFalse(manager.primaryAd.loaded);
        assertEquals(String.valueOf(before == null ? 1 : Integer.parseInt(before) + 1),
                PrefsHelper.getString(app, "sys", "adShowNum"));

        // Even with a fresh ad in the slot, a second show right after is refused, because the
        // interval since the last show has not passed.
        manager.primaryAd.setAd(new e.f.b.c.h.a.h20(app, "id"));
        assertFalse(manager.showAd(activity, () -> { }, "test"));
    }

    @Test
    public void aShowThatThrowsStillTellsTheCloseListener() {
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        manager.context = app;
        manager.primaryAd = new AdSlot("ca-app-pub-0000000000000000/0000000002");
        // This ad's show throws, as it can on a finishing activity. showAd still reports true, and
        // the close listener must still run.
        manager.primaryAd.setAd(new h20(app, manager.primaryAd.adUnitId) {
            @Override
            public void show(Activity activity) {
                throw new IllegalStateException("the activity is finishing");
            }
        });
        boolean[] closed = {false};
        assertTrue(manager.showAd(Robolectric.buildActivity(Activity.class).setup().get(), () -> closed[0] = true, "test"));
        idleFor(100);
        assertTrue(closed[0]);
    }

    @Test
    public void waterfallMovesOnAfterAFailure() {
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        manager.context = app;
        manager.adQueue = new ArrayList<>(Arrays.asList(new AdSlot("a"), new AdSlot("b")));
        // failLoads is on only while slot 0's load is started. Slot 1's load, started from slot
        // 0's failure during idle, then succeeds.
        AdStandIn.failLoads = true;
        manager.loadAdAt(0);
        AdStandIn.failLoads = false;
        idle();
        assertFalse(manager.adQueue.get(0).loaded);
        assertTrue(manager.adQueue.get(1).loaded);
        // The slot that did load becomes the fallback ad.
        assertSame(manager.adQueue.get(1), manager.fallbackAd);
    }
}
