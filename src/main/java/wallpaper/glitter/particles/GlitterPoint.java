package wallpaper.glitter.particles;

/**
 * A place for glitter, normalised to 0..1 across the picture (x to the right, y downwards).
 */
public class GlitterPoint {
    public final float x;
    public final float y;

    public GlitterPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
