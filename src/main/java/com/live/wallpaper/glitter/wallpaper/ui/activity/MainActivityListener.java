package com.live.wallpaper.glitter.wallpaper.ui.activity;

import com.live.wallpaper.glitter.wallpaper.ui.listener.DailyGiftListener;

/**
 * The exit dialog's listener: carries the home screen whose pager and exit the dialog uses.
 */
public class MainActivityListener implements DailyGiftListener {

    public final MainActivity activity;

    public MainActivityListener(MainActivity activity) {
        this.activity = activity;
    }
}
