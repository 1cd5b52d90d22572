package com.live.wallpaper.glitter.wallpaper.views;

/**
 * Glitter speed bar of GlitterAdjustView: the bar's progress becomes speedLevel.
 */
public class SpeedSeekBarListener extends SizeSeekBarListener {

    public SpeedSeekBarListener(GlitterAdjustView adjustView) {
        super(adjustView);
    }

    @Override
    protected void setLevel(int progress) {
        adjustView.speedLevel = progress;
    }
}
