/*
 * Draws through GLRenderer's quad pipeline but samples an external OES texture, which is how
 * SurfaceTexture frames must be read. It overrides only the texture target and the fragment
 * shader; GLRenderer's init and draw pick both up through these getters.
 */
package app.gift.engine.drawer;

import android.opengl.GLES11Ext;

import app.wallpaper.engine.gl.GLRenderer;

/**
 * Quad drawer for a SurfaceTexture's output, which can only be sampled as an external texture.
 */
public class VideoTextureDrawer extends GLRenderer {

    /**
     * The extension directive has to come before any other shader statement, and
     * samplerExternalOES takes the place of sampler2D.
     */
    public static final String FRAGMENT_SHADER_OES =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(sTexture, vTexCoord);\n"
                    + "}\n";

    @Override
    public int getTextureTarget() {
        return GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    }

    @Override
    public String getFragmentShader() {
        return FRAGMENT_SHADER_OES;
    }
}
