/*
 * Draws the chosen local wallpaper on a GL surface over the keyguard and closes when a slider
 * swipe confirms unlock or when the device turns out to be unlocked. initView shows the window
 * over the lock screen and reads the wallpaper from SettingsManager. For types 1 and 2 it also
 * creates a ProgressTracker, whose sensor events are forwarded to the surface. Rendering and the
 * tracker run between onStart and onStop, and onDestroy releases the renderer and stops the
 * tracker.
 */
package com.live.wallpaper.glitter.wallpaper.ui.activity;

import android.app.KeyguardManager;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.SensorEvent;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.live.wallpaper.glitter.wallpaper.app.WallGlitterApplication;
import com.live.wallpaper.glitter.wallpaper.base.BaseActivity;
import com.live.wallpaper.glitter.wallpaper.data.local.LocalWallpaper;
import com.live.wallpaper.glitter.wallpaper.databinding.ActivityLiveLockBinding;
import com.live.wallpaper.glitter.wallpaper.ui.widget.sensor.ProgressTracker;
import com.live.wallpaper.glitter.wallpaper.settings.SettingsManager;
import com.live.wallpaper.glitter.wallpaper.views.LockerSliderView;

import app.platform.services.api.internal.helpers.ViewHelper;

public class LiveLockActivity extends BaseActivity implements ProgressTracker.ProgressListener {

    /**
     * True from initView until finish; it is not cleared in onDestroy.
     */
    public static boolean isLocked = false;

    public LocalWallpaper localWallpaper;
    public ProgressTracker sensorHelper;

    /**
     * Called by ProgressTracker; passes each sensor reading unchanged to the GL surface.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        ((ActivityLiveLockBinding) binding).liveLockGlSurface.setSensorEvent(event);
    }

    @Override
    @NonNull
    public ViewBinding createViewBinding() {
        return ActivityLiveLockBinding.inflate(getLayoutInflater());
    }

    @Override
    public void finish() {
        super.finish();
        isLocked = false;
    }

    @Override
    public void initView() {
        isLocked = true;
        // Before API 27 the window flag shows the page over the keyguard; from API 27 on,
        // setShowWhenLocked is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        } else {
            setShowWhenLocked(true);
        }
        localWallpaper = SettingsManager.Holder.INSTANCE.getLocalWallpaper();
        ViewHelper.setStatusBarLightMode(this, false);
        ViewHelper.setStatusBarColor(this, Color.TRANSPARENT);

        // A swipe past the slider's threshold unlocks: this screen closes.
        ((ActivityLiveLockBinding) binding).sliderView.setListener(new UnlockListener() {
            @Override
            public void onUnlockConfirm() {
                finish();
            }
        });

        // With no wallpaper or an empty path, the system wallpaper is shown behind the window and
        // the slider is reset; the surface gets no path and no tracker is created.
        if (localWallpaper == null || TextUtils.isEmpty(localWallpaper.path)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
            ((ActivityLiveLockBinding) binding).sliderView.reset();
            return;
        }
        // Only types 1 and 2 get a sensor tracker, built with 60 as its third argument; other
        // types render without sensor input.
        if (localWallpaper.type == 1 || localWallpaper.type == 2) {
            sensorHelper = new ProgressTracker(getApplicationContext(), this, 60);
        }
        ((ActivityLiveLockBinding) binding).liveLockGlSurface.setLocalWallpaperPath(localWallpaper);
    }

    @Override
    public void onDestroy() {
        // The tracker is stopped and then set to null, so the null checks in onStart and onStop
        // skip it afterwards.
        super.onDestroy();
        ((ActivityLiveLockBinding) binding).liveLockGlSurface.releaseRender();
        if (sensorHelper != null) {
            sensorHelper.stop();
            sensorHelper = null;
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the keyguard is no longer in restricted input mode, the device is unlocked and the
        // page closes itself; a null manager skips the check.
        KeyguardManager keyguardManager = WallGlitterApplication.instance.keyguardManager;
        if (keyguardManager != null && !keyguardManager.inKeyguardRestrictedInputMode()) {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The same unlock check as in onResume, done before rendering resumes, so on an unlocked
        // device the surface and the tracker are not started here.
        KeyguardManager keyguardManager = WallGlitterApplication.instance.keyguardManager;
        if (keyguardManager != null && !keyguardManager.inKeyguardRestrictedInputMode()) {
            finish();
            return;
        }
        ((ActivityLiveLockBinding) binding).liveLockGlSurface.resumeRender(false);
        if (sensorHelper != null) {
            sensorHelper.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ((ActivityLiveLockBinding) binding).liveLockGlSurface.pauseRender();
        if (sensorHelper != null) {
            sensorHelper.stop();
        }
    }

    /**
     * The slider's listener: told when a swipe passed the unlock distance.
     */
    public interface UnlockListener extends LockerSliderView.SliderListener {
        void onUnlockConfirm();
    }
}
