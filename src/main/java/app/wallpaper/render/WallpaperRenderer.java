/*
 * Drives a layered parallax wallpaper drawn with OpenGL ES 2.0 in render-when-dirty mode.
 * setSettings reads config.json from the wallpaper folder and builds one LayerRenderer per layer
 * plus an optional ClockRenderer. updateTilt turns rotation-vector sensor events into target
 * offsets, and a single-thread scheduler calls tick every 16 ms to turn the gap to that target
 * into a per-frame velocity and request a render. onDrawFrame then applies the velocity to each
 * layer's camera before drawing. The surface callbacks come first: onSurfaceCreated resets
 * textures and mesh renderers, and onSurfaceChanged sizes the projection, layers and clock face.
 */
package app.wallpaper.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import com.live.wallpaper.glitter.wallpaper.wallpaper.wall4c.Wall4dConfigNew;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.live.wallpaper.glitter.wallpaper.utils.AppHelper;
import app.wallpaper.live.glitter.core.data.config.GlitterSettings;
import wallpaper.renderer.FrameListener;
import wallpaper.renderer.GlRenderer;
import wallpaper.renderer.MotionController;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class WallpaperRenderer implements MotionController, GlRenderer {

    public final Context context;
    public List<LayerRenderer> layers;
    public ClockRenderer clock;
    public GlitterSettings config;

    /**
     * When false, setRange forces sensitivity to 0, which stops tick from ever seeing motion.
     */
    public boolean motionEnabled = true;
    /**
     * One thread runs tick; frameTask is the same runnable for every reschedule.
     */
    public final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    public final Runnable frameTask = this::tick;
    public ScheduledFuture<?> scheduledTask;
    public FrameListener listener;

    /**
     * Global offset reached so far; onDrawFrame adds the velocity each frame and onSurfaceChanged
     * resets it to 0.
     */
    public float offsetX;
    public float offsetY;
    /**
     * Per-frame step written by tick on the scheduler thread, then consumed and zeroed by
     * onDrawFrame on the GL thread.
     */
    public float velocityX;
    public float velocityY;
    /**
     * Offset the tilt asks for, set by updateTilt.
     */
    public float targetX;
    public float targetY;

    public int range;
    public float strength = 1f;
    public float zoom;
    public float cameraZ;
    /**
     * sensitivity comes from range (0.03 plus 0.003 per step) and bounds the tilt targets;
     * updateZoom derives zoom and cameraZ from it, aspect and strength.
     */
    public float sensitivity;

    public float[] projectionMatrix = new float[16];
    public float aspect;
    /**
     * Set true by a drawn frame and false by pause; tick and updateTilt do nothing while it is
     * false.
     */
    public boolean frameReady;
    /**
     * -1 means no clock; otherwise the clock is drawn before, and so beneath, the layer at this
     * index.
     */
    public int clockLayerIndex = -1;
    /**
     * Rotation matrix of the first sensor event after a pause; later tilt is measured against it.
     */
    public float[] lastRotation;
    /**
     * Reference width-to-height ratio compared against the screen aspect in updateZoom.
     */
    public float ratio = 9f / 16f;

    /**
     * Time of the last idle render request in tick.
     */
    public long lastChangeTime;

    public WallpaperRenderer(Context context, GlitterSettings settings) {
        this.context = context;
        setSettings(settings);
    }

    @Override
    public void release() {
        if (config != null) {
            config = null;
        }
        if (layers != null) {
            for (LayerRenderer layer : layers) {
                layer.meshRenderer.release();
            }
        }
        if (clock != null) {
            clock.meshRenderer.release();
        }
        // After shutdownNow, resume sees a shut-down scheduler and no longer schedules ticks.
        scheduler.shutdownNow();
    }

    @Override
    public void updateTilt(SensorEvent event) {
        if (!frameReady) return;

        float[] rotationMatrix = new float[9];
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        // The first event only sets the baseline, which is kept until pause clears it, so each
        // later angle is the total change since then rather than a per-event delta.
        if (lastRotation == null) {
            lastRotation = rotationMatrix;
            return;
        }
        float[] orientation = new float[3];
        SensorManager.getAngleChange(orientation, rotationMatrix, lastRotation);

        // getAngleChange fills z, x, y angles; index 2 drives x and index 1 drives y. With
        // sensitivity 0.06 and a 0.1 rad change at index 2, targetX = -0.06·sin(-0.1) ≈ 0.006; the
        // sine keeps each target within ±sensitivity.
        targetX = (float) (-sensitivity * Math.sin(-orientation[2]));
        targetY = (float) (sensitivity * Math.sin(orientation[1]));

    }

    @Override
    public void pause(boolean pause) {
        // Stops ticks and clears the baseline, so tilt measurement starts afresh once a frame has
        // been drawn after the next resume.
        if (scheduledTask != null) {
            scheduledTask.cancel(true);
        }
        frameReady = false;
        lastRotation = null;
    }

    @Override
    public void setFrameListener(FrameListener listener) {
        this.listener = listener;
    }

    @Override
    public void resume(boolean resume) {
        // Cancelling first keeps only one periodic task alive on the single-thread scheduler when
        // resume is called repeatedly.
        if (scheduledTask != null) {
            scheduledTask.cancel(true);
        }
        if (!scheduler.isShutdown()) {
            // Delay 0 and a 16 ms period give about 60 ticks a second; scheduleAtFixedRate rejects
            // tasks once the scheduler is shut down, hence the check.
            scheduledTask = scheduler.scheduleAtFixedRate(frameTask, 0L, 16L, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void setSettings(final GlitterSettings configNew) {
        // Only sourceType 2 is handled; other settings leave the current state as it is.
        if (configNew == null) return;
        if (configNew.sourceType != 2) return;
        // A new folder, or no config yet, rebuilds everything; the same folder only updates speed
        // and range.
        if (config == null || !Objects.equals(config.filePath, configNew.filePath)) {

            final String basePath = configNew.filePath + File.separator;
            Wall4dConfigNew wallpaperConfig = null;

            File jsonFile = FileUtils.getFileByPath(basePath + "config.json");
            byte[] jsonBytes = null;
            if (FileUtils.isFileExists(jsonFile)) {
                InputStream is = null;
                ByteArrayOutputStream bos = null;
                try {
                    is = new BufferedInputStream(new FileInputStream(jsonFile), 1024 * 512);
                    bos = new ByteArrayOutputStream();
                    final byte[] buffer = new byte[1024 * 512];
                    int len;
                    while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                        bos.write(buffer, 0, len);
                    }
                    jsonBytes = bos.toByteArray();
                } catch (IOException e2) {
                    e2.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
            String jsonString = null;
            if (jsonBytes != null) {
                // The charset name tested is null, so the first branch decodes with the platform
                // default charset.
                if (StringUtils.isSpace(null)) {
                    jsonString = new String(jsonBytes);
                } else {
                    try {
                        jsonString = new String(jsonBytes, (String) null);
                    } catch (UnsupportedEncodingException e2) {
                        e2.printStackTrace();
                        jsonString = "";
                    }
                }
            }

            Class<Wall4dConfigNew> clazz = Wall4dConfigNew.class;
            Gson gson = GsonUtils.getGson();
            Object parsed = jsonString != null ? gson.fromJson(new StringReader(jsonString), clazz) : null;
            // wrap leaves a non-primitive class as it is, so this is a checked cast to
            // Wall4dConfigNew.
            wallpaperConfig = Primitives.wrap(clazz).cast(parsed);
            // Without a readable config.json the current layers and config stay.
            if (wallpaperConfig == null) return;
            // Values from the file overwrite the incoming speed and range before the settings are
            // stored.
            configNew.speed = wallpaperConfig.getSpeed();
            configNew.range = wallpaperConfig.getRange();
            setRange(configNew.range);
            // The clock is cleared along with the layers, so a folder without one drops any
            // previous clock.
            layers = new ArrayList<>();
            clock = null;
            clockLayerIndex = -1;
            for (Wall4dConfigNew.LayerConfig layerConfig : wallpaperConfig.getLayerConfigs()) {
                layers.add(new LayerRenderer(context, basePath, layerConfig));
            }
            // The clock is built only for an index above 0 and only when its bp image exists.
            // Otherwise the new layers have no clock.
            if (wallpaperConfig.getClockIndex() > 0) {
                Wall4dConfigNew.WallClockConfig clockConfig = wallpaperConfig.getClockConfig();
                if (FileUtils.isFileExists(basePath + clockConfig.getBp_img())) {
                    // These submits start loading the clock images by the same paths that
                    // onSurfaceChanged later waits on for 100 ms each.
                    Glide.with(context).asBitmap().load(basePath + clockConfig.getBp_img()).submit();
                    Glide.with(context).asBitmap().load(basePath + clockConfig.getFz_img()).submit();
                    Glide.with(context).asBitmap().load(basePath + clockConfig.getSz_img()).submit();
                    Glide.with(context).asBitmap().load(basePath + clockConfig.getMz_img()).submit();
                    Glide.with(context).asBitmap().load(basePath + clockConfig.getZz_img()).submit();
                    clock = new ClockRenderer(context, basePath, clockConfig);
                    clockLayerIndex = wallpaperConfig.getClockIndex();
                }
            }

            // Stored only after a successful load, so the next call with the same folder takes the
            // update branch.
            config = configNew;
        } else {
            if (config.speed != configNew.speed) {
                config.speed = configNew.speed;
            }
            if (config.range != configNew.range) {
                config.range = configNew.range;
                // setRange recomputes sensitivity and zoom and requests a render.
                setRange(config.range);
            }
        }
    }

    /**
     * zoom is capped at 1 + 1/(3·strength) and otherwise matches ratio to aspect. Example:
     * strength 1, a 1080×2160 surface (aspect 0.5), ratio 0.5625; the cap 1.333 × 0.5 = 0.667 is
     * not exceeded and ratio ≥ aspect, so zoom = 1.125. cameraZ moves the eye closer as
     * sensitivity grows: with sensitivity 0.06 and aspect 0.5 it is 1 − 0.12 = 0.88.
     */
    public final void updateZoom() {
        if (strength > 0f) {
            if (ratio > (1f + 1f / (3f * strength)) * aspect) {
                zoom = 1f + 1f / (3f * strength);
            } else if (ratio >= aspect) {
                zoom = ratio / aspect;
            } else {
                zoom = 1f;
            }
        } else {
            zoom = 1f;
        }
        if (aspect < 1) {
            cameraZ = 1f - sensitivity / aspect;
        } else {
            cameraZ = 1f - sensitivity * aspect;
        }

    }


    public void setRange(int range) {
        this.range = range;
        if (motionEnabled) {
            // Range 0 gives 0.03 and range 10 gives 0.06; disabled motion gives 0, which tick
            // treats as no motion.
            sensitivity = 0.03f + range * 0.003f;
        } else {
            sensitivity = 0f;
        }
        updateZoom();
        if (listener != null) {
            listener.requestRender();
        }
    }

    public final void tick() {
        if (!frameReady) return;

        boolean active = false;
        // Only a gap on either axis while motion is on marks the tick active.
        if (sensitivity != 0 && (Math.abs(offsetX - targetX) > 0.0001 || Math.abs(offsetY - targetY) > 0.0001)) {
            // The velocity is the whole remaining gap, so the next drawn frame reaches the target
            // in one step.
            velocityX = targetX - offsetX;
            velocityY = targetY - offsetY;
            active = true;
        }

        // without movement, still request a frame every 300 ms
        long time = System.currentTimeMillis();
        if (!active && (time - lastChangeTime) > 300) {
            lastChangeTime = time;
            active = true;
        }
        // With render-when-dirty these requests set the frame rate: up to one per 16 ms tick while
        // moving, one per 300 ms when idle.
        if (active && listener != null) {
            listener.requestRender();
        }
    }

    @Override
    public boolean onDrawFrame(GL10 gl) {
        // Velocity is applied once and zeroed at the end, so a frame drawn without a new tick
        // moves nothing.
        offsetX += velocityX;
        offsetY += velocityY;
        if (layers != null) {
            // the clock is drawn before the layer at its index, or after all layers
            for (int i = 0; i < layers.size(); i++) {
                if (i == clockLayerIndex && clock != null) {
                    clock.draw(projectionMatrix);
                    clock.update();
                }
                final LayerRenderer layer = layers.get(i);
                // Each layer moves by the shared velocity scaled by its own xs·xr and ys·yr, so
                // layers with different factors shift by different amounts, which gives the
                // parallax.
                layer.offsetX = layer.config.getXs() * velocityX * layer.config.getXr() + layer.offsetX;
                layer.offsetY = layer.config.getYs() * velocityY * layer.config.getYr() + layer.offsetY;
                // The eye sits at cameraZ straight in front of the layer's offset and looks along
                // -z, so the offset pans the view without tilting it.
                Matrix.setLookAtM(layer.viewMatrix, 0, layer.offsetX, layer.offsetY, cameraZ, layer.offsetX, layer.offsetY, 0.0f, 0.0f, 1.0f, 0.0f);
                Matrix.multiplyMM(layer.mvpMatrix, 0, projectionMatrix, 0, layer.viewMatrix, 0);
                layer.meshRenderer.setMatrix(layer.mvpMatrix);
                // load the layer texture once; 0 marks a failed load
                if (layer.textureId == -1) {
                    try {
                        // Loading blocks the GL thread until Glide returns a bitmap center-cropped
                        // to the surface size; a failed layer keeps 0 and is not retried until
                        // onSurfaceCreated resets it to -1.
                        RequestBuilder<Bitmap> request = Glide.with(layer.context).asBitmap().load(layer.basePath + layer.config.getName());
                        FutureTarget<Bitmap> target = request.centerCrop().submit(layer.width, layer.height);
                        layer.textureId = AppHelper.uploadTexture(target.get(), -1, false);
                    } catch (Exception ex) {
                        layer.textureId = 0;
                    }
                }
                if (layer.textureId > 0) {
                    layer.meshRenderer.draw(layer.textureId, layer.vertexBuffer, layer.textureBuffer);
                }
            }
            // Clock indices at or beyond the layer count land here, on top of every layer.
            if (layers.size() <= clockLayerIndex && clock != null) {
                clock.draw(projectionMatrix);
                clock.update();
            }
        }
        velocityX = 0.0f;
        velocityY = 0.0f;
        // Enables tick and updateTilt from now on.
        frameReady = true;
        return true;
    }


    @Override
    public int getRenderMode() {
        // Frames are drawn only on requestRender, so tick and setRange decide when drawing
        // happens.
        return GLSurfaceView.RENDERMODE_WHEN_DIRTY;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Zero sizes are clamped to 1 so the aspect division stays finite.
        if (height == 0) height = 1;
        if (width == 0) width = 1;
        aspect = (float) width / height;
        GLES20.glViewport(0, 0, width, height);
        float near = 0.1f;
        // A symmetric ±0.1 frustum with near 0.1 shows -1 to 1 on both axes at distance 1,
        // whatever the aspect.
        Matrix.frustumM(projectionMatrix, 0, -near, near, -near, near, near, 2.0f);
        offsetX = 0.0f;
        offsetY = 0.0f;

        if (layers != null) {
            for (LayerRenderer layer : layers) {
                // The layer size becomes the center-crop target when its texture is loaded in
                // onDrawFrame.
                layer.width = width;
                layer.height = height;
                layer.offsetX = 0.0f;
                layer.offsetY = 0.0f;
            }
        }
        if (clock != null) {
            ClockFace face = clock.clockFace;
            try {
                // Each image wait is capped at 100 ms; a timeout or failed load jumps to the
                // catch, and ready is then not set by this call.
                face.paint = new Paint();
                face.paint.setTypeface(Typeface.DEFAULT_BOLD);
                face.paint.setAntiAlias(true);
                face.dialBitmap = Glide.with(face.context).asBitmap().load(face.basePath + face.config.getBp_img()).submit()
                        .get(100L, TimeUnit.MILLISECONDS);
                face.minuteHandBitmap = Glide.with(face.context).asBitmap().load(face.basePath + face.config.getFz_img()).submit()
                        .get(100L, TimeUnit.MILLISECONDS);
                face.hourHandBitmap = Glide.with(face.context).asBitmap().load(face.basePath + face.config.getSz_img()).submit()
                        .get(100L, TimeUnit.MILLISECONDS);
                face.secondHandBitmap = Glide.with(face.context).asBitmap().load(face.basePath + face.config.getMz_img()).submit()
                        .get(100L, TimeUnit.MILLISECONDS);
                // The cap image is optional; a failed load of any of the other four ends this
                // block through the catch.
                String zzPath = face.basePath + face.config.getZz_img();
                if (FileUtils.isFileExists(zzPath)) {
                    face.capBitmap = Glide.with(face.context).asBitmap().load(zzPath).submit()
                            .get(100L, TimeUnit.MILLISECONDS);
                }
                face.hourHandOffset = face.config.getSz_offset();
                face.minuteHandOffset = face.config.getFz_offset();
                face.secondHandOffset = face.config.getMz_offset();
                int dialWidth = face.dialBitmap.getWidth();
                face.size = dialWidth;
                face.scale = 1.0f;
                // The face canvas is square at the dial's width; ARGB_4444 uses half the memory of
                // ARGB_8888.
                face.bitmap = Bitmap.createBitmap(dialWidth, dialWidth, Bitmap.Config.ARGB_4444);
                face.canvas = new Canvas(face.bitmap);
                face.ready = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            float size = clock.config.getSize();
            // centerY 0 puts the clock's center at the top edge (y 1), 0.5 at the middle and 1 at
            // the bottom.
            float centerY = 1.0f - clock.config.getCenterY() * 2.0f;
            // Scaling by width/height keeps the quad square in pixels: with size 0.5 on 1080×2160,
            // halfHeight is 0.25 and both half-sides come to 270 px.
            float halfHeight = size / height * width;
            float[] coords = new float[]{
                    -size, -halfHeight + centerY,
                    size, -halfHeight + centerY,
                    -size, halfHeight + centerY,
                    size, halfHeight + centerY};
            // 64 bytes hold 16 floats, room for the 8 coordinates.
            clock.vertexBuffer = ByteBuffer.allocateDirect(64).order(ByteOrder.nativeOrder()).asFloatBuffer();
            clock.vertexBuffer.put(coords).position(0);
            clock.matrix = new float[16];
            Matrix.frustumM(clock.matrix, 0, -0.1f, 0.1f, -0.1f, 0.1f, 0.1f, 2.0f);
        }

        // aspect changed, so zoom and cameraZ are recomputed.
        updateZoom();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig eGLConfig) {
        GLES20.glEnable(GLES20.GL_BLEND);
        // Source weight 1 with one-minus-source-alpha suits textures with premultiplied alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

        if (layers != null) {
            for (LayerRenderer layer : layers) {
                // A new GL context invalidates old texture names, so -1 makes them upload again:
                // layers in onDrawFrame, the clock when update next sees a new second.
                layer.textureId = -1;
                layer.meshRenderer.init();
            }
        }

        if (clock != null) {
            clock.textureId = -1;
            clock.meshRenderer.init();
        }
    }
}
