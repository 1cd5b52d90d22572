package com.live.wallpaper.glitter.wallpaper.ui.listener;

/**
 * Marker for the listener the exit dialog is given by the home screen.
 */
public interface DailyGiftListener {
}
