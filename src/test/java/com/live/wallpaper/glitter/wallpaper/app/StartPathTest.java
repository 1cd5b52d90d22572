package com.live.wallpaper.glitter.wallpaper.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.live.wallpaper.glitter.wallpaper.ui.activity.LaunchActivity;
import com.live.wallpaper.glitter.wallpaper.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.ads.loader.AppOpenManager;
import app.glitter.wallpaper.common.core.network.ApiHosts;
import app.lifecycle.Foreground;

/**
 * The splash opens the home screen 1.6 s after it starts; coming back to the app later shows the
 * app-open ad.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.CATALOGUE_PROPERTY);
        System.clearProperty(ApiHosts.GIFT_PROPERTY);
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void splashOpensMainAfterDelay() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Idling 1500 ms and then 100 ms more places the hand-off after 1500 ms and no later than
        // 1600 ms.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertNull(nextStarted());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The splash finishes itself once it has opened the home screen.
        assertTrue(launch.isFinishing());
    }

    @Test
    public void appOpenAdShowsOnReturnToForegroundOnly() {
        System.setProperty(ApiHosts.CATALOGUE_PROPERTY, "http://127.0.0.1:9");
        System.setProperty(ApiHosts.GIFT_PROPERTY, "http://127.0.0.1:9");
        // lastShowTime is static; zeroing it lets the test read it as shown or not shown during
        // this run only.
        AppOpenManager.lastShowTime = 0;
        // Foreground.instance lives as long as the process, while Robolectric makes a new
        // application for each test: it is registered once with this test's application.
        Application app = RuntimeEnvironment.getApplication();
        // Unregistering before registering keeps the callbacks from being added twice if this
        // application already holds them.
        app.unregisterActivityLifecycleCallbacks(Foreground.instance);
        app.registerActivityLifecycleCallbacks(Foreground.instance);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        // A second of looper time after the first launch would give an ad time to show;
        // lastShowTime staying 0 means a cold start shows none.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(0, AppOpenManager.lastShowTime);

        // Pause and stop send the app to the background through the lifecycle callbacks; restart
        // and resume bring it back, and the ad is expected then.
        main.pause().stop();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        main.restart().resume();
        assertTrue(AppOpenManager.lastShowTime > 0);
    }
}
