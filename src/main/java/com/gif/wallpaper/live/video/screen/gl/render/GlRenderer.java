package com.gif.wallpaper.live.video.screen.gl.render;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.live.wallpaper.glitter.wallpaper.render.gl.FrameUpdateCallbacks;

import java.util.Objects;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.gift.render.VideoWallpaperRenderer;
import app.wallpaper.live.glitter.core.data.config.GlitterSettings;
import app.wallpaper.render.WallpaperRenderer;
import wallpaper.glitter.GlitterWallpaperRenderer;
import wallpaper.renderer.FrameListener;

/**
 * The renderer a GL thread draws with, for the live wallpaper and for the previews. It holds the
 * scene for the current settings (1 glitter, 2 4D layers, 3 video) and passes the GL callbacks,
 * visibility and frame requests on.
 */
public class GlRenderer implements GLSurfaceView.Renderer, FrameListener {
    public final Context context;
    public FrameListener listener;
    public FrameUpdateCallbacks frameUpdateCallbacks;
    public wallpaper.renderer.GlRenderer scene;
    public GlitterSettings settings;
    public int sceneType;
    public String scenePath;
    public boolean visible;

    public GlRenderer(Context context) {
        this.context = context;
    }

    public int getRenderMode() {
        return scene != null ? scene.getRenderMode() : GLSurfaceView.RENDERMODE_WHEN_DIRTY;
    }

    /**
     * Hands the settings to the scene of their type, building a new scene when the type or the
     * file changes. Returns true when the GL thread has to set the scene up on its surface.
     */
    public boolean loadSettings(GlitterSettings newSettings) {
        if (newSettings == null) {
            return false;
        }
        settings = newSettings;
        if (scene != null && sceneType == newSettings.sourceType) {
            boolean sameFile = Objects.equals(scenePath, newSettings.filePath);
            scene.setSettings(newSettings);
            scenePath = newSettings.filePath;
            requestRender();
            return !sameFile;
        }
        wallpaper.renderer.GlRenderer newScene = createScene(newSettings);
        if (newScene == null) {
            return false;
        }
        wallpaper.renderer.GlRenderer old = scene;
        scene = newScene;
        sceneType = newSettings.sourceType;
        scenePath = newSettings.filePath;
        newScene.setFrameListener(this);
        if (old != null) {
            old.release();
        }
        if (visible) {
            newScene.resume(true);
        }
        return true;
    }

    public wallpaper.renderer.GlRenderer createScene(GlitterSettings newSettings) {
        switch (newSettings.sourceType) {
            case 1:
                return new GlitterWallpaperRenderer(context, newSettings);
            case 2:
                return new WallpaperRenderer(context, newSettings);
            case 3:
                return new VideoWallpaperRenderer(context, newSettings);
            default:
                return null;
        }
    }

    /** Shown: the scene starts its frames (or its player); hidden: it pauses. */
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (scene != null) {
            if (visible) {
                scene.resume(true);
            } else {
                scene.pause(true);
            }
        }
    }

    @Override
    public void requestRender() {
        if (listener != null) {
            listener.requestRender();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (scene != null) {
            scene.onSurfaceCreated(gl, config);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (scene != null) {
            scene.onSurfaceChanged(gl, width, height);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (scene == null) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            return;
        }
        if (scene.onDrawFrame(gl) && frameUpdateCallbacks != null) {
            frameUpdateCallbacks.onFrameUpdate();
        }
    }
}
