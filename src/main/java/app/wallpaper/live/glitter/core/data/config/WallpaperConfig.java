package app.wallpaper.live.glitter.core.data.config;

import com.live.wallpaper.glitter.wallpaper.engine.glitter.GlitterManager;

/**
 * The settings published for a wallpaper: for the system live wallpaper (liveConfig) or for the
 * app's own lock screen (directConfig).
 */
public class WallpaperConfig extends GlitterSettings {
    public String previewUrl;
    /** True for the system live wallpaper, false for a static (lock-screen) apply. */
    public boolean live;

    public static WallpaperConfig createLive() {
        WallpaperConfig config = new WallpaperConfig();
        config.live = true;
        return config;
    }

    public static WallpaperConfig createStatic() {
        return new WallpaperConfig();
    }

    /**
     * The glitter settings last saved by the editor.
     */
    public static GlitterSettings getGlitterSettings() {
        return GlitterManager.getInstance().getSettings();
    }

    /**
     * Keeps the editor levels within 0..100 and falls back to the preview image for bigImage.
     */
    public void normalize() {
        particleSize = Math.max(0, Math.min(100, particleSize));
        particleSpeed = Math.max(0, Math.min(100, particleSpeed));
        particleCount = Math.max(0, Math.min(100, particleCount));
        if (bigImage == null) {
            bigImage = previewUrl;
        }
    }
}
