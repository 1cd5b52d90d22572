/*
 * Renders an analog clock as one textured quad. The constructor builds a ClockFace that paints the
 * clock into a bitmap and a GLRenderer that draws the quad. Each frame, draw must run before
 * update: draw hands the combined projection and view matrix to the mesh renderer. update then
 * repaints the face when the second changes, re-uploads it into the same texture and issues the
 * draw call.
 */
package app.wallpaper.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.Matrix;

import com.live.wallpaper.glitter.wallpaper.wallpaper.wall4c.Wall4dConfigNew;

import app.wallpaper.engine.gl.GLRenderer;
import com.live.wallpaper.glitter.wallpaper.utils.AppHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Calendar;

public class ClockRenderer {

    /**
     * Four corners of a full-view quad in triangle-strip order: bottom-left, bottom-right,
     * top-left, top-right.
     */
    public static final float[] vertexCoords = new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * V is flipped against the vertex y, so the bitmap's top row (v 0) lands on the quad's top
     * edge.
     */
    public static final float[] textureCoords = new float[]{0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    public final Context context;
    public final Wall4dConfigNew.WallClockConfig config;

    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;
    /**
     * Time last painted into the texture; update compares against these three to skip repainting
     * within the same second.
     */
    public int hour;
    public int minute;
    public int second;
    public final float[] viewMatrix = new float[16];
    public final float[] modelMatrix = {
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f};
    /**
     * -1 means no texture uploaded yet; the current value is passed back to uploadTexture on each
     * repaint.
     */
    public int textureId = -1;
    public GLRenderer meshRenderer;
    public float[] matrix = new float[16];
    public ClockFace clockFace;

    public ClockRenderer(Context context, String basePath, Wall4dConfigNew.WallClockConfig config) {
        this.context = context;
        this.config = config;
        this.clockFace = new ClockFace(context, basePath, config);
        this.meshRenderer = new GLRenderer();

        this.vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * Float.BYTES * 2).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(vertexCoords).position(0);
        this.textureBuffer = ByteBuffer.allocateDirect(textureCoords.length * Float.BYTES * 2).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffer.put(textureCoords).position(0);
    }

    public void draw(float[] projectionMatrix) {
        // Eye at z 1 looking at the origin; with the ±0.1 frustum at near 0.1 set up by the
        // caller, the z 0 plane spans exactly -1 to 1, so vertex coordinates map straight onto the
        // viewport.
        Matrix.setLookAtM(this.viewMatrix, 0, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f);
        // The product projection × view is written into modelMatrix, which then holds the full
        // transform handed to the mesh renderer.
        Matrix.multiplyMM(this.modelMatrix, 0, projectionMatrix, 0, this.viewMatrix, 0);
        this.meshRenderer.setMatrix(this.modelMatrix);
    }

    public void update() {
        if (clockFace != null && clockFace.ready) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.HOUR is the 12-hour field, 0 to 11.
            final int hour = calendar.get(Calendar.HOUR);
            final int minute = calendar.get(Calendar.MINUTE);
            final int second = calendar.get(Calendar.SECOND);
            // redraw the face and re-upload the texture only when the shown time changes
            if (hour != this.hour || minute != this.minute || second != this.second) {
                clockFace.drawClock(clockFace.canvas, calendar);
                Bitmap bitmap = clockFace.bitmap;
                this.hour = hour;
                this.minute = minute;
                this.second = second;
                this.textureId = AppHelper.uploadTexture(bitmap, this.textureId, false);
            }

            this.meshRenderer.draw(this.textureId, this.vertexBuffer, this.textureBuffer);
        }
    }
}
