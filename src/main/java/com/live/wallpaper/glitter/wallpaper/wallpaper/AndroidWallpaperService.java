/*
 * Runs the GL live wallpaper. The service watches the repository's live config and passes it to
 * each engine, and each engine owns one renderer and one GL render thread, which it drives through
 * flags set on the thread's lock. Config arrives on the main thread through applyConfig, which
 * stores it and calls updateConfig on every engine in the list. A new engine gets the stored
 * values through a posted call right after creation. The service adds engines to the shared list
 * in onCreateEngine and each engine removes itself in onDestroy; sensor readings and visibility
 * changes flow from the engine to the renderer's scene and to the thread's pause state.
 */
package com.live.wallpaper.glitter.wallpaper.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.SensorEvent;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.blankj.utilcode.util.Utils;
import app.wallpaper.live.glitter.core.data.config.GlitterSettings;
import app.wallpaper.live.glitter.core.data.config.WallpaperConfig;
import app.wallpaper.live.glitter.core.repository.WallpaperConfigRepository;
import com.gif.wallpaper.live.video.screen.gl.ContextFactory;
import wallpaper.renderer.FrameListener;
import com.gif.wallpaper.live.video.screen.gl.GLThread;
import wallpaper.renderer.MotionController;
import com.gif.wallpaper.live.video.screen.gl.WindowSurfaceFactory;
import com.gif.wallpaper.live.video.screen.gl.chooser.ComponentSizeChooser;
import com.gif.wallpaper.live.video.screen.gl.chooser.SimpleConfigChooser;
import com.gif.wallpaper.live.video.screen.gl.render.GlRenderer;
import com.live.wallpaper.glitter.wallpaper.ui.widget.sensor.ProgressTracker;
import com.live.wallpaper.glitter.wallpaper.wallpaper.common.GLWallpaperService;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallpaper service that passes the latest live config from the repository to every engine it has
 * created and not yet destroyed (the home screen's and the system preview's).
 */
public class AndroidWallpaperService extends GLWallpaperService {

    /**
     * True only when the last applied config has sourceType 1 or 2; it stays false until the first
     * config arrives.
     */
    public boolean active;
    /**
     * Last applied config, null until the repository first delivers one; the posted call in
     * onCreateEngine reads it.
     */
    public GlitterSettings config;
    public WallpaperEngine engine;
    /**
     * Engines created and not yet destroyed; only onCreateEngine adds to it and only engine
     * onDestroy removes from it.
     */
    public final List<WallpaperEngine> engines = new ArrayList<>();
    /**
     * Created in onCreate on the main thread, so posted work runs there after the current callback
     * returns.
     */
    public Handler handler;

    /**
     * Stores the state before the loop so that engines created later read the same values. Each
     * engine's renderer decides through loadSettings whether the new settings need a redraw.
     */
    public void applyConfig(WallpaperConfig wallpaperConfig) {
        this.active = wallpaperConfig.sourceType == 1 || wallpaperConfig.sourceType == 2;
        this.config = wallpaperConfig;
        for (WallpaperEngine liveEngine : this.engines) {
            liveEngine.updateConfig(this.active, this.config);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV is initialized only when it has no root dir yet, so a setup the process already
        // made is reused.
        if (TextUtils.isEmpty(MMKV.getRootDir())) {
            MMKV.initialize(this);
        }
        this.handler = new Handler();
        WallpaperConfigRepository instance = WallpaperConfigRepository.Holder.instance;
        // Removing first means at most one observer for this owner is ever registered on the live
        // config.
        instance.liveConfig.removeObservers(this);
        // Delivery needs the service lifecycle to be at least STARTED, which the base onCreate
        // reaches; a value already held by the live config is sent once that state is active.
        instance.liveConfig.observe(this, this::applyConfig);
    }

    @Override
    public WallpaperService.Engine onCreateEngine() {
        if (getApplicationContext() != null) {
            WindowManager windowManager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
            Point point = null;
            if (windowManager != null) {
                point = new Point();
                windowManager.getDefaultDisplay().getRealSize(point);
            }
            WindowManager windowManager2 = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager2 != null) {
                point = new Point();
                windowManager2.getDefaultDisplay().getRealSize(point);
            }
        } else {
            Log.e("Test", "------ScreenWallService---context is null---");
        }
        // The engine field holds the newest engine; applyConfig reaches every live one.
        WallpaperEngine wallpaperEngine = new WallpaperEngine();
        this.engine = wallpaperEngine;
        this.engines.add(wallpaperEngine);
        // Posted instead of called directly so the engine is returned first. The lambda reads the
        // service's active and config fields when it runs, so a config applied in between is the
        // one used.
        this.handler.post(() -> {
            wallpaperEngine.updateConfig(active, config);
        });
        return this.engine;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Acts as the renderer's frame listener and as the sensor tracker's progress listener.
     */
    public class WallpaperEngine extends GLWallpaperService.GLEngine implements FrameListener, ProgressTracker.ProgressListener {
        /**
         * Started and stopped by visibility changes; its readings come back through
         * onSensorChanged.
         */
        public ProgressTracker sensorTracker = new ProgressTracker(getApplicationContext(), this, 60);
        public GlRenderer renderer;

        /**
         * Builds the whole GL pipeline and starts the render thread before any surface exists, so
         * the GLEngine surface callbacks only pass state to a running thread.
         */
        public WallpaperEngine() {
            super();
            this.eglContextClientVersion = 2;
            this.configChooser = new ComponentSizeChooser(8, 8, 8, 8, 16, 0, 2);
            this.renderer = new GlRenderer(AndroidWallpaperService.this.getApplicationContext());
            this.renderer.listener = this;
            // Used when no 8888/16 config exists.
            if (this.configChooser instanceof ComponentSizeChooser) {
                ((ComponentSizeChooser) this.configChooser).fallback = new SimpleConfigChooser(true, this.eglContextClientVersion);
            }
            // Both factories start null from GLEngine, so these branches create them here with the
            // same client version as the config chooser.
            if (this.contextFactory == null) {
                this.contextFactory = new ContextFactory(this.eglContextClientVersion);
            }
            if (this.surfaceFactory == null) {
                this.surfaceFactory = new WindowSurfaceFactory();
            }
            this.renderThread = new GLThread(this.renderer, this.configChooser, this.contextFactory, this.surfaceFactory, null);
            this.renderThread.start();
            // The renderer picks the render mode, which is written under the lock. Only mode 1
            // wakes the thread at once; other modes rely on later render requests or config flags
            // to wake it.
            int mode = this.renderer.getRenderMode();
            GLThread renderThread = this.renderThread;
            if (renderThread != null) {
                synchronized (renderThread.lock) {
                    renderThread.renderMode = mode;
                    if (mode == 1) {
                        renderThread.lock.notifyAll();
                    }
                }
            }
        }

        /**
         * Runs on the main thread. The thread is flagged and woken only when loadSettings returns
         * true; a false result, or a destroyed engine whose renderer is null, leaves the render
         * thread untouched.
         */
        public void updateConfig(boolean active, GlitterSettings config) {
            GlRenderer renderer = this.renderer;
            if (renderer != null && renderer.loadSettings(config)) {
                GLThread renderThread = this.renderThread;
                if (renderThread != null) {
                    synchronized (renderThread.lock) {
                        renderThread.configChanged = true;
                        try {
                            renderThread.lock.notifyAll();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        @Override
        public void requestRender() {
            GLThread renderThread = this.renderThread;
            if (renderThread != null) {
                synchronized (renderThread.lock) {
                    renderThread.requestRender = true;
                    renderThread.lock.notifyAll();
                }
            }
        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            GlRenderer renderer = this.renderer;
            if (renderer != null && (renderer.scene instanceof MotionController)) {
                ((MotionController) renderer.scene).updateTilt(sensorEvent);
            }
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
        }

        @Override
        public void onDestroy() {
            // super stops and joins the render thread, so no frame is being drawn when the scene
            // is released. Leaving the list stops applyConfig from reaching this engine, and
            // clearing the listener and renderer turns the later callbacks that check renderer
            // into no-ops.
            super.onDestroy();
            engines.remove(this);
            if (this.renderer != null) {
                this.renderer.listener = null;
                if (this.renderer.scene != null) {
                    this.renderer.scene.release();
                }
            }
            this.renderer = null;
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Set after the base call has handed the holder to the render thread.
            holder.setFormat(PixelFormat.TRANSLUCENT);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // The sensor tracker runs only while visible. super is called last, after the renderer
            // knows the new visibility, and it pauses or resumes the render thread.
            if (visible) {
                this.sensorTracker.start();
            } else {
                this.sensorTracker.stop();
            }
            GlRenderer renderer = this.renderer;
            if (renderer != null) {
                renderer.setVisible(visible);
            }
            super.onVisibilityChanged(visible);
        }
    }
}
