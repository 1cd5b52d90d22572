/*
 * Keeps the user's settings in the "app_settings" preferences file. Holder creates the one shared
 * instance from the application context, the two toggles are mirrored into LiveData so screens can
 * observe them, and the lock-screen wallpaper is stored as a path and a type.
 */
package com.live.wallpaper.glitter.wallpaper.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.Utils;
import com.live.wallpaper.glitter.wallpaper.data.local.LocalWallpaper;

/**
 * The user's settings: the lock-screen toggle, the phone-preview toggle and the wallpaper applied
 * to the app's lock screen, kept in one preferences file.
 */
public class SettingsManager {

    public static class Holder {
        /**
         * The instance is created the first time Holder is touched, which the class-loading rules
         * make thread-safe.
         */
        public static final SettingsManager INSTANCE = new SettingsManager(Utils.getApp());
    }

    public static class Prefs {
        public final SharedPreferences sharedPreferences;

        public Prefs(Context context) {
            sharedPreferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        }
    }

    public final Prefs preferences;
    public final MutableLiveData<Boolean> liveLockState;
    public final MutableLiveData<Boolean> phonePreviewState;

    public SettingsManager(Context context) {
        preferences = new Prefs(context);
        // Initial values are read from disk once, at construction, and a key never written reads
        // as false.
        liveLockState = new MutableLiveData<>(preferences.sharedPreferences.getBoolean("live_lock", false));
        phonePreviewState = new MutableLiveData<>(preferences.sharedPreferences.getBoolean("phone_preview", false));
    }

    public void setLiveLock(boolean enabled) {
        preferences.sharedPreferences.edit().putBoolean("live_lock", enabled).apply();
        // The preference is queued with apply and then observers get the value, and setValue has
        // to be called on the main thread.
        liveLockState.setValue(enabled);
    }

    /**
     * The wallpaper applied to the lock screen, or null when none was applied.
     */
    public LocalWallpaper getLocalWallpaper() {
        String path = preferences.sharedPreferences.getString("local_wallpaper_path", null);
        // A missing or empty path means no wallpaper, whatever type is stored.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        LocalWallpaper wallpaper = new LocalWallpaper();
        wallpaper.path = path;
        wallpaper.type = preferences.sharedPreferences.getInt("local_wallpaper_type", 0);
        return wallpaper;
    }

    public void setLocalWallpaper(LocalWallpaper wallpaper) {
        // Path and type go in one edit, so they are applied together, and a null path removes the
        // key, after which getLocalWallpaper returns null.
        preferences.sharedPreferences.edit()
                .putString("local_wallpaper_path", wallpaper.path)
                .putInt("local_wallpaper_type", wallpaper.type)
                .apply();
    }
}
