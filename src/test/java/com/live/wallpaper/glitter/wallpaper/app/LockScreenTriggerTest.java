/*
 * Sends ACTION_SCREEN_OFF to the application and reads the next started activity, changing one
 * condition per test. setUp clears LiveLockActivity.isLocked, stores a local wallpaper of type 1
 * and puts the shadow keyguard into restricted input mode. With those and live lock on, the lock
 * screen starts. Each other test turns the setting off or breaks one of the conditions from setUp.
 */
package com.live.wallpaper.glitter.wallpaper.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.live.wallpaper.glitter.wallpaper.data.local.LocalWallpaper;
import com.live.wallpaper.glitter.wallpaper.settings.SettingsManager;
import com.live.wallpaper.glitter.wallpaper.ui.activity.LiveLockActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The screen-off broadcast opens the app's lock screen only when the setting is on, the keyguard
 * is showing, there is something of ours to show and no lock screen is up yet.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTriggerTest {
    private WallGlitterApplication app;
    /**
     * The settings singleton is shared by all tests, so setUp rewrites the wallpaper each time and
     * every test sets live lock itself.
     */
    private final SettingsManager settings = SettingsManager.Holder.INSTANCE;

    @Before
    public void setUp() {
        app = (WallGlitterApplication) RuntimeEnvironment.getApplication();
        // isLocked is static and outlives a test; clearing it keeps a true from an earlier test
        // from blocking the next one.
        LiveLockActivity.isLocked = false;
        LocalWallpaper wallpaper = new LocalWallpaper();
        wallpaper.path = app.getFilesDir() + "/material/lock.png";
        wallpaper.type = 1;
        settings.setLocalWallpaper(wallpaper);
        // Restricted input mode set to true is the keyguard-showing condition here;
        // keyguardNotShowingStartsNothing sets it back to false.
        shadowOf(app.keyguardManager).setinRestrictedInputMode(true);
    }

    private Intent screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Robolectric delivers the broadcast on the main looper, so it is idled before the started
        // activity is read; null means nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenOffWithSettingOnStartsLockScreen() {
        settings.setLiveLock(true);
        // Turning the setting on shows up in app.enableLockScreen at once.
        assertTrue(app.enableLockScreen);
        Intent started = screenOff();
        assertEquals(LiveLockActivity.class.getName(), started.getComponent().getClassName());
        // The lock screen is started from the application, not an activity, so the intent must
        // carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void settingOffStartsNothing() {
        settings.setLiveLock(false);
        assertNull(screenOff());
    }

    @Test
    public void keyguardNotShowingStartsNothing() {
        settings.setLiveLock(true);
        shadowOf(app.keyguardManager).setinRestrictedInputMode(false);
        assertNull(screenOff());
    }

    @Test
    public void noSecondLockScreenWhileOneIsUp() {
        settings.setLiveLock(true);
        LiveLockActivity.isLocked = true;
        assertNull(screenOff());
    }

    @Test
    public void nothingToShowStartsNothing() {
        settings.setLiveLock(true);
        // Removing local_wallpaper_path leaves nothing to show, the only condition changed in this
        // test.
        settings.preferences.sharedPreferences.edit().remove("local_wallpaper_path").commit();
        assertNull(screenOff());
    }
}
