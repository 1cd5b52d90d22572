package com.live.wallpaper.glitter.wallpaper.ui.activity;

import com.live.wallpaper.glitter.wallpaper.ui.listener.ExitDialogListener;

/**
 * The exit dialog's listener: carries the home screen whose pager and exit the dialog uses.
 */
public class MainActivityListener implements ExitDialogListener {

    public final MainActivity activity;

    public MainActivityListener(MainActivity activity) {
        this.activity = activity;
    }
}
