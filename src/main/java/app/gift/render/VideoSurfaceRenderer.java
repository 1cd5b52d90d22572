/*
 * Holds the per-video state shared between the wallpaper renderer's lifecycle code and its GL
 * code. It keeps a player and its handler, an external texture and SurfaceTexture, and the quad
 * buffers and drawer used to paint each frame. attachSurface joins the two halves once both exist,
 * wrapping the texture in a Surface for the player. onFrameAvailable marks a frame ready and asks
 * the listener to render. releasePlayer frees the player on its handler's thread, and release also
 * frees the texture.
 */
package app.gift.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.Matrix;
import android.os.Handler;
import android.view.Surface;

import androidx.annotation.MainThread;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import wallpaper.renderer.FrameListener;
import app.wallpaper.engine.gl.GLRenderer;
import app.gift.engine.drawer.VideoTextureDrawer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class VideoSurfaceRenderer  {

    /**
     * Corners of a full-screen quad in clip space, ordered bottom-left, bottom-right, top-left,
     * top-right.
     */
    public static final float[] VERTEX_COORDS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Paired with those corners, v is 1 at the bottom and 0 at the top, which flips the texture
     * vertically on screen.
     */
    public static final float[] TEXTURE_COORDS = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    public final Context context;
    public final String path;
    /**
     * Starts as identity and is handed to the drawer in onSurfaceCreated.
     */
    public final float[] transformMatrix = new float[16];

    public SimpleExoPlayer player;
    /**
     * Becomes true on the first decoded frame; until then onDrawFrame draws nothing.
     */
    public boolean frameAvailable;
    /**
     * Handler on the looper that built the player; releasePlayer posts the player's release to it.
     */
    public Handler handler;
    public Surface surface;

    public SurfaceTexture surfaceTexture;
    /**
     * -1 until onSurfaceCreated generates the texture.
     */
    public int textureId = -1;
    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;
    public FrameListener listener;
    public GLRenderer drawer;

    public VideoSurfaceRenderer(Context context, String path) {
        this.context = context;
        this.path = path;
        {
            Matrix.setIdentityM(transformMatrix, 0);
        }
        drawer = new VideoTextureDrawer();

        // Direct buffers in native byte order so GL can read them; position is reset to 0 after
        // filling so reads start at the first vertex.
        vertexBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length * Float.BYTES * 2).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(VERTEX_COORDS).position(0);

        textureBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDS.length * Float.BYTES * 2).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffer.put(TEXTURE_COORDS).position(0);
    }

    /**
     * Called from the SurfaceTexture frame listener; listener is set by VideoWallpaperRenderer to
     * itself, which forwards the redraw request.
     */
    public void onFrameAvailable(SurfaceTexture texture) {
        frameAvailable = true;
        if (this.listener != null) {
            listener.requestRender();
        }
    }

    public void attachSurface() {
        // Does nothing until both the player and the texture exist. A surface the player no longer
        // holds is released.
        if (player != null && surfaceTexture != null) {
            Surface previous = surface;
            // The new Surface is stored and handed to the player before the old one is released.
            player.setVideoSurface(surface = new Surface(surfaceTexture));
            if (previous != null) {
                previous.release();
            }
            player.play();
        }
    }

    @MainThread
    public void release() {
        releasePlayer();
        // Exceptions while freeing the texture are swallowed; frameAvailable is reset so no stale
        // frame is drawn.
        try {
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
            frameAvailable = false;
        } catch (Exception e) {

        }
    }

    @MainThread
    public void releasePlayer() {
        try {
            // The player, then its surface, are freed on the handler's thread through local copies,
            // because the fields are cleared right after posting.
            if (handler != null && player != null) {
                ExoPlayer releasedPlayer = player;
                Surface playerSurface = surface;

                handler.post(() -> {
                    try {
                        releasedPlayer.release();
                        if (playerSurface != null) {
                            playerSurface.release();
                        }
                    } catch (Exception e) {

                    }
                });

                // Cleared at once so a following resume starts a fresh player and handler; when
                // handler or player was already null, nothing is cleared.
                handler = null;
                player = null;
                surface = null;
            }
        } catch (Exception e) {
            
        }
    }
}
