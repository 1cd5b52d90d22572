/*
 * Holds one GLES 2.0 program that draws a textured quad. init compiles and links the shaders and
 * caches the attribute and uniform locations, setMatrix copies in the transform, draw binds two
 * client-side float buffers and the texture and issues a four-vertex strip, and release deletes
 * the program. Every call needs a current GL context on the calling thread, and init must come
 * before draw. draw does nothing while program is 0, which is the state before init, after a
 * failed build and after release.
 */
package app.wallpaper.engine.gl;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.FloatBuffer;

/**
 * Draws one textured quad (4 vertices as a triangle strip, 2 floats each for position and
 * texture coordinates) through an MVP matrix.
 */
public class GLRenderer {

    public static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec2 aTexCoord;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = uMVPMatrix * aPosition;\n"
                    + "  vTexCoord = aTexCoord;\n"
                    + "}\n";

    public static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D sTexture;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(sTexture, vTexCoord);\n"
                    + "}\n";

    /**
     * Starts as identity, so draw works untransformed before any setMatrix call.
     */
    public final float[] matrix = new float[16];
    public int program;
    public int positionHandle;
    public int texCoordHandle;
    public int matrixHandle;
    public int samplerHandle;

    public GLRenderer() {
        Matrix.setIdentityM(matrix, 0);
    }

    /** The texture target the fragment shader samples. */
    public int getTextureTarget() {
        return GLES20.GL_TEXTURE_2D;
    }

    public String getFragmentShader() {
        return FRAGMENT_SHADER;
    }

    /** Builds the program; needs a current GL context. */
    public void init() {
        // getFragmentShader is looked up at this point, so a subclass's shader takes effect here.
        program = createProgram(VERTEX_SHADER, getFragmentShader());
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
        matrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        samplerHandle = GLES20.glGetUniformLocation(program, "sTexture");
    }

    public void setMatrix(float[] m) {
        // Exactly 16 floats are copied, so m needs at least 16; later changes to m do not reach
        // the renderer.
        System.arraycopy(m, 0, matrix, 0, 16);
    }

    public void draw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        if (program == 0) {
            return;
        }
        GLES20.glUseProgram(program);
        // GL reads a client buffer from its current position, hence the rewind. Stride 8 bytes is
        // two 4-byte floats, meaning the data is tightly packed.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, textureBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        // transpose is false because android.opengl.Matrix builds column-major arrays, which is
        // what GL expects.
        GLES20.glUniformMatrix4fv(matrixHandle, 1, false, matrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(getTextureTarget(), textureId);
        // Points the sampler at unit 0, matching the glActiveTexture(GL_TEXTURE0) call above.
        GLES20.glUniform1i(samplerHandle, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Disabling the arrays and unbinding the texture keeps later GL code from inheriting this
        // state.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        GLES20.glBindTexture(getTextureTarget(), 0);
    }

    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }

    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        // glCreateShader returns 0 when it fails, for example without a current context.
        if (shader == 0) {
            return 0;
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A shader that fails to compile is deleted, and 0 signals the failure to createProgram.
        if (status[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** Compiles and links a program; 0 when GL is missing or a shader fails. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertex == 0 || fragment == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            return 0;
        }
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // A link failure deletes the program and returns 0, which leaves draw a no-op.
        if (status[0] == 0) {
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }
}
