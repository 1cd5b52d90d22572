package app.callbacks;

import com.google.android.gms.ads.AdListener;
import com.live.wallpaper.glitter.wallpaper.ui.activity.WallpaperDetailActivity;

/**
 * When the ad has closed, it opens the main screen from the stored detail activity.
 */
public class WallpaperDetailLoader extends AdListener {

    public final WallpaperDetailActivity activity;

    public WallpaperDetailLoader(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        WallpaperDetailActivity.openMainFromActivity(activity);
    }

}
