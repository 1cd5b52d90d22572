package com.gif.wallpaper.live.video.screen.gl.chooser;

/**
 * An RGB 565 config, with a 16-bit depth buffer when asked (GLSurfaceView's default choice).
 */
public class SimpleConfigChooser extends ComponentSizeChooser {

    public SimpleConfigChooser(boolean withDepthBuffer, int eglVersion) {
        super(5, 6, 5, 0, withDepthBuffer ? 16 : 0, 0, eglVersion);
    }
}
