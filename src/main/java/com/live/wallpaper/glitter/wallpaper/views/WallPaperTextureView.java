/*
 * Hosts a GlRenderer on a GLTextureView using an OpenGL ES 2 context, and acts as the renderer's
 * FrameListener. Settings reach the renderer through setLocalWallpaperPath. When the renderer's
 * loadSettings accepts them, the view takes the renderer's render mode, flags a config change on
 * the GL thread and wakes it. setMaterial fills the reused currentInfo from a downloaded material
 * and loads it the same way. Sensor events are forwarded to the renderer's scene.
 */
package com.live.wallpaper.glitter.wallpaper.views;

import android.content.Context;
import android.hardware.SensorEvent;
import android.util.AttributeSet;

import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial;
import app.wallpaper.live.glitter.core.data.config.GlitterSettings;
import com.live.wallpaper.glitter.wallpaper.data.settings.LocalGlitterSettings;
import material.download.MaterialDownloader;
import wallpaper.renderer.FrameListener;
import com.live.wallpaper.glitter.wallpaper.render.gl.FrameUpdateCallbacks;
import com.gif.wallpaper.live.video.screen.gl.render.GlRenderer;
import wallpaper.renderer.MotionController;
import com.gif.wallpaper.live.video.screen.gl.chooser.ComponentSizeChooser;

import com.live.wallpaper.glitter.wallpaper.utils.AppHelper;

public class WallPaperTextureView extends GLTextureView implements FrameListener {
    public final Context context;
    public final GlRenderer renderer;
    //壁纸信息包括图片路径
    public GlitterSettings previewInfo;
    //应用当前选择的壁纸信息
    public GlitterSettings currentInfo;

    @Override
    public void requestRender() {
        GLTextureView.GLThread thread = this.glThread;
        // The flag is set under the GL thread's lock, and notifyAll wakes the thread if it is
        // waiting for work.
        synchronized (thread.lock) {
            thread.requestRender = true;
            thread.lock.notifyAll();
        }
    }

    /** The settings last given to setLocalWallpaperPath; currentInfo before any. */
    public GlitterSettings getPreviewWallpaperInfo() {
        // Falls back to the settings filled by setMaterial when no explicit settings have been
        // given.
        return previewInfo != null ? previewInfo : currentInfo;
    }

    public void setFrameUpdateCallbacks(FrameUpdateCallbacks callback) {
        this.renderer.frameUpdateCallbacks = callback;
    }

    //设置本地壁纸路径
    public void setLocalWallpaperPath(GlitterSettings info) {
        this.previewInfo = info;
        // The render mode and config-change flag are updated only when loadSettings returns true.
        if (this.renderer.loadSettings(previewInfo)) {
            this.setRenderMode(this.renderer.getRenderMode());
            GLTextureView.GLThread thread = this.glThread;
            if (thread != null) {
                thread.configChanged = true;
                try {
                    // notifyAll needs the lock's monitor, so it is called inside the synchronized
                    // block.
                    synchronized (thread.lock) {
                        thread.lock.notifyAll();
                    }
                } catch (Exception e) {
                }
            }
        }

    }

    public void setMaterial(WallPaperMaterial info) {
        // Mutates currentInfo in place, so after this previewInfo and currentInfo are the same
        // object.
        this.currentInfo.name = AppHelper.getPreviewName(info);
        this.currentInfo.sourceType = info.getType();
        this.currentInfo.filePath = MaterialDownloader.getLocalPath(info);
        this.currentInfo.bigImage = info.getBigImg();
        this.setLocalWallpaperPath(this.currentInfo);
    }

    public void setSensorEvent(SensorEvent event) {
        Object controller = this.renderer.scene;
        // Sensor events are dropped unless the scene is a MotionController.
        if (controller instanceof MotionController) {
            ((MotionController) controller).updateTilt(event);
        }
    }

    public WallPaperTextureView(Context context) {
        this(context, null);
    }

    public WallPaperTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.currentInfo = LocalGlitterSettings.getDefault();
        this.renderer = new GlRenderer(this.context);
        this.renderer.listener = this;
        this.setEGLContextClientVersion(2);
        // Requests 8 bits for each colour channel and alpha, with no depth or stencil bits.
        this.setEGLConfigChooser(new ComponentSizeChooser(8, 8, 8, 8, 0, 0, 2));//设置配置信息
        this.setRenderer(this.renderer);
        this.setRenderMode(this.renderer.getRenderMode());
    }
}
