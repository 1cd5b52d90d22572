package com.live.wallpaper.glitter.wallpaper.data.local;

/**
 * The wallpaper applied to the app's own lock screen: its local file or folder and its type
 * (1 glitter, 2 4D, 3 video).
 */
public class LocalWallpaper {
    public String path;
    public int type;
}
