package app.wallpaper;

import androidx.lifecycle.LiveData;

import com.live.wallpaper.glitter.wallpaper.settings.SettingsManager;

/**
 * Whether the app's own lock-screen wallpaper is switched on: the lock setting's live value.
 */
public class WallpaperServiceManager {

    public static class Holder {
        public static final WallpaperServiceManager INSTANCE = new WallpaperServiceManager();
    }

    public final LiveData<Boolean> liveLockState = SettingsManager.Holder.INSTANCE.liveLockState;
}
