package com.live.wallpaper.glitter.wallpaper.views;

import android.widget.SeekBar;

/**
 * Glitter speed bar of GlitterAdjustView: the bar's progress becomes speedLevel, marks the view
 * changed and tells its listener.
 */
public class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final GlitterAdjustView adjustView;

    public SpeedSeekBarListener(GlitterAdjustView adjustView) {
        this.adjustView = adjustView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        adjustView.speedLevel = progress;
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
