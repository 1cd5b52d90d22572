/*
 * Keeps the WallpaperDetailActivity given to its constructor in a final field and acts as a
 * WallpaperChooserListener bound to that activity.
 */
package app.callbacks;

import com.live.wallpaper.glitter.wallpaper.ui.activity.WallpaperDetailActivity;

import app.listeners.WallpaperChooserListener;

public class WallpaperDetailCallback implements WallpaperChooserListener {

    public final WallpaperDetailActivity activity;

    public WallpaperDetailCallback(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

}
