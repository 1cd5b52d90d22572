package app.callbacks;

import com.live.wallpaper.glitter.wallpaper.ui.activity.WallpaperDetailActivity;

import e.f.b.c.a.b;

/**
 * When b() is invoked, it opens the main screen from the stored detail activity.
 */
public class WallpaperDetailLoader extends b {

    public final WallpaperDetailActivity activity;

    public WallpaperDetailLoader(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {
        WallpaperDetailActivity.openMainFromActivity(activity);
    }

}
