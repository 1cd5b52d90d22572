package app.callbacks;

import com.google.android.gms.ads.AdListener;
import com.live.wallpaper.glitter.wallpaper.ui.activity.WallpaperDetailActivity;

/**
 * Does the same as WallpaperDetailLoader: onAdClosed() opens the main screen from the stored activity.
 */
public class WallpaperDetailRefresher extends AdListener {

    public final WallpaperDetailActivity activity;

    public WallpaperDetailRefresher(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        WallpaperDetailActivity.openMainFromActivity(activity);
    }

}
