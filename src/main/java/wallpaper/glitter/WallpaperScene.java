package wallpaper.glitter;

import android.content.Context;
import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.wallpaper.engine.gl.GLRenderer;
import app.wallpaper.live.glitter.core.data.config.GlitterSettings;
import wallpaper.glitter.particles.SpriteBatch;

/**
 * State of one glitter picture: the background quad and texture, the camera matrices and the
 * glitter options taken from the settings.
 */
public class WallpaperScene {
    /** Bottom-left, bottom-right, top-left, top-right; V is flipped because bitmap rows start at the top. */
    public static final float[] VERTEX_COORDS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    public static final float[] TEXTURE_COORDS = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    public final Context context;
    public final String imagePath;
    public final GLRenderer backgroundRenderer = new GLRenderer();
    public final FloatBuffer positionBuffer;
    public final FloatBuffer texCoordBuffer;

    public float offsetX;
    public float offsetY;
    public final float[] viewMatrix = new float[16];
    public final float[] mvpMatrix = new float[16];
    public int textureId = -1;
    public boolean textureDirty;
    public Bitmap sourceBitmap;
    public Bitmap sampleBitmap;
    public int width;
    public int height;

    public boolean followImage = true;
    public boolean tileEffect;
    public boolean invertEffect;
    public float density = 1f;
    public boolean flareEnabled = true;
    public boolean smallFlareEnabled = true;
    public boolean largeFlareEnabled = true;
    public boolean kiraEnabled = true;
    public boolean colorKiraEnabled = true;
    /** Sprite sizes are given for a surface this wide. */
    public float referenceWidth = 1080f;
    public float sizeScale = 1f;
    public float particleSize = 1f;
    public float particleSpeed = 1f;

    public SpriteBatch spriteBatch;

    public boolean autoMove;
    public long lastDirectionChange;
    public float moveDirection = 1f;
    public float autoOffset;
    public float moveSpeed = 0.0001f;

    public WallpaperScene(Context context, String imagePath) {
        this.context = context;
        this.imagePath = imagePath;
        positionBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length * Float.BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer();
        positionBuffer.put(VERTEX_COORDS).position(0);
        texCoordBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDS.length * Float.BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordBuffer.put(TEXTURE_COORDS).position(0);
    }

    /**
     * Takes the editor's choices: auto-detect, texture and invert pick how points come from the
     * picture; levels 0..100 scale density, size and speed around 1 at 50. A change rebuilds
     * the points and the texture on the next frame.
     */
    public void applySettings(GlitterSettings settings) {
        boolean follow = settings.autoDetect;
        float newDensity = settings.particleCount / 50f;
        float newSize = settings.particleSize / 50f;
        float newSpeed = settings.particleSpeed / 50f;
        if (follow != followImage || settings.texture != tileEffect || settings.invert != invertEffect
                || newDensity != density || newSize != particleSize || newSpeed != particleSpeed) {
            textureDirty = true;
        }
        followImage = follow;
        tileEffect = settings.texture;
        invertEffect = settings.invert;
        density = newDensity;
        particleSize = newSize;
        particleSpeed = newSpeed;
    }
}
