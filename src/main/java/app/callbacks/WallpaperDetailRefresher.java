package app.callbacks;

import com.live.wallpaper.glitter.wallpaper.ui.activity.WallpaperDetailActivity;

import e.f.b.c.a.b;

/**
 * Does the same as WallpaperDetailLoader: b() opens the main screen from the stored activity.
 */
public class WallpaperDetailRefresher extends b {

    public final WallpaperDetailActivity activity;

    public WallpaperDetailRefresher(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {
        WallpaperDetailActivity.openMainFromActivity(activity);
    }

}
