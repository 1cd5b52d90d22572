/*
 * Tests NativeAdManager's full-screen native ad. Showing it starts AdNativeActivity for a result,
 * and the screen keeps a cover up for a moment and closes only by its close button or after a
 * click. The load waterfall must move past timeouts and failures. Before each test the rollout is
 * enabled, as_interval is set to 5000, ac_na_cover and na_usekeyback are set to 0, and a primary
 * ad is loaded.
 */
package app.ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdStandIn;
import com.live.wallpaper.glitter.wallpaper.libads.R;
import com.live.wallpaper.glitter.wallpaper.libads.admob.AdNativeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.ads.AdTestBase;
import e.f.b.c.h.a.c80;

@RunWith(RobolectricTestRunner.class)
public class NativeAdManagerTest extends AdTestBase {
    private NativeAdManager manager;

    @Before
    public void loadPrimary() throws Exception {
        config("mw_as_js", "{\"inter_native_as\":\"100\",\"as_interval\":\"5000\"}");
        config("mw_nast_js", "{\"ac_na_cover\":\"0\",\"na_usekeyback\":\"0\"}");
        manager = NativeAdManager.getInstance();
        manager.context = app;
        manager.primaryAd = new NativeAdItem("ca-app-pub-0000000000000000/0000000003", null);
        manager.loadAd();
        idle();
    }

    private AdNativeActivity showAdScreen() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertTrue(manager.showAd(host, "test"));
        // A second call is refused while the first show is under way.
        assertFalse(manager.showAd(host, "test"));
        // The ad screen is started within 100 ms of looper time.
        idleFor(100);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(34, started.requestCode);
        assertEquals(AdNativeActivity.class.getName(), started.intent.getComponent().getClassName());
        // The screen is built from the very intent the host was asked to start.
        return Robolectric.buildActivity(AdNativeActivity.class, started.intent).setup().get();
    }

    @Test
    public void showOpensTheAdScreenWithTheHeadlineUnderACover() throws Exception {
        String headline = ((c80) manager.primaryAd.nativeAd).a.s();
        AdNativeActivity screen = showAdScreen();
        assertEquals(headline, ((TextView) screen.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ly_cover).getVisibility());
        // The cover is up when the screen opens and is gone within 800 ms.
        idleFor(800);
        assertEquals(View.GONE, screen.findViewById(R.id.ly_cover).getVisibility());

        // Back leaves the screen open; only the close button finishes it.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.closeButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anAdClickClosesTheScreenAndLoadsAnother() throws Exception {
        AdNativeActivity screen = showAdScreen();
        NativeAdItem item = screen.adItem;
        // A click on the call to action drops the screen's ad and reloads the item at once, but
        // the screen finishes only 100 ms later.
        screen.adView.getCallToActionView().performClick();
        idle();
        assertNull(screen.adItem);
        assertFalse(screen.isFinishing());
        assertTrue(item.isLoadedFlag());
        assertNotNull(item.nativeAd);
        idleFor(100);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void waterfallMovesOnAfterATimeout() {
        manager.primaryAd = null;
        manager.loading = false;
        manager.adList = new ArrayList<>(Arrays.asList(new NativeAdItem("a", null), new NativeAdItem("b", null)));
        // Each load now takes 60 s, longer than the manager waits. By 30 s it has timed out and
        // slot 1 is loading.
        AdStandIn.loadDelayMillis = 60_000;
        manager.loadAdAt(0);
        idleFor(30_000);
        assertTrue(manager.timedOut);
        assertTrue(manager.adList.get(1).isLoading());
        // After another 60 s, a late load has filled secondaryAd.
        idleFor(60_000);
        assertNotNull(manager.secondaryAd);
    }

    @Test
    public void aFreshPassAfterATimeoutMovesOnAtAFailure() {
        manager.primaryAd = null;
        manager.adList = new ArrayList<>(Arrays.asList(new NativeAdItem("a", null), new NativeAdItem("b", null)));
        AdStandIn.loadDelayMillis = 60_000;
        manager.loadAdAt(0);
        idleFor(30_000);
        assertTrue(manager.timedOut);
        AdStandIn.loadDelayMillis = 0;
        AdStandIn.failLoads = true;
        // A second pass from slot 0, where loads fail at once, must run through to the end and
        // leave slot 1 no longer loading, even though the first pass timed out.
        manager.loadAdAt(0);
        idle();
        assertFalse(manager.adList.get(1).isLoading());
    }

    @Test
    public void aListFailureKeepsTheShowUnderWay() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertTrue(manager.showAd(host, "test"));
        // While a show is waiting, a failure in the list waterfall must not cancel it, so the ad
        // screen is still started with request code 34.
        manager.adList = new ArrayList<>(Arrays.asList(new NativeAdItem("a", null)));
        AdStandIn.failLoads = true;
        manager.loadAdAt(0);
        idleFor(100);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(34, started.requestCode);
    }
}
