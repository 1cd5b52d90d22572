/*
 * Layers a GL wallpaper preview (binding.glSurface) under a static background image and a loading
 * indicator. setMaterial and setLocalWallpaperPath load the background image with Glide and, when
 * local data exists, hand settings to the texture view and set hasWallpaper. refresh shows
 * loading, sets frameRequested and resumes rendering 500 ms later. The renderer's frame callback
 * then hides the loading view and background 100 ms after the next frame, revealing the GL output.
 * pauseRendering shows the background again and posts onPause to the GL handler thread. The start,
 * resume, pause, stop and release variants all delegate to these.
 */
package com.live.wallpaper.glitter.wallpaper.views;

import android.content.Context;
import android.hardware.SensorEvent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial;
import app.wallpaper.live.glitter.core.data.config.GlitterSettings;
import com.live.wallpaper.glitter.wallpaper.data.local.LocalWallpaper;
import com.live.wallpaper.glitter.wallpaper.data.settings.LocalGlitterSettings;
import com.live.wallpaper.glitter.wallpaper.databinding.LayoutWallpaperPreviewBinding;
import material.download.MaterialDownloader;
import com.gif.wallpaper.live.video.screen.gl.render.GlRenderer;

public class WallpaperPreviewView extends FrameLayout {
    public Handler handler;
    public WallPaperMaterial material;
    /**
     * Set by showLoading and cleared by the frame callback; volatile keeps the flag visible if
     * that callback runs on another thread.
     */
    public volatile boolean frameRequested;
    public LayoutWallpaperPreviewBinding binding;
    public final Runnable showRunnable;
    public final Runnable hideRunnable;

    /**
     * True between resumeRendering and the next pauseRendering; pauseRendering acts only when it
     * is true.
     */
    public boolean visibleToUser = false;

    /**
     * True only once the texture view has been given local settings, either a cached material or a
     * local wallpaper.
     */
    public boolean hasWallpaper = false;

    public void pauseRendering() {
        binding.loadingView.setVisibility(View.GONE);
        // A pending resume is cancelled, so pausing within the 500 ms window stops it from
        // starting.
        handler.removeCallbacks(showRunnable);
        if (visibleToUser) {
            visibleToUser = false;
            // A pending hide is cancelled as well, so the background image stays visible over the
            // paused surface.
            handler.removeCallbacks(hideRunnable);
            binding.bgImage.setVisibility(View.VISIBLE);
            if (hasWallpaper) {
                textureView.renderer.setVisible(false);
                final GLTextureView.GLThread thread = textureView.glThread;
                GLHandlerThread handlerThread = thread.handlerThread;
                // onPause runs on the GL handler thread rather than the UI thread; it is skipped
                // if that thread has no handler yet.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        thread.onPause();
                    }
                };
                Handler threadHandler = handlerThread.handler;
                if (threadHandler != null) {
                    threadHandler.post(runnable);
                }
            }
        }
    }

    public final void resumeRendering() {
        // Marked visible even without a wallpaper, so a later pauseRendering still restores the
        // background image.
        visibleToUser = true;
        if (hasWallpaper) {
            textureView.renderer.setVisible(true);
            final GLTextureView.GLThread thread = textureView.glThread;
            GLHandlerThread handlerThread = thread.handlerThread;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    thread.onResume();
                }
            };
            Handler threadHandler = handlerThread.handler;
            if (threadHandler != null) {
                threadHandler.post(runnable);
            }
        }
    }

    public final void showLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
        frameRequested = true;
    }

    public final void hidePreview() {
        binding.loadingView.setVisibility(View.GONE);
        binding.bgImage.setVisibility(View.GONE);
    }

    public WallPaperTextureView textureView;


    public WallpaperPreviewView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Three cases: local data already loaded, material cached but not yet loaded, or nothing
     * available. The last case only shows loading when autoApply is set.
     */
    public void refresh(boolean autoApply) {
        if (hasWallpaper) {
            showLoading();
            if (material != null) {
                // Type 1 materials also re-load the renderer's current settings before rendering
                // resumes.
                if (material.getType()==1) {
                    applyWallpaper();
                }
            }
            // Rendering resumes 500 ms later; the next frame then schedules the background to
            // hide.
            handler.postDelayed(showRunnable, 500L);//500ms后调用
        } else if (MaterialDownloader.isCached(material)) {
            showLoading();
            // Passes the guard in setMaterial because hasWallpaper is false here, so the cached
            // material reaches the texture view.
            setMaterial(material);
            if (material.getType()==1) {
                applyWallpaper();
            }
            handler.postDelayed(showRunnable, 500L);
        } else if (autoApply) {
            showLoading();
        }
    }

    public void applyWallpaper() {
        showLoading();
        GlRenderer renderer = textureView.renderer;
        // Re-loads the renderer's own current settings, and only once a scene and settings both
        // exist.
        if (renderer.scene != null && renderer.settings != null) {
            renderer.loadSettings(renderer.settings);
        }
    }

    public void stopRenderer() {
        GlRenderer renderer = textureView.renderer;
        if (renderer.scene != null) {
            renderer.scene.pause(true);
        }
    }

    public void refresh() {
        refresh(false);
    }

    public void startRender(boolean autoApply) {
        refresh(autoApply);
    }

    public void resume(boolean autoApply) {
        refresh(autoApply);
    }

    public void resumeRender(boolean autoApply) {
        refresh(autoApply);
    }

    public void stopRender() {
        pauseRendering();
    }

    public void pause() {
        pauseRendering();
    }

    public void pauseRender() {
        pauseRendering();
    }

    /** Ends the preview: the scene lets go of its player and textures and the render thread ends. */
    public void release() {
        // Pausing first posts the GL thread's onPause before the scene and thread are released.
        pauseRendering();
        GlRenderer renderer = textureView.renderer;
        if (renderer.scene != null) {
            renderer.scene.release();
            renderer.scene = null;
        }
        textureView.release();
    }

    public void releaseRender() {
        release();
    }

    public GlitterSettings getPreviewWallpaperInfo() {
        return textureView.getPreviewWallpaperInfo();
    }

    public void setLocalWallpaperPath(LocalWallpaper wallpaper) {
        LocalGlitterSettings glitterSettings = LocalGlitterSettings.getDefault();
        glitterSettings.sourceType = wallpaper.type;
        glitterSettings.filePath = wallpaper.path;
        glitterSettings.bigImage = wallpaper.path;
        hasWallpaper = true;
        // The background shows the same local file the GL view renders, covering the surface until
        // the first frame.
        Glide.with(binding.bgImage).load(glitterSettings.bigImage).into(binding.bgImage);
        textureView.setLocalWallpaperPath(glitterSettings);
    }

    public void setMaterial(WallPaperMaterial material) {
        // Compared by identity: the same instance is skipped only once it has loaded, so an
        // uncached material can be set again after it downloads.
        if (hasWallpaper && this.material == material) {
            return;
        }

        this.material = material;
        Glide.with(binding.bgImage)
                .load(this.material.getBigImg())
                .placeholder(R.drawable.drawable_image_place_holder)
                .into(binding.bgImage);

        // Only a cached material reaches the texture view; otherwise just the background image and
        // placeholder are shown.
        if (MaterialDownloader.isCached(this.material)) {
            hasWallpaper = true;
            textureView.setMaterial(this.material);
        } else {
            hasWallpaper = false;
        }
    }

    public void setSensorEvent(SensorEvent event) {
        textureView.setSensorEvent(event);
    }

    public WallpaperPreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WallpaperPreviewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // Posts to the looper of the constructing thread, normally the UI thread, so show and hide
        // touch views there.
        handler = new Handler(Looper.myLooper());
        showRunnable = this::resumeRendering;
        hideRunnable = this::hidePreview;


        binding = LayoutWallpaperPreviewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        textureView = binding.glSurface;

        binding.glSurface.setFrameUpdateCallbacks(() -> {
            if (frameRequested) {
                // Only the first frame after showLoading schedules the hide; clearing the flag
                // stops later frames from posting it again.
                handler.postDelayed(hideRunnable, 100L);
                frameRequested = false;
            }
        });
    }
}
