package app.wallpaper.live.glitter.core.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;

import com.live.wallpaper.glitter.wallpaper.data.model.HomeWallpaper;
import com.live.wallpaper.glitter.wallpaper.settings.SettingsManager;

import app.ads.PrefsHelper;
import app.wallpaper.live.glitter.core.data.config.WallpaperConfig;

/**
 * The one place wallpaper configs are published: the detail screen writes liveConfig (system live
 * wallpaper) or directConfig (the app's lock screen), and AndroidWallpaperService observes
 * liveConfig. The published liveConfig is kept in MMKV, so a service started in a new process
 * gets it from the repository that process makes.
 */
public class WallpaperConfigRepository {

    public static class Holder {
        public static final WallpaperConfigRepository instance = new WallpaperConfigRepository();
    }

    private static final String PREFS = "wallpaper_config";
    private static final String LIVE_CONFIG = "live_config";

    public final MutableLiveData<WallpaperConfig> liveConfig;
    public final MutableLiveData<WallpaperConfig> directConfig = new MutableLiveData<>();
    public final MutableLiveData<HomeWallpaper> homeWallpaper = new MutableLiveData<>();
    public final LiveData<Boolean> phonePreview = SettingsManager.Holder.INSTANCE.phonePreviewState;
    public boolean directApply;

    public WallpaperConfigRepository() {
        WallpaperConfig stored = GsonUtils.fromJson(PrefsHelper.getString(null, PREFS, LIVE_CONFIG), WallpaperConfig.class);
        liveConfig = stored == null ? new MutableLiveData<>() : new MutableLiveData<>(stored);
    }

    public void publishLiveConfig(WallpaperConfig config) {
        liveConfig.setValue(config);
        PrefsHelper.putString(null, PREFS, LIVE_CONFIG, GsonUtils.toJson(config));
    }

    public static WallpaperConfigRepository getInstance() {
        return Holder.instance;
    }

    public void setDirectApply(boolean directApply) {
        this.directApply = directApply;
    }
}
