package com.live.wallpaper.glitter.wallpaper.data.model;

/**
 * What the home screen shows as its wallpaper right now; the lists rebind when it changes.
 */
public class HomeWallpaper {

    /** True when the system's live wallpaper is this app's wallpaper service. */
    public final boolean ours;

    public HomeWallpaper(boolean ours) {
        this.ours = ours;
    }
}
