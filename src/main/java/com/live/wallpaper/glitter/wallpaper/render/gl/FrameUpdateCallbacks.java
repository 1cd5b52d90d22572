package com.live.wallpaper.glitter.wallpaper.render.gl;

/**
 * Told after each frame a scene has drawn.
 */
public interface FrameUpdateCallbacks {
    void onFrameUpdate();
}
