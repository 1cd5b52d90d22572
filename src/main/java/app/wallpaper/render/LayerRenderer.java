package app.wallpaper.render;

import android.content.Context;

import com.live.wallpaper.glitter.wallpaper.wallpaper.wall4c.Wall4dConfigNew;

import app.wallpaper.engine.gl.GLRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * One parallax layer of a 4D wallpaper: the image basePath + config.name on a full-screen quad,
 * moved by WallpaperRenderer through its own view matrix.
 */
public class LayerRenderer {

    /** Bottom-left, bottom-right, top-left, top-right; V is flipped because bitmap rows start at the top. */
    public static final float[] VERTEX_COORDS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    public static final float[] TEXTURE_COORDS = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    public final Context context;
    public final String basePath;
    public final Wall4dConfigNew.LayerConfig config;
    public final GLRenderer meshRenderer = new GLRenderer();
    public float offsetX;
    public float offsetY;
    public final float[] viewMatrix = new float[16];
    public final float[] mvpMatrix = new float[16];
    public int textureId = -1;
    public int width;
    public int height;
    public final FloatBuffer vertexBuffer;
    public final FloatBuffer textureBuffer;

    public LayerRenderer(Context context, String basePath, Wall4dConfigNew.LayerConfig config) {
        this.context = context;
        this.basePath = basePath;
        this.config = config;
        vertexBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length * Float.BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(VERTEX_COORDS).position(0);
        textureBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDS.length * Float.BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffer.put(TEXTURE_COORDS).position(0);
    }
}
