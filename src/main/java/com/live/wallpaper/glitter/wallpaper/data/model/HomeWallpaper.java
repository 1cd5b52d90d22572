package com.live.wallpaper.glitter.wallpaper.data.model;

/**
 * A change of what the home screen shows; the wallpaper lists rebind when one is published.
 */
public class HomeWallpaper {
}
