/*
 * Offers where to apply the current wallpaper: home screen, lock screen, both, or cancel. Every
 * button routes through onClick, which acts only when a listener is set and then always dismisses.
 * The listener is cast to WallpaperDetailCallback to reach its WallpaperDetailActivity, whose
 * static apply methods do the actual work. Each of the three choices logs a Flurry event named
 * from the activity's analytics prefix for its material plus "_chooser". The event carries a click
 * kind and the material name, under a key that differs per choice.
 */
package com.live.wallpaper.glitter.wallpaper.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.base.BaseDialog;
import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial;
import com.live.wallpaper.glitter.wallpaper.databinding.DialogWallpaperSettingChooserBinding;
import com.live.wallpaper.glitter.wallpaper.ui.activity.WallpaperDetailActivity;
import app.callbacks.WallpaperDetailCallback;
import app.listeners.WallpaperChooserListener;
import app.platform.services.api.internal.helpers.ViewHelper;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

public class WallpaperSettingChooserDialog {

    public static class Builder extends
        BaseDialog.Builder<Builder> implements View.OnClickListener {

    public final DialogWallpaperSettingChooserBinding binding;
    public WallpaperChooserListener listener;

    public Builder(FragmentActivity activity) {
        super(activity);

        binding = DialogWallpaperSettingChooserBinding
                .inflate(LayoutInflater.from(activity), new FrameLayout(activity), false);
        setContentView(binding.getRoot());
        ViewHelper.fitNavigationBar(binding.dialogCancel);
        binding.lockScreen.setOnClickListener(this);
        binding.homeScreen.setOnClickListener(this);
        binding.homeLockScreen.setOnClickListener(this);
        binding.dialogCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, every button, including a wallpaper choice, only dismisses. The
        // cancel button matches none of the branches, so it too only dismisses.
        if (listener != null) {
            int viewId = v.getId();
            // Logged in place of the name when the activity has no material, for example
            // {click=lock, clickLock=unknown}.
            String fallbackName = "unknown";
            if (viewId == R.id.home_screen) {
                // Throws ClassCastException if the listener is any other WallpaperChooserListener,
                // and the exception escapes before dismiss runs.
                WallpaperDetailCallback callback = (WallpaperDetailCallback) listener;
                WallpaperDetailActivity.applyHomeWallpaper(callback.activity);
                HashMap<String, String> map = new HashMap<>();
                map.put("click", "home");
                WallPaperMaterial material = callback.activity.material;
                map.put("clickHome", material != null ? material.getName() : fallbackName);
                WallpaperDetailActivity activity = callback.activity;
                FlurryAgent.logEvent(activity.getAnalyticsPrefix(activity.material) + "_chooser", map);
            } else if (viewId == R.id.lock_screen) {
                WallpaperDetailCallback callback = (WallpaperDetailCallback) listener;
                // The lock-only branch passes true and the combined branch passes false; what the
                // flag changes is decided inside WallpaperDetailActivity.
                WallpaperDetailActivity.applyLockWallpaper(callback.activity, true);
                HashMap<String, String> map = new HashMap<>();
                map.put("click", "lock");
                WallPaperMaterial material = callback.activity.material;
                map.put("clickLock", material != null ? material.getName() : fallbackName);
                WallpaperDetailActivity activity = callback.activity;
                FlurryAgent.logEvent(activity.getAnalyticsPrefix(activity.material) + "_chooser", map);
            } else if (viewId == R.id.home_lock_screen) {
                WallpaperDetailCallback callback = (WallpaperDetailCallback) listener;
                // In the combined case the lock screen is applied before the home screen.
                WallpaperDetailActivity.applyLockWallpaper(callback.activity, false);
                WallpaperDetailActivity.applyHomeWallpaper(callback.activity);
                HashMap<String, String> map = new HashMap<>();
                map.put("click", "home_lock");
                WallPaperMaterial material = callback.activity.material;
                map.put("clickHomeLock", material != null ? material.getName() : fallbackName);
                WallpaperDetailActivity activity = callback.activity;
                FlurryAgent.logEvent(activity.getAnalyticsPrefix(activity.material) + "_chooser", map);
            }
        }
        dismiss();
    }

    /**
     * Same effect as assigning the public field. It must happen before a click for any wallpaper
     * to be applied.
     */
    public void setListener(WallpaperChooserListener listener) {
        this.listener = listener;
    }

}
}
