package wallpaper.glitter.particles;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One kind of glitter (flare, small flare, kira ...): a set of point sprites sharing a texture.
 * Each particle takes six floats: scale (point size in px), x, y (GL coordinates), alpha, phase
 * and speed of its twinkle.
 */
public class GlitterSprite {
    public static final int FLOATS_PER_PARTICLE = 6;

    public final Context context;
    /** Point size range: sizeY..sizeX pixels plus up to randomSize. */
    public final float sizeX;
    public final float sizeY;
    public final float randomSize;
    /** Multiplies each particle's twinkle speed. */
    public final float speedFactor;
    public boolean animated;
    public final Random random;

    public int minLifetime;
    public int maxLifetime;
    public float rotationStep;
    public float tiltFactor;
    public float maxAlpha = 1f;
    public float minAlpha;
    public int spawnPerMove;
    public int textureResId;

    public List<GlitterPoint> positions = new ArrayList<>();
    public float lastX;
    public float lastY;
    public long lastSpawnTime;
    public int nextParticle;
    public int particleCount;
    public float[] particleData = new float[0];
    public FloatBuffer particleBuffer;

    public int program;
    public int scaleAttribute;
    public int positionAttribute;
    public int alphaAttribute;
    public int phaseAttribute;
    public int speedAttribute;
    public int textureHandle;
    public int textureUniform;
    public int matrixUniform;
    public int angleUniform;
    public int rotationUniform;
    public float angle;
    public float rotation;

    public GlitterSprite(Context context, float sizeX, float sizeY, float randomSize, float speedFactor, boolean animated, Random random) {
        this.context = context;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.randomSize = randomSize;
        this.speedFactor = speedFactor;
        this.animated = animated;
        this.random = random != null ? random : new Random();
    }

    /** One particle on each point. */
    public void setPositions(List<GlitterPoint> points) {
        positions = new ArrayList<>(points);
        fill(positions.size());
    }

    /** count particles at random places. */
    public void generateRandom(int count) {
        positions = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            positions.add(new GlitterPoint(random.nextFloat(), random.nextFloat()));
        }
        fill(count);
    }

    public final void fill(int count) {
        particleCount = count;
        nextParticle = 0;
        particleData = new float[count * FLOATS_PER_PARTICLE];
        for (int i = 0; i < count; i++) {
            writeParticle(i * FLOATS_PER_PARTICLE, positions.get(i));
        }
        particleBuffer = ByteBuffer.allocateDirect(Math.max(1, particleData.length) * Float.BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer();
        particleBuffer.put(particleData).position(0);
    }

    /** Gives the particle at offset a new place (one of the points) and new looks. */
    public void respawnParticle(int offset) {
        if (positions.isEmpty()) {
            return;
        }
        writeParticle(offset, positions.get(random.nextInt(positions.size())));
    }

    public final void writeParticle(int offset, GlitterPoint point) {
        particleData[offset] = sizeY + random.nextFloat() * (Math.max(0f, sizeX - sizeY) + randomSize);
        // Picture coordinates (0..1, y down) to GL coordinates (-1..1, y up).
        particleData[offset + 1] = point.x * 2f - 1f;
        particleData[offset + 2] = 1f - point.y * 2f;
        particleData[offset + 3] = minAlpha + random.nextFloat() * (maxAlpha - minAlpha);
        particleData[offset + 4] = random.nextFloat() * 6.2831855f;
        particleData[offset + 5] = (0.5f + random.nextFloat()) * speedFactor;
    }
}
