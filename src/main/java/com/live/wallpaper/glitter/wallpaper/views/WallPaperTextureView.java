package com.live.wallpaper.glitter.wallpaper.views;

import android.content.Context;
import android.hardware.SensorEvent;
import android.util.AttributeSet;

import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial;
import com.live.wallpaper.glitter.wallpaper.data.settings.GlitterSettings;
import com.live.wallpaper.glitter.wallpaper.data.settings.LocalGlitterSettings;
import material.download.MaterialDownloader;
import com.live.wallpaper.glitter.wallpaper.render.gl.FrameListener;
import com.live.wallpaper.glitter.wallpaper.render.gl.FrameUpdateCallbacks;
import com.live.wallpaper.glitter.wallpaper.render.gl.GlRenderer;
import com.live.wallpaper.glitter.wallpaper.render.gl.MotionController;
import com.live.wallpaper.glitter.wallpaper.render.gl.core.WallpaperRenderer;

import e.f.b.c.h.a.c03;

/**
 * GL preview of a glitter wallpaper. setMaterial writes into currentInfo and hands it to the
 * renderer.
 */
public class WallPaperTextureView extends GLTextureView implements FrameListener {
    public final Context context;
    public final WallpaperRenderer renderer;
    //壁纸信息包括图片路径
    public GlitterSettings previewInfo;
    //应用当前选择的壁纸信息
    public GlitterSettings currentInfo;

    @Override
    public void wakeRenderThread() {
        GLTextureView.GLThread thread = this.glThread;
        synchronized (thread.lock) {
            thread.requestRender = true;
            thread.lock.notifyAll();
        }
    }

    public GlitterSettings getPreviewWallpaperInfo() {
        return currentInfo;
    }

    public void setFrameUpdateCallbacks(FrameUpdateCallbacks callback) {
        this.renderer.frameUpdateCallbacks = callback;
    }

    //设置本地壁纸路径
    public void setLocalWallpaperPath(GlitterSettings info) {
        this.previewInfo = info;
        // Render mode and the GL thread are touched only when updateSettings reports a change. If
        // glThread is still null, only the renderer's settings change.
        if (this.renderer.updateSettings(previewInfo)) {
            this.setRenderMode(this.renderer.preferredRenderMode());
            GLTextureView.GLThread thread = this.glThread;
            if (thread != null) {
                thread.wallpaperChanged = true;
                try {
                    synchronized (thread.lock) {
                        thread.lock.notifyAll();
                    }
                } catch (Exception e) {
                }
            }
        }

    }

    public void setMaterial(WallPaperMaterial info) {
        // currentInfo is edited in place and passed on, so afterwards previewInfo and currentInfo
        // are the same object.
        this.currentInfo.name = c03.q0(info);
        this.currentInfo.localPath = MaterialDownloader.getLocalPath(info);
        this.currentInfo.bigImage = info.getBigImg();
        this.setLocalWallpaperPath(this.currentInfo);
    }

    public void setSenorEvent(SensorEvent event) {
        MotionController controller = this.renderer.motionController;
        // Sensor events are dropped unless the controller is a GlRenderer.
        if (controller instanceof GlRenderer) {
            ((GlRenderer) controller).onSensorEvent(event);
        }
    }

    public WallPaperTextureView(Context context) {
        this(context, (AttributeSet) null);
    }

    public WallPaperTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.currentInfo = LocalGlitterSettings.getDefault();
        this.renderer = new WallpaperRenderer(this.context);
        this.renderer.frameListener = this;
        // ES 2 context with 8-bit red, green, blue and alpha and no depth or stencil buffer. The
        // renderer is registered after this configuration.
        this.setEGLContextClientVersion(2);
        this.setEGLConfigChooser(new GLTextureView.ComponentSizeChooser(8, 8, 8, 8, 0, 0));//设置配置信息
        this.setRenderer(this.renderer);
        this.setRenderMode(this.renderer.preferredRenderMode());
    }
}
