package com.live.wallpaper.glitter.wallpaper.views;

import android.widget.SeekBar;

/**
 * Glitter size bar of GlitterAdjustView: the bar's progress becomes sizeLevel, marks the view
 * changed and tells its listener.
 */
public class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final GlitterAdjustView adjustView;

    public SizeSeekBarListener(GlitterAdjustView adjustView) {
        this.adjustView = adjustView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        adjustView.sizeLevel = progress;
        adjustView.changed = true;
        if (adjustView.listener != null) {
            adjustView.listener.onAdjusted();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
