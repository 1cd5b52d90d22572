package com.live.wallpaper.glitter.wallpaper.data.settings;

import app.wallpaper.live.glitter.core.data.config.GlitterSettings;

/**
 * Settings of one preview, filled from a downloaded material or a local wallpaper.
 */
public class LocalGlitterSettings extends GlitterSettings {

    /**
     * A new object each time, so previews never share their settings.
     */
    public static LocalGlitterSettings getDefault() {
        return new LocalGlitterSettings();
    }
}
