package com.live.wallpaper.glitter.wallpaper.views;

import android.widget.SeekBar;

/**
 * Glitter density bar of GlitterAdjustView: the bar's progress becomes densityLevel, marks the view
 * changed and tells its listener.
 */
public class DensitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final GlitterAdjustView adjustView;

    public DensitySeekBarListener(GlitterAdjustView adjustView) {
        this.adjustView = adjustView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        adjustView.densityLevel = progress;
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
