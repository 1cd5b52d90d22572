/*
 * Builds, for each glitter sprite, a GL program from the shared point-sprite shaders and stores
 * its attribute and uniform locations and its texture handle on the sprite itself. The animated
 * vertex shader fades each point by its own alpha, phase and speed, while the static one takes its
 * phase from the point's place. The fragment shader turns the texture inside each point by
 * uRotation and scales it by that fade. init must run with a current GL context.
 */
package wallpaper.glitter.particles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.util.SparseIntArray;

import java.util.ArrayList;

import app.wallpaper.engine.gl.GLRenderer;
import com.live.wallpaper.glitter.wallpaper.utils.AppHelper;

/**
 * The glitter sprites of one scene and their GL programs and textures.
 */
public class SpriteBatch {

    /**
     * vAlpha swings between 0 and aAlpha. At speed 1, each 45 degrees of uAngle is one full cycle,
     * since radians(45) * 8 is 2π, and aPhase shifts the points apart so they don't blink
     * together.
     */
    public static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n"
                    + "uniform float uAngle;\n"
                    + "attribute float aScale;\n"
                    + "attribute vec2 aPosition;\n"
                    + "attribute float aAlpha;\n"
                    + "attribute float aPhase;\n"
                    + "attribute float aSpeed;\n"
                    + "varying float vAlpha;\n"
                    + "void main() {\n"
                    + "  gl_Position = uMVPMatrix * vec4(aPosition, 0.0, 1.0);\n"
                    + "  gl_PointSize = aScale;\n"
                    + "  vAlpha = aAlpha * (0.5 + 0.5 * sin(radians(uAngle) * 8.0 * aSpeed + aPhase));\n"
                    + "}\n";

    /** Not animated: no alpha, phase or speed attributes; the twinkle comes from the place. */
    public static final String VERTEX_SHADER_STATIC =
            "uniform mat4 uMVPMatrix;\n"
                    + "uniform float uAngle;\n"
                    + "attribute float aScale;\n"
                    + "attribute vec2 aPosition;\n"
                    + "varying float vAlpha;\n"
                    + "void main() {\n"
                    + "  gl_Position = uMVPMatrix * vec4(aPosition, 0.0, 1.0);\n"
                    + "  gl_PointSize = aScale;\n"
                    + "  vAlpha = 0.5 + 0.5 * sin(radians(uAngle) * 8.0 + (aPosition.x + aPosition.y) * 40.0);\n"
                    + "}\n";

    /**
     * gl_PointCoord is turned about the point's centre (0.5, 0.5) by uRotation degrees before
     * sampling. The whole texel, alpha included, is multiplied by vAlpha, so at vAlpha 0 it comes
     * out as transparent black.
     */
    public static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D uTexture;\n"
                    + "uniform float uRotation;\n"
                    + "varying float vAlpha;\n"
                    + "void main() {\n"
                    + "  float r = radians(uRotation);\n"
                    + "  vec2 p = gl_PointCoord - 0.5;\n"
                    + "  vec2 t = vec2(cos(r) * p.x - sin(r) * p.y, sin(r) * p.x + cos(r) * p.y) + 0.5;\n"
                    + "  gl_FragColor = texture2D(uTexture, t) * vAlpha;\n"
                    + "}\n";

    /**
     * This is the caller's list itself, not a copy, so init walks whatever it holds when it runs.
     */
    public final ArrayList<GlitterSprite> sprites;

    public SpriteBatch(ArrayList<GlitterSprite> sprites) {
        this.sprites = sprites;
    }

    /** Builds each sprite's program and loads its texture once per resource; needs GL. */
    public void init() {
        SparseIntArray textures = new SparseIntArray();
        for (GlitterSprite sprite : sprites) {
            // Each sprite gets its own program, even when several sprites use the same shader
            // pair. The static shader declares no aAlpha, aPhase or aSpeed, so those lookups below
            // return -1, and its points fade between 0 and 1 timed by their place.
            sprite.program = GLRenderer.createProgram(sprite.animated ? VERTEX_SHADER : VERTEX_SHADER_STATIC, FRAGMENT_SHADER);
            sprite.scaleAttribute = GLES20.glGetAttribLocation(sprite.program, "aScale");
            sprite.positionAttribute = GLES20.glGetAttribLocation(sprite.program, "aPosition");
            sprite.alphaAttribute = GLES20.glGetAttribLocation(sprite.program, "aAlpha");
            sprite.phaseAttribute = GLES20.glGetAttribLocation(sprite.program, "aPhase");
            sprite.speedAttribute = GLES20.glGetAttribLocation(sprite.program, "aSpeed");
            sprite.textureUniform = GLES20.glGetUniformLocation(sprite.program, "uTexture");
            sprite.matrixUniform = GLES20.glGetUniformLocation(sprite.program, "uMVPMatrix");
            sprite.angleUniform = GLES20.glGetUniformLocation(sprite.program, "uAngle");
            sprite.rotationUniform = GLES20.glGetUniformLocation(sprite.program, "uRotation");
            // -1 marks a resource not seen yet. Each resource id enters the map once, however many
            // sprites use it, so its texture is decoded and uploaded only once.
            int texture = textures.get(sprite.textureResId, -1);
            if (texture == -1) {
                Bitmap bitmap = BitmapFactory.decodeResource(sprite.context.getResources(), sprite.textureResId);
                // A resource that fails to decode gets handle 0, which is cached too, so later
                // sprites don't try to decode it again.
                texture = bitmap != null ? AppHelper.uploadTexture(bitmap, -1, true) : 0;
                textures.put(sprite.textureResId, texture);
            }
            sprite.textureHandle = texture;
        }
    }
}
