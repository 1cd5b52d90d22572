package app.wallpaper.live.glitter.core.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.live.wallpaper.glitter.wallpaper.data.model.HomeWallpaper;
import com.live.wallpaper.glitter.wallpaper.settings.SettingsManager;

import app.wallpaper.live.glitter.core.data.config.WallpaperConfig;

/**
 * The one place wallpaper configs are published: the detail screen writes liveConfig (system live
 * wallpaper) or directConfig (the app's lock screen), and AndroidWallpaperService observes
 * liveConfig.
 */
public class WallpaperConfigRepository {

    public static class Holder {
        public static final WallpaperConfigRepository instance = new WallpaperConfigRepository();
        public static final WallpaperConfigRepository INSTANCE = instance;
    }

    public final MutableLiveData<WallpaperConfig> liveConfig = new MutableLiveData<>();
    public final MutableLiveData<WallpaperConfig> directConfig = new MutableLiveData<>();
    public final MutableLiveData<HomeWallpaper> homeWallpaper = new MutableLiveData<>();
    public final LiveData<Boolean> phonePreview = SettingsManager.Holder.INSTANCE.phonePreviewState;
    public boolean directApply;

    public static WallpaperConfigRepository getInstance() {
        return Holder.instance;
    }

    public void setDirectApply(boolean directApply) {
        this.directApply = directApply;
    }
}
