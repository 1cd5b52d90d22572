package wallpaper.renderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.wallpaper.live.glitter.core.data.config.GlitterSettings;

/**
 * One wallpaper scene (glitter, 4D layers or video) drawn by a host renderer on its GL thread.
 */
public interface GlRenderer {
    void onSurfaceCreated(GL10 gl, EGLConfig config);

    void onSurfaceChanged(GL10 gl, int width, int height);

    /** Returns whether anything was drawn. */
    boolean onDrawFrame(GL10 gl);

    /** GLSurfaceView.RENDERMODE_WHEN_DIRTY (0) or RENDERMODE_CONTINUOUSLY (1). */
    int getRenderMode();

    void setFrameListener(FrameListener listener);

    /** Ignores settings of another type; the same file only updates the adjustments. */
    void setSettings(GlitterSettings settings);

    void pause(boolean pause);

    void resume(boolean resume);

    void release();
}
