/*
 * Robolectric tests for LiveLockActivity, the lock screen the app draws itself. setUp writes a 4x4
 * PNG into app storage, stores it as a type 1 local wallpaper, turns live lock on and puts the
 * keyguard into restricted input mode, so every test opens the screen as on a locked device. The
 * tests cover the stored image and clock, unlocking by an upward swipe past unlockDistance,
 * falling back to the system wallpaper when no path is stored, finishing once the keyguard is
 * gone, and the clock resuming after the slider is reattached.
 */
package com.live.wallpaper.glitter.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.live.wallpaper.glitter.wallpaper.app.WallGlitterApplication;
import com.live.wallpaper.glitter.wallpaper.data.local.LocalWallpaper;
import com.live.wallpaper.glitter.wallpaper.databinding.ActivityLiveLockBinding;
import com.live.wallpaper.glitter.wallpaper.settings.SettingsManager;
import com.live.wallpaper.glitter.wallpaper.views.LockerSliderView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/** The app's own lock screen: opened by the screen turning off, showing the lock wallpaper and a clock. */
@RunWith(RobolectricTestRunner.class)
public class LiveLockActivityTest {
    private WallGlitterApplication app;
    private final SettingsManager settings = SettingsManager.Holder.INSTANCE;
    private String path;

    @Before
    public void setUp() throws Exception {
        app = (WallGlitterApplication) RuntimeEnvironment.getApplication();
        // isLocked is static and is set by the activity while it is shown; resetting it here keeps
        // one test's lock from leaking into the next.
        LiveLockActivity.isLocked = false;
        File png = new File(app.getFilesDir(), "lock.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        path = png.getPath();
        LocalWallpaper wallpaper = new LocalWallpaper();
        wallpaper.path = path;
        wallpaper.type = 1;
        settings.setLocalWallpaper(wallpaper);
        settings.setLiveLock(true);
        // Restricted input mode is what the keyguard reports while locked;
        // finishesOnceTheKeyguardIsGone turns it off to see the screen close.
        shadowOf(app.keyguardManager).setinRestrictedInputMode(true);
    }

    private ActivityController<LiveLockActivity> open(Intent intent) {
        ActivityController<LiveLockActivity> c = Robolectric.buildActivity(LiveLockActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /**
     * Sends a down, a midway move and an up, 50 ms apart, starting at y = 600 and moving up by dy.
     * For example, dy 300 passes y 450 and ends at y 300.
     */
    private static void swipe(LockerSliderView slider, float dy) {
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 600 - dy / 2, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 600 - dy, 0));
    }

    @Test
    public void showsStoredWallpaperAndClockAndSwipeUnlocks() {
        LiveLockActivity lock = open(new Intent(app, LiveLockActivity.class)).get();
        ActivityLiveLockBinding b = (ActivityLiveLockBinding) lock.binding;
        assertTrue(LiveLockActivity.isLocked);
        assertTrue(shadowOf(lock).getShowWhenLocked());
        // With a stored wallpaper the window must not show the system wallpaper behind it, so
        // FLAG_SHOW_WALLPAPER has to be clear.
        assertEquals(0, lock.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        assertTrue(b.liveLockGlSurface.hasWallpaper);
        assertEquals(path, b.liveLockGlSurface.textureView.previewInfo.filePath);
        assertNotNull(lock.sensorHelper);
        assertFalse(b.sliderView.binding.timeText.getText().toString().isEmpty());
        assertFalse(b.sliderView.binding.dateText.getText().toString().isEmpty());

        // A swipe of half the unlock distance leaves the screen up; one 10 px past it unlocks,
        // finishes the activity and clears the static lock flag.
        swipe(b.sliderView, b.sliderView.unlockDistance / 2);
        assertFalse(lock.isFinishing());
        swipe(b.sliderView, b.sliderView.unlockDistance + 10);
        assertTrue(lock.isFinishing());
        assertFalse(LiveLockActivity.isLocked);
    }

    @Test
    public void withoutStoredWallpaperTheSystemWallpaperShows() {
        // Removing the path key straight from the backing preferences leaves no stored wallpaper
        // path. In that case the activity shows the system wallpaper and creates no sensor helper.
        settings.preferences.sharedPreferences.edit().remove("local_wallpaper_path").commit();
        LiveLockActivity lock = open(new Intent(app, LiveLockActivity.class)).get();
        assertTrue((lock.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER) != 0);
        assertFalse(((ActivityLiveLockBinding) lock.binding).liveLockGlSurface.hasWallpaper);
        assertNull(lock.sensorHelper);
    }

    @Test
    public void finishesOnceTheKeyguardIsGone() {
        ActivityController<LiveLockActivity> c = open(new Intent(app, LiveLockActivity.class));
        assertFalse(c.get().isFinishing());
        shadowOf(app.keyguardManager).setinRestrictedInputMode(false);
        // Pausing and resuming makes the activity look at the keyguard again, and with restricted
        // mode now off it finishes.
        c.pause().resume();
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void clockRunsAgainAfterReattach() {
        LiveLockActivity lock = open(new Intent(app, LiveLockActivity.class)).get();
        LockerSliderView slider = ((ActivityLiveLockBinding) lock.binding).sliderView;
        ViewGroup parent = (ViewGroup) slider.getParent();
        parent.removeView(slider);
        // Blanking the time text before reattaching shows that the clock was written again after
        // attach, not left over from the first attach.
        slider.binding.timeText.setText("");
        parent.addView(slider);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(slider.binding.timeText.getText().toString().isEmpty());
    }
}
