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
        setLevel(progress);
        adjustView.changed = true;
        if (adjustView.listener != null) {
            adjustView.listener.onAdjusted();
        }
    }

    /** Where this bar's progress goes; the density and speed bars override it. */
    protected void setLevel(int progress) {
        adjustView.sizeLevel = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
