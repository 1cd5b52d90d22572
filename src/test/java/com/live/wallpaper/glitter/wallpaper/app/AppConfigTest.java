/*
 * Robolectric creates WallGlitterApplication before the test runs; idling the main looper lets any
 * start work queued there finish before JsonConfig and MMKV are read.
 */
package com.live.wallpaper.glitter.wallpaper.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.loader.JsonConfig;
import app.rate.MmkvPreferences;

/**
 * The application's start takes the remote-config defaults (res/xml/remote_config.xml) into the
 * ad config and saves the rate settings into MMKV.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void startAppliesRemoteDefaultsAndSavesRateSettings() {
        WallGlitterApplication app = (WallGlitterApplication) RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        // A launch_interval_sec of 30 under mw_as_js is expected to come from the remote-config
        // defaults.
        assertEquals(30, JsonConfig.getIntConfig("mw_as_js", "launch_interval_sec"));
        String rate = MmkvPreferences.getString(app, "rate_prefs", "");
        // The saved JSON is the failure message, so a mismatch shows what was stored.
        assertTrue(rate, rate.contains("\"rateUser\""));
    }
}
