package wallpaper.renderer;

/**
 * Asked by a scene or renderer when a new frame should be drawn.
 */
public interface FrameListener {
    void requestRender();
}
