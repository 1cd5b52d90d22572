package com.live.wallpaper.glitter.wallpaper.views;

/**
 * Glitter density bar of GlitterAdjustView: the bar's progress becomes densityLevel.
 */
public class DensitySeekBarListener extends SizeSeekBarListener {

    public DensitySeekBarListener(GlitterAdjustView adjustView) {
        super(adjustView);
    }

    @Override
    protected void setLevel(int progress) {
        adjustView.densityLevel = progress;
    }
}
