package app.wallpaper.live.glitter.core.data.config;

/**
 * What one wallpaper shows and how: the material (type and local file) and the glitter adjustments
 * made in the editor. The scenes, the previews, the live wallpaper and the editor all read this one
 * class.
 */
public class GlitterSettings {
    /** 1 = glitter image, 2 = 4D layer folder (config.json), 3 = video file. */
    public int sourceType;
    /** The local file (types 1 and 3) or folder (type 2) of the material. */
    public String filePath;
    public String name;
    /** Background image shown before the GL preview draws (URL or path). */
    public String bigImage;

    /** Editor levels, 0..100; 50 is the scene's normal size, speed and density. */
    public int particleSize = 50;
    public int particleSpeed = 50;
    public int particleCount = 50;
    /** 3D toggle: the picture follows the device tilt. */
    public boolean sensorEnabled = true;
    /** Glitter points follow the picture (edges or brightness) instead of random places. */
    public boolean autoDetect = true;
    /** Blend the tile texture over the bright parts of the picture. */
    public boolean texture;
    /** Pick the dark parts of the picture instead of the bright ones. */
    public boolean invert;

    /** Parallax level of the glitter scene. */
    public int level = 10;
    public int variant;
    /** 4D scenes: speed and range, read from the folder's config.json. */
    public int speed;
    public int range;

    public void setAutoDetect(boolean autoDetect) {
        this.autoDetect = autoDetect;
    }

    public void setTexture(boolean texture) {
        this.texture = texture;
    }

    public void setInvert(boolean invert) {
        this.invert = invert;
    }

    public void setDensityLevel(int level) {
        this.particleCount = level;
    }

    public void setSpeedLevel(int level) {
        this.particleSpeed = level;
    }

    public void setSizeLevel(int level) {
        this.particleSize = level;
    }

    public void setSensorEnabled(boolean use3d) {
        this.sensorEnabled = use3d;
    }
}
