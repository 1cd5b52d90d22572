/*
 * Draws a glitter live wallpaper with OpenGL ES 2.0: a background image texture, with up to five
 * layers of point sprites over it, and a camera that pans as the device tilts. setSettings builds
 * a WallpaperScene and the parallax level, and onSurfaceChanged sets the viewport, projection and
 * scale. Each onDrawFrame first rebuilds the texture and sprites if the scene needs it, then draws
 * the image and every sprite layer. For that rebuild it loads the image with Glide, analyses a
 * small grayscale copy to place particles, and uploads the texture. updateTilt turns
 * rotation-vector changes into tiltX and tiltY, which onDrawFrame reads as per-frame deltas. Since
 * the render mode is on demand, a one-thread scheduler asks for a render every 16 ms once a frame
 * has been drawn.
 */
package wallpaper.glitter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.live.wallpaper.fire.wallpaper.R;

import app.wallpaper.live.glitter.core.data.config.GlitterSettings;
import com.live.wallpaper.glitter.wallpaper.utils.AppHelper;
import wallpaper.glitter.particles.BitmapFilters;
import wallpaper.glitter.particles.GlitterPoint;
import wallpaper.glitter.particles.GlitterSprite;
import wallpaper.glitter.particles.SpriteBatch;
import wallpaper.renderer.FrameListener;
import wallpaper.renderer.GlRenderer;
import wallpaper.renderer.MotionController;

import java.nio.Buffer;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Serves as both the GL renderer and the motion input target: sensor events and pause/resume come
 * through MotionController, and the surface callbacks come through GlRenderer. Both sides meet in
 * the tilt fields and in frameDrawn.
 */
public class GlitterWallpaperRenderer implements MotionController, GlRenderer {
    /**
     * Holds the image paths, bitmaps, matrices, camera offsets, sprite batch and the flags taken
     * from settings. Only setSettings creates it, and only for sourceType 1. The GL callbacks and
     * release dereference it without a check.
     */
    public WallpaperScene scene;

    public final Context context;
    public FrameListener frameListener;
    public GlitterSettings settings;
    /**
     * Width over height of the surface, set in onSurfaceChanged. It stays 0 until then, so values
     * that recomputeScale derives earlier are overwritten once the surface size is known.
     */
    public float aspectRatio;
    /**
     * Tilt values consumed by the previous frame; onDrawFrame adds only the difference from these
     * to the scene offsets.
     */
    public float lastTiltX;
    public float lastTiltY;
    /**
     * Parallax level; setLevel turns it into parallaxStrength.
     */
    public int level;
    public float parallaxStrength;
    /**
     * Symmetric frustum built in onSurfaceChanged and multiplied with the view matrix every frame.
     */
    public float[] projectionMatrix = new float[16];
    /**
     * Latest sensor-derived tilt, written by updateTilt and read once per frame by onDrawFrame.
     */
    public float tiltX;
    public float tiltY;
    /**
     * Single worker thread that drives periodic render requests. release shuts it down for good,
     * after which resume schedules nothing.
     */
    public final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * Handle of the periodic request task. Both pause and resume cancel it first, so at most one
     * task is scheduled at a time.
     */
    public ScheduledFuture<?> frameFuture;
    /**
     * Periodic body: asks the listener for a render, gated by frameDrawn inside notifyListener.
     */
    public final Runnable frameTask = this::notifyListener;

    /**
     * LWP (lookAt) and wallpaper (no camera motion) mode
     */
    public volatile boolean parallaxEnabled = true;

    /**
     * Frames are drawn only when requested, and the requests come from the scheduler and from
     * setLevel.
     */
    @Override
    public int getRenderMode() {
        return GLSurfaceView.RENDERMODE_WHEN_DIRTY;
    }

    /**
     * The scene exists after construction only when the settings are non-null and have sourceType
     * 1; otherwise setSettings returns early and scene stays null.
     */
    public GlitterWallpaperRenderer(final Context context, final GlitterSettings settings) {
        this.context = context;
        setSettings(settings); // inicia a cena
    }

    /**
     * Drops the settings, frees the background renderer's resources and stops the scheduler
     * permanently; scene must already exist.
     */
    @Override
    public void release() {
        if (settings != null) {
            settings = null;
        }
        scene.backgroundRenderer.release();
        scheduler.shutdownNow();
    }

    /**
     * Baseline rotation matrix, captured from the first sensor event after a pause; every later
     * angle change is measured against it, not against the previous event.
     */
    public float[] lastRotation;
    /**
     * Becomes true after onDrawFrame finishes and false on pause. Until then notifyListener
     * requests nothing and updateTilt ignores sensor events.
     */
    public boolean frameDrawn;

    @Override
    public void setFrameListener(final FrameListener listener) {
        frameListener = listener;
    }

    /**
     * Stops periodic render requests and clears frameDrawn and the tilt baseline. The next sensor
     * event after the first new frame then sets a fresh baseline.
     */
    @Override
    public void pause(final boolean paused) {
        if (frameFuture != null) {
            frameFuture.cancel(true);
        }
        frameDrawn = false;
        lastRotation = null;
    }

    /**
     * Cancels any existing task before scheduling a new one, so repeated resume calls don't stack
     * tasks. The new task runs at once and then every 16 ms, about 60 requests a second. Because
     * pause cleared frameDrawn, those requests stay suppressed until onDrawFrame runs again.
     */
    @Override
    public void resume(final boolean started) {
        if (frameFuture != null) {
            frameFuture.cancel(true);
        }
        if (!scheduler.isShutdown()) {
            frameFuture = scheduler.scheduleAtFixedRate(frameTask, 0, 16, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Keeps the loaded scene when the image path is unchanged, and builds a new scene only for a
     * new path (or the first valid settings).
     */
    @Override
    public void setSettings(final GlitterSettings settings) {
        // Settings that are null or have a sourceType other than 1 are ignored entirely, leaving
        // the current scene and settings as they are.
        if (settings == null || settings.sourceType != 1) {
            return;
        }

        // Objects.equals treats two null paths as equal. In this branch the stored settings object
        // is kept and only variant, sensorEnabled and level are copied into it before the new
        // settings are applied to the scene.
        if (this.settings != null && Objects.equals(this.settings.filePath, settings.filePath)) {
            this.settings.variant = settings.variant;
            // One chained assignment updates both the stored setting and the volatile flag that
            // onDrawFrame reads.
            parallaxEnabled = this.settings.sensorEnabled = settings.sensorEnabled;
            setLevel(this.settings.level = settings.level);

            if (scene != null) {
                scene.applySettings(settings);
            }
            return;
        }

        // A new path gets a fresh WallpaperScene. Its texture is built lazily on the next frame,
        // and the new settings object then becomes the stored one.
        final String texture = settings.filePath;
        setLevel(settings.level);
        parallaxEnabled = settings.sensorEnabled;
        scene = new WallpaperScene(context, texture);
        scene.applySettings(settings);
        this.settings = settings;
    }

    /**
     * Zoom input for recomputeScale; zero or negative values give a scale of 1.
     */
    public float zoomFactor = 1.0f;
    /**
     * Target width-to-height ratio of 9:16.
     */
    public float targetAspect = 0.5625f; // 9:16
    /**
     * Zoom that recomputeScale derives from targetAspect and aspectRatio, capped by zoomFactor.
     */
    public float scale;
    /**
     * Camera z position used by the parallax look-at; the camera looks toward z = 0 from this
     * distance.
     */
    public float cameraDistance;

    /**
     * Derives scale as targetAspect / aspectRatio, capped at 1 + 1/(3·zoomFactor) and never below
     * 1. With zoomFactor 1 the cap is 1.333: aspect 0.4 gives 0.5625/0.4 = 1.41, so the cap 1.333
     * applies. Aspect 0.5 gives 1.125, and a landscape aspect of 1.78 gives 1.
     */
    public final void recomputeScale() {
        if (zoomFactor > 0) {
            // True exactly when targetAspect / aspectRatio exceeds the cap, so the cap is used
            // instead.
            if ((targetAspect > (aspectRatio * ((1.0f / (zoomFactor * 3)) + 1.0f)))) {
                scale = ((1.0f / (zoomFactor * 3)) + 1.0f);
            } else if (targetAspect >= aspectRatio) {
                scale = targetAspect / aspectRatio;
            } else {
                scale = 1f;
            }
        } else {
            scale = 1f;
        }

        // Stronger parallax and more extreme aspect ratios bring the camera closer. With strength
        // 0.06, portrait aspect 0.5625 gives 1 − 0.06/0.5625 ≈ 0.893, and landscape aspect 1.78
        // gives 1 − 0.06·1.78 ≈ 0.893.
        if (aspectRatio < 1) {
            cameraDistance = 1.0f - (parallaxStrength / aspectRatio);
        } else {
            cameraDistance = 1.0f - (parallaxStrength * aspectRatio);
        }
    }

    /**
     * Stores the level, derives parallaxStrength and recomputes scale and camera distance. It then
     * requests a render if a listener is attached; the listener is still null during the
     * constructor.
     */
    public void setLevel(final int newLevel) {
        level = newLevel;
        // Level 0 gives 0.03 and level 10 gives 0.06. The strength bounds the tilt values in
        // updateTilt and shapes cameraDistance.
        parallaxStrength = (newLevel * 0.003f) + 0.03f;

        recomputeScale();

        if (frameListener != null) {
            frameListener.requestRender();
        }
    }

    /**
     * Runs on the scheduler thread and only forwards a render request once a frame has been drawn
     * since the last pause.
     */
    public final void notifyListener() {
        if (!frameDrawn) {
            return;
        }

        if (frameListener != null) {
            frameListener.requestRender();
        }
    }

    /**
     * Fixed order per frame: apply the tilt delta, set up the camera and MVP matrix, rebuild the
     * texture and sprites if flagged, then draw the background and every sprite layer. The method
     * always returns true.
     */
    @Override
    public boolean onDrawFrame(final GL10 gl) {
        // Reads tiltX and tiltY once into locals, so the delta and the stored last value use the
        // same reading even if updateTilt writes in between.
        float currentX = tiltX;
        float dx = currentX - lastTiltX;
        float currentY = tiltY;
        float dy = currentY - lastTiltY;
        lastTiltX = currentX;
        lastTiltY = currentY;

        // Clears both color and depth before drawing.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Offsets accumulate the deltas, so they track the tilt since the last reset in
        // onSurfaceChanged.
        scene.offsetX += dx;
        scene.offsetY += dy;

        // Set the camera position (View matrix)
        if (parallaxEnabled) {
            // Camera and target share the same x and y and differ only in z, so tilting pans the
            // view sideways instead of rotating it; up is +y.
            Matrix.setLookAtM(scene.viewMatrix, 0, scene.offsetX, scene.offsetY, cameraDistance, scene.offsetX, scene.offsetY, 0.0f, 0.0f, 1.0f, 0.0f);
        } else {
            // With the sensor off, the camera is fixed at z = 1 over the origin. The offsets above
            // still accumulate and still steer sprite respawning and angles.
            Matrix.setLookAtM(scene.viewMatrix, 0, 0f, 0f, 1f, 0.0f, 0.0f, 0f, 0f, 1.0f, 0.0f);
        }

        // Calculate the projection and view transformation
        Matrix.multiplyMM(scene.mvpMatrix, 0, projectionMatrix, 0, scene.viewMatrix, 0);

        // Apply the projection and view transformation
        scene.backgroundRenderer.setMatrix(scene.mvpMatrix);

        // Rebuild runs when textureId is -1, which onSurfaceCreated sets for every new context, or
        // when the scene flags textureDirty. The rebuild makes a new texture and a new
        // SpriteBatch.
        if (scene.textureId == -1 || scene.textureDirty) {
            // Only a non-negative id is deleted, so the -1 marker never reaches glDeleteTextures.
            if (scene.textureId >= 0) {
                GLES20.glDeleteTextures(1, new int[]{scene.textureId}, 0);
            }

            // Reuses the decoded bitmap while it is still valid. Otherwise Glide decodes a
            // center-cropped copy at surface size and this thread blocks up to one second. On a
            // timeout or a failure the exception is printed and the bitmap stays null. In that
            // case the steps below are skipped, and while textureId is still -1 the next frame
            // tries again.
            if (scene.sourceBitmap == null || scene.sourceBitmap.isRecycled()) {
                try {
                    scene.sourceBitmap = Glide.with(scene.context).asBitmap()
                            .load(scene.imagePath)
                            .centerCrop()
                            .submit(scene.width, scene.height)
                            .get(1, TimeUnit.SECONDS);
                    // Particle placement is analysed on this smaller copy, made by
                    // BitmapFilters.scaleDown with 500 × 500 arguments, while the full bitmap is
                    // what gets shown.
                    scene.sampleBitmap = BitmapFilters.scaleDown(scene.sourceBitmap, 500, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (scene.sourceBitmap != null && !scene.sourceBitmap.isRecycled()) {
                if (scene.sampleBitmap != null && !scene.sampleBitmap.isRecycled()) {
                    // Initialize positions
                    BitmapFilters filters = new BitmapFilters();
                    // Tile and invert modes only apply when particles follow the image; otherwise
                    // both are forced off, which selects edge detection below.
                    filters.randomSampling = scene.followImage;
                    if (filters.randomSampling) {
                        filters.tileMode = scene.tileEffect;
                        filters.inverted = scene.invertEffect;
                    } else {
                        filters.tileMode = false;
                        filters.inverted = false;
                    }

                    // Density sets the threshold: density 1 gives 50, and the cutoff below becomes
                    // 50/130 ≈ 0.385.
                    filters.threshold = scene.density * 50.0f;

                    // Grayscale copy of the sample bitmap
                    Bitmap sample = scene.sampleBitmap;
                    int height = sample.getHeight();
                    int width = sample.getWidth();
                    // Desaturated copy of the sample through a zero-saturation color matrix, so
                    // every pixel has equal channels. pix is row-major, with offset = width·y + x.
                    Bitmap grayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(grayBitmap);
                    Paint paint = new Paint();
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0.0f);
                    paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                    canvas.drawBitmap(sample, 0.0f, 0.0f, paint);
                    int pixelCount = width * height;
                    int[] pix = new int[pixelCount];
                    grayBitmap.getPixels(pix, 0, width, 0, 0, width, height);

                    // Edge detection is used only when neither tile nor invert mode is on; either
                    // mode switches to a black-and-white brightness threshold.
                    if (!filters.tileMode && !filters.inverted) {
                        // Edge detection
                        int[] edgesX = filters.convolve(pix, BitmapFilters.KERNEL_X, width, height);
                        int[] edgesY = filters.convolve(pix, BitmapFilters.KERNEL_Y, width, height);
                        pix = new int[pixelCount];
                        for (int x = 0; x < width; x++) {
                            for (int y = 0; y < height; y++) {
                                int offset = width * y + x;
                                // Adds the low bytes of both gradients and writes the sum back as
                                // an opaque gray pixel, so stronger edges come out brighter.
                                int edge = Math.abs(edgesY[offset] & 0xff) + Math.abs(edgesX[offset] & 0xff);
                                pix[offset] = edge | 0xff000000 | edge << 16 | edge << 8;
                            }
                        }
                    } else {
                        // Brightness threshold to black and white
                        float cutoff;
                        // In both modes a higher density whitens more pixels. With density 1,
                        // inverted mode makes pixels darker than 0.385 white, and normal mode
                        // makes pixels brighter than 0.615 white.
                        if (filters.inverted) {
                            cutoff = filters.threshold / 130.0f;
                        } else {
                            cutoff = 1.0f - filters.threshold / 130.0f;
                        }
                        float[] hsv = new float[3];
                        for (int x = 0; x < width; x++) {
                            for (int y = 0; y < height; y++) {
                                int offset = width * y + x;
                                // hsv[2] is the HSV value, the largest channel scaled to 0..1; the
                                // pixel becomes pure white or pure black from it.
                                Color.colorToHSV(pix[offset], hsv);
                                if (filters.inverted) {
                                    if (hsv[2] < cutoff) {
                                        pix[offset] = Color.WHITE;
                                    } else {
                                        pix[offset] = Color.BLACK;
                                    }
                                } else if (hsv[2] > cutoff) {
                                    pix[offset] = Color.WHITE;
                                } else {
                                    pix[offset] = Color.BLACK;
                                }
                            }
                        }
                    }

                    // Turns the analysed pixels into normalized (0..1) positions in the per-layer
                    // point lists. The first branch handles edge maps and the second handles
                    // thresholded maps.
                    if (!filters.tileMode && !filters.inverted) {
                        int sampleWidth = scene.sampleBitmap.getWidth();
                        int sampleHeight = scene.sampleBitmap.getHeight();
                        Random random = new Random();
                        filters.clearPoints();
                        for (int index = 0; index < pix.length; index++) {
                            int color = pix[index];
                            // Rec. 709 luma weights. Since edge pixels are gray, this keeps pixels
                            // above 0.25 of full brightness, about 64 of 255.
                            boolean bright = ((color & 0xff) * 0.0722f
                                    + ((color >>> 8 & 0xff) * 0.7152f + (color >>> 16 & 0xff) * 0.2126f)) / 255.0f > 0.25f;
                            // Converts the flat index back to column and row, which are divided by
                            // the sample size to give normalized coordinates.
                            int px = index % sampleWidth;
                            int py = index / sampleWidth;
                            if (!filters.randomSampling) { // uniform
                                if (bright) {
                                    float pointX = (float) px / sampleWidth;
                                    float pointY = (float) py / sampleHeight;
                                    // Bright pixels on every fourth column and row go to the
                                    // small-flare list and all other bright pixels to the flare
                                    // list, so small flares are far sparser.
                                    if (px % 4 == 0 && py % 4 == 0) {
                                        filters.smallFlarePoints.add(new GlitterPoint(pointX, pointY));
                                    } else {
                                        filters.flarePoints.add(new GlitterPoint(pointX, pointY));
                                    }
                                }
                                if (color == Color.RED) {
                                    filters.largeFlarePoints.add(new GlitterPoint((float) px / sampleWidth, (float) py / sampleHeight));
                                }
                            } else { // randomized
                                // A new grid step from 1 to 10 is drawn for every pixel (4 to 15
                                // when sparse). A pixel is kept only if both coordinates divide by
                                // it, so pixels on common multiples survive more often.
                                int step = random.nextInt(10) + 1;
                                if (filters.sparse) {
                                    step = random.nextInt(12) + 4;
                                }
                                // For example, pixel (18, 36) with step 9 is kept; both
                                // coordinates also divide by 9, so it becomes a flare. Pixel (4,
                                // 6) with step 2 is kept and, being even, becomes a small flare.
                                if (bright && px % step == 0 && py % step == 0) {
                                    float pointX = (float) px / sampleWidth;
                                    float pointY = (float) py / sampleHeight;
                                    if (px % 9 == 0 && py % 9 == 0) {
                                        filters.flarePoints.add(new GlitterPoint(pointX, pointY));
                                    } else if (px % 2 == 0 && py % 2 == 0) {
                                        filters.smallFlarePoints.add(new GlitterPoint(pointX, pointY));
                                    } else {
                                        filters.kiraPoints.add(new GlitterPoint(pointX, pointY));
                                    }
                                }
                                if (bright) {
                                    // Second, coarser pass on a doubled grid. Only steps 4 and 8
                                    // satisfy step % 4 == 0 here, and those add large flares;
                                    // other steps add kira points. For example, step 4 gives
                                    // wideStep 8, and pixel (16, 24) becomes a large flare.
                                    int wideStep = step * 2;
                                    if (px % wideStep == 0 && py % wideStep == 0) {
                                        float pointX = (float) px / sampleWidth;
                                        float pointY = (float) py / sampleHeight;
                                        if (step % 4 == 0) {
                                            filters.largeFlarePoints.add(new GlitterPoint(pointX, pointY));
                                        } else {
                                            filters.kiraPoints.add(new GlitterPoint(pointX, pointY));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        int sampleWidth = scene.sampleBitmap.getWidth();
                        int sampleHeight = scene.sampleBitmap.getHeight();
                        Random random = new Random();
                        filters.clearPoints();
                        // The large-flare and kira lists each start with a point at the top-left
                        // corner, so both hold at least one entry whatever the image.
                        filters.largeFlarePoints.add(new GlitterPoint(0.0f, 0.0f));
                        filters.kiraPoints.add(new GlitterPoint(0.0f, 0.0f));
                        for (int index = 0; index < pix.length; index++) {
                            int color = pix[index];
                            int px = index % sampleWidth;
                            int py = index / sampleWidth;
                            if (filters.randomSampling) { // randomized
                                // Random step from 5 to 10 in tile mode or 5 to 20 otherwise,
                                // redrawn for each pixel (4 to 15 when sparse).
                                int step = random.nextInt(filters.tileMode ? 6 : 16) + 5;
                                if (filters.sparse) {
                                    step = random.nextInt(12) + 4;
                                }
                                // A hit is a white thresholded pixel lying on the current step
                                // grid.
                                boolean hit = color == Color.WHITE && px % step == 0 && py % step == 0;
                                if (filters.tileMode) {
                                    if (hit) {
                                        float pointX = (float) px / sampleWidth;
                                        float pointY = (float) py / sampleHeight;
                                        // In tile mode, hits on the 14-pixel grid become flares
                                        // and all other hits small flares.
                                        if (px % 14 == 0 && py % 14 == 0) {
                                            filters.flarePoints.add(new GlitterPoint(pointX, pointY));
                                        } else {
                                            filters.smallFlarePoints.add(new GlitterPoint(pointX, pointY));
                                        }
                                    }
                                    if (color == Color.WHITE) {
                                        // Grid three times wider; only step 10 passes step % 10 ==
                                        // 0. For example, step 10 gives wideStep 30, and pixel
                                        // (60, 90) becomes a large flare.
                                        int wideStep = step * 3;
                                        if (px % wideStep == 0 && py % wideStep == 0) {
                                            float pointX = (float) px / sampleWidth;
                                            float pointY = (float) py / sampleHeight;
                                            if (step % 10 == 0) {
                                                filters.largeFlarePoints.add(new GlitterPoint(pointX, pointY));
                                            } else {
                                                filters.kiraPoints.add(new GlitterPoint(pointX, pointY));
                                            }
                                        }
                                    }
                                } else {
                                    if (hit) {
                                        float pointX = (float) px / sampleWidth;
                                        float pointY = (float) py / sampleHeight;
                                        if (px % 4 == 0 && py % 4 == 0) {
                                            filters.flarePoints.add(new GlitterPoint(pointX, pointY));
                                        } else {
                                            filters.smallFlarePoints.add(new GlitterPoint(pointX, pointY));
                                        }
                                    }
                                    if (color == Color.WHITE) {
                                        // Same grid as the hit test; only step 20 passes step % 20
                                        // == 0 and adds a large flare, and every other step adds a
                                        // kira point.
                                        int wideStep = step * 1;
                                        if (px % wideStep == 0 && py % wideStep == 0) {
                                            float pointX = (float) px / sampleWidth;
                                            float pointY = (float) py / sampleHeight;
                                            if (step % 20 == 0) {
                                                filters.largeFlarePoints.add(new GlitterPoint(pointX, pointY));
                                            } else {
                                                filters.kiraPoints.add(new GlitterPoint(pointX, pointY));
                                            }
                                        }
                                    }
                                }
                            } else { // uniform
                                if (color == Color.WHITE) {
                                    float pointX = (float) px / sampleWidth;
                                    float pointY = (float) py / sampleHeight;
                                    if (px % 2 == 0 && py % 2 == 0) {
                                        filters.smallFlarePoints.add(new GlitterPoint(pointX, pointY));
                                    } else {
                                        filters.flarePoints.add(new GlitterPoint(pointX, pointY));
                                    }
                                }
                                if (color == Color.RED) {
                                    filters.largeFlarePoints.add(new GlitterPoint((float) px / sampleWidth, (float) py / sampleHeight));
                                }
                            }
                        }
                    }

                    // Bitmap that will be uploaded as the background: the decoded image, or the
                    // blended tile composite built below.
                    Bitmap reference = scene.sourceBitmap;

                    // Tile mode darkens the whole image and blends a tile texture over the pixels
                    // whose analysis mask is white. The inverted variant picks the inverted tile
                    // resource.
                    if (filters.tileMode) {
                        Context sceneContext = scene.context;
                        int maskWidth = scene.sampleBitmap.getWidth();

                        // Blend the tile texture over the bright areas
                        Bitmap tileBitmap = BitmapFactory.
                                decodeResource(sceneContext.getResources(),
                                        filters.inverted ? R.drawable.glitter_tile_texture_invert : R.drawable.glitter_tile_texture);

                        // Composite is built on a copy from BitmapFilters.scaleDown with 1500 ×
                        // 1500 arguments.
                        Bitmap scaledBitmap = BitmapFilters.scaleDown(reference, 1500, 1500);
                        tileBitmap.setHasAlpha(true);

                        int tileWidth = tileBitmap.getWidth();
                        int tilePixelCount = tileBitmap.getHeight() * tileWidth;
                        int[] tilePix = new int[tilePixelCount];
                        tileBitmap.getPixels(tilePix, 0, tileBitmap.getWidth(), 0, 0, tileBitmap.getWidth(), tileBitmap.getHeight());

                        int scaledWidth = scaledBitmap.getWidth();
                        int[] scaledPix = new int[scaledBitmap.getHeight() * scaledWidth];
                        scaledBitmap.getPixels(scaledPix, 0, scaledBitmap.getWidth(), 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight());

                        int rowWidth = scaledBitmap.getWidth();
                        int gridWidth = tileBitmap.getWidth();
                        int gridHeight = tileBitmap.getHeight();
                        int gridYOffset = 0;

                        for (int x = 0; x < scaledBitmap.getWidth(); x++) {

                            for (int y = 0; y < scaledBitmap.getHeight(); y++) {
                                // Each 3×3 block of the composite reads one mask pixel: (300, 600)
                                // reads mask pixel (100, 200). Offsets past the end of the mask
                                // count as white.
                                int maskOffset = (y / 3) * maskWidth + (x / 3);

                                int maskColor = maskOffset < pix.length ? pix[maskOffset] : Color.WHITE;

                                // Offset into the tile computed with the tile's own row width;
                                // insideTile only compares it with the tile's pixel count.
                                int gridOffset = (gridWidth * y) + x;
                                boolean insideTile = gridOffset < tilePixelCount;

                                int offset = (rowWidth * y) + x;
                                // Every pixel is first pulled 28% toward black, so each channel
                                // becomes 0.72 of its value plus 0.28 of black's (a red of 200
                                // becomes 144) before any tile blending.
                                int pictureColor = scaledPix[offset];

                                // Darken by 28% towards black
                                scaledPix[offset] = Color.argb(
                                        (int) (Color.alpha(Color.BLACK) * 0.28f + Color.alpha(pictureColor) * 0.72f),
                                        (int) (Color.red(Color.BLACK) * 0.28f + Color.red(pictureColor) * 0.72f),
                                        (int) (Color.green(Color.BLACK) * 0.28f + Color.green(pictureColor) * 0.72f),
                                        (int) (Color.blue(Color.BLACK) * 0.28f + Color.blue(pictureColor) * 0.72f));

                                if (maskColor == Color.WHITE) {
                                    if (insideTile) {
                                        scaledPix[offset] = filters.blend(scaledPix[offset], tilePix[gridOffset]);
                                    } else {
                                        // gridYOffset is declared outside both loops, so it keeps
                                        // its last value between pixels and columns. It changes
                                        // only when y passes the tile height, and then becomes y
                                        // minus one tile height.
                                        if (y > gridHeight - 1) {
                                            gridYOffset = y - gridHeight;
                                        }

                                        // Columns past the tile width shift back by exactly one
                                        // tile width: with a 512-wide tile, x = 600 reads column
                                        // 88.
                                        int gridXOffset = x > gridWidth - 1 ? x - gridWidth : x;

                                        int wrappedOffset = (gridWidth * gridYOffset) + gridXOffset;
                                        // Blends only when the wrapped offset stays below the last
                                        // tile pixel.
                                        if (wrappedOffset < tilePixelCount - 1) {
                                            scaledPix[offset] = filters.blend(scaledPix[offset], tilePix[wrappedOffset]);
                                        }
                                    }
                                }

                            }
                        }

                        // The tile bitmap is recycled. The scaled copy is recycled only when it is
                        // a different object from the source, so the source stays usable for later
                        // rebuilds.
                        tileBitmap.recycle();

                        if (scaledBitmap != reference) {
                            scaledBitmap.recycle();
                        }

                        System.gc();

                        // The blended pixels become a new ARGB_8888 bitmap, whose height is the
                        // array length divided by the width, and that bitmap replaces the
                        // reference for upload.
                        reference = Bitmap.createBitmap(scaledPix, 0, scaledWidth, scaledWidth, scaledPix.length / scaledWidth, Bitmap.Config.ARGB_8888);
                    }

                    // Builds up to five sprite layers, one per enabled flag. Each size is a base
                    // in pixels times sizeScale times particleSize: with both at 1.5, the flare
                    // layer becomes 270 × 180 with a random factor of 30. All layers live for 0 to
                    // 50000 and scale their rotation and tilt by particleSpeed.
                    ArrayList<GlitterSprite> sprites = new ArrayList<>();
                    int imageId;
                    float sizeX;
                    float sizeY;

                    if (scene.flareEnabled) {
                        imageId = R.drawable.glitter_flare1;

                        sizeX = scene.sizeScale * 1.0f * 180;
                        sizeX *= scene.particleSize;

                        sizeY = scene.sizeScale * 1.0f * 120;
                        sizeY *= scene.particleSize;

                        float randomFactor = scene.sizeScale * 1.0f * 20;
                        randomFactor *= scene.particleSize;

                        GlitterSprite sprite = new GlitterSprite(scene.context, sizeX, sizeY, randomFactor,
                                1.0f,
                                false, null);
                        sprite.minLifetime = 0;
                        sprite.maxLifetime = 50000;
                        // Rotation advances by this many degrees each frame, and tiltFactor scales
                        // how far camera movement turns the sprite angle.
                        sprite.rotationStep = 0.03f * scene.particleSpeed;
                        sprite.tiltFactor = 1.0f * scene.particleSpeed;
                        sprite.maxAlpha = 0.9f;
                        sprite.minAlpha = 0.3f;
                        sprite.animated = false;
                        // Number of particles respawned each time the camera moves; see the
                        // respawn step in the draw loop.
                        sprite.spawnPerMove = 10;
                        sprite.textureResId = imageId;
                        // When following the image, particles sit at the analysed points;
                        // otherwise density × 300 random positions are made, so density 0.5 gives
                        // 150.
                        if (scene.followImage) {
                            sprite.setPositions(filters.flarePoints);
                        } else {
                            sprite.generateRandom((int) (scene.density * 300.0f));
                        }

                        sprites.add(sprite);
                    }

                    // Small flares are fixed at 30 × 30 before scaling, with no random size
                    // factor, and are animated, so they get alpha, phase and speed attributes.
                    if (scene.smallFlareEnabled) {
                        imageId = R.drawable.glitter_flare1;

                        sizeX = scene.sizeScale * 1.0f * 30;
                        sizeX *= scene.particleSize;

                        sizeY = scene.sizeScale * 1.0f * 30;
                        sizeY *= scene.particleSize;

                        float randomFactor = scene.sizeScale * 1.0f * 0;
                        randomFactor *= scene.particleSize;

                        GlitterSprite sprite = new GlitterSprite(scene.context, sizeX, sizeY, randomFactor,
                                1.0f,
                                true, null);
                        sprite.minLifetime = 0;
                        sprite.maxLifetime = 50000;
                        sprite.rotationStep = 0.05f * scene.particleSpeed;
                        sprite.tiltFactor = 1.0f * scene.particleSpeed;
                        sprite.maxAlpha = 0.8f;
                        sprite.minAlpha = 0.3f;
                        sprite.animated = true;
                        sprite.spawnPerMove = 10;
                        sprite.textureResId = imageId;
                        if (scene.followImage) {
                            sprite.setPositions(filters.smallFlarePoints);
                        } else {
                            sprite.generateRandom((int) (scene.density * 300.0f));
                        }

                        sprites.add(sprite);
                    }

                    // Large flares: 100 × 100 before scaling, minimum alpha 0.5, not animated.
                    if (scene.largeFlareEnabled) {
                        imageId = R.drawable.glitter_flare1;

                        sizeX = scene.sizeScale * 1.0f * 100;
                        sizeX *= scene.particleSize;

                        sizeY = scene.sizeScale * 1.0f * 100;
                        sizeY *= scene.particleSize;

                        float randomFactor = scene.sizeScale * 1.0f * 0;
                        randomFactor *= scene.particleSize;

                        GlitterSprite sprite = new GlitterSprite(scene.context, sizeX, sizeY, randomFactor,
                                1.0f,
                                false, null);
                        sprite.minLifetime = 0;
                        sprite.maxLifetime = 50000;
                        sprite.rotationStep = 0.05f * scene.particleSpeed;
                        sprite.tiltFactor = 1.0f * scene.particleSpeed;
                        sprite.maxAlpha = 0.9f;
                        sprite.minAlpha = 0.5f;
                        sprite.animated = false;
                        sprite.spawnPerMove = 10;
                        sprite.textureResId = imageId;
                        if (scene.followImage) {
                            sprite.setPositions(filters.largeFlarePoints);
                        } else {
                            sprite.generateRandom((int) (scene.density * 300.0f));
                        }

                        sprites.add(sprite);
                    }

                    // Kira sprites are animated, with a 0.5 constructor argument where the other
                    // layers pass 1.0. They fade down to 0.01 alpha, respawn 5 per move, and use
                    // density × 200 random positions when not following the image.
                    if (scene.kiraEnabled) {
                        imageId = R.drawable.glitter_kira4x;

                        sizeX = scene.sizeScale * 1.0f * 60;
                        sizeX *= scene.particleSize;

                        sizeY = scene.sizeScale * 1.0f * 100;
                        sizeY *= scene.particleSize;

                        float randomFactor = scene.sizeScale * 1.0f * 0;
                        randomFactor *= scene.particleSize;

                        GlitterSprite sprite = new GlitterSprite(scene.context, sizeX, sizeY, randomFactor,
                                0.5f,
                                true, null);
                        sprite.minLifetime = 0;
                        sprite.maxLifetime = 50000;
                        sprite.rotationStep = 0.05f * scene.particleSpeed;
                        sprite.tiltFactor = 1.0f * scene.particleSpeed;
                        sprite.maxAlpha = 0.8f;
                        sprite.minAlpha = 0.01f;
                        sprite.animated = true;
                        sprite.spawnPerMove = 5;
                        sprite.textureResId = imageId;

                        if (scene.followImage) {
                            sprite.setPositions(filters.kiraPoints);
                        } else {
                            sprite.generateRandom((int) (scene.density * 200.0f));
                        }


                        sprites.add(sprite);
                    }


                    // The color kira layer takes its positions from the large-flare list when
                    // following the image, so it shares those points rather than the kira points.
                    if (scene.colorKiraEnabled) {
                        imageId = R.drawable.glitter_kira_color2;

                        sizeX = scene.sizeScale * 1.0f * 50;
                        sizeX *= scene.particleSize;

                        sizeY = scene.sizeScale * 1.0f * 70;
                        sizeY *= scene.particleSize;

                        float randomFactor = scene.sizeScale * 1.0f * 20;
                        randomFactor *= scene.particleSize;

                        GlitterSprite sprite = new GlitterSprite(scene.context, sizeX, sizeY, randomFactor,
                                1.0f,
                                false, null);
                        sprite.minLifetime = 0;
                        sprite.maxLifetime = 50000;
                        sprite.rotationStep = 0.05f * scene.particleSpeed;
                        sprite.tiltFactor = 1.0f * scene.particleSpeed;
                        sprite.maxAlpha = 0.9f;
                        sprite.minAlpha = 0.2f;
                        sprite.animated = false;
                        sprite.spawnPerMove = 5;
                        sprite.textureResId = imageId;
                        if (scene.followImage) {
                            sprite.setPositions(filters.largeFlarePoints);
                        } else {
                            sprite.generateRandom((int) (scene.density * 200.0f));
                        }

                        sprites.add(sprite);
                    }

                    // A new batch replaces the previous one on every rebuild and is initialized
                    // before the texture upload.
                    scene.spriteBatch = new SpriteBatch(sprites);
                    scene.spriteBatch.init();

                    // The background is uploaded last; a positive id enables drawing below.
                    scene.textureId = AppHelper.uploadTexture(reference, -1, false);
                }
            }

            // Cleared even when loading failed, so a dirty flag alone triggers only one attempt;
            // retries depend on textureId still being -1.
            scene.textureDirty = false;
        }

        // Nothing is drawn until a positive texture id exists, although frameDrawn is still set
        // below.
        if (scene.textureId > 0) {
            scene.backgroundRenderer.draw(scene.textureId, scene.positionBuffer, scene.texCoordBuffer);

            // Auto reset move direction
            if (scene.autoMove) {
                // Direction flips after 100000 ms, i.e. 100 seconds. The drift is applied per
                // frame, so its speed follows the frame rate: moveSpeed 0.0001 at 60 frames a
                // second moves 0.006 per second.
                long CONFIG_AUTO_MOVE_FREQUENCY = 100000;
                if (System.currentTimeMillis() - scene.lastDirectionChange > CONFIG_AUTO_MOVE_FREQUENCY) {
                    scene.moveDirection = -scene.moveDirection;
                    scene.lastDirectionChange = System.currentTimeMillis();
                }

                scene.autoOffset += scene.moveSpeed * scene.moveDirection;
            }

            SpriteBatch batch = scene.spriteBatch;
            float[] mvp = scene.mvpMatrix;
            float x = scene.offsetX;
            // The automatic drift shifts only the sprites' reference point, not the camera.
            float y = scene.offsetY + scene.autoOffset;
            for (GlitterSprite sprite : batch.sprites) {
                // Movement since the previous frame as seen by this sprite, because lastX and
                // lastY are updated every frame below.
                float deltaX = sprite.lastX - x;
                float deltaY = sprite.lastY - y;
                long elapsed = SystemClock.uptimeMillis() - sprite.lastSpawnTime;
                // Respawn particles while the camera moves
                if (sprite.spawnPerMove > 0 && (elapsed > 200L && (Math.abs(deltaX) > 0.01 || Math.abs(deltaY) > 0.01))) {
                    // Respawn happens at most once every 200 ms, and only when the per-frame
                    // movement exceeds 0.01 on either axis. The slot cursor moves around a ring:
                    // with 100 particles, cursor 98 and spawnPerMove 5, slots 99, 0, 1, 2 and 3
                    // are refreshed.
                    for (int n = 0; n < sprite.spawnPerMove; n++) {
                        // With zero particles the cursor never wraps, and the bounds check below
                        // skips every write.
                        if (++sprite.nextParticle == sprite.particleCount) {
                            sprite.nextParticle = 0;
                        }
                        int offset = sprite.nextParticle * GlitterSprite.FLOATS_PER_PARTICLE;
                        // Skips any slot whose six floats would run past the end of particleData.
                        if (offset + GlitterSprite.FLOATS_PER_PARTICLE <= sprite.particleData.length) {
                            sprite.respawnParticle(offset);
                            ((Buffer) sprite.particleBuffer).position(offset);
                            // Only the respawned particle's six floats are copied into the buffer
                            // at its slot, and the position is reset to 0 for the attribute setup
                            // that follows.
                            sprite.particleBuffer.put(sprite.particleData, offset, GlitterSprite.FLOATS_PER_PARTICLE);
                            ((Buffer) sprite.particleBuffer).position(0);
                        }
                    }
                    // Starts the 200 ms cooldown over.
                    sprite.lastSpawnTime = SystemClock.uptimeMillis();
                }
                // Stored every frame, so the next frame measures only its own movement.
                sprite.lastX = x;
                sprite.lastY = y;

                // Attributes read from the client-side float buffer. The buffer position (in
                // floats) chooses each attribute's start and the 24-byte stride spans six floats:
                // scale at 0, position at 1–2, alpha at 3, phase at 4 and speed at 5. Only
                // animated sprites bind the last three.
                GLES20.glUseProgram(sprite.program);
                if (sprite.particleCount > 0) {
                    // Six floats (24 bytes) per particle
                    ((Buffer) sprite.particleBuffer).position(0);
                    GLES20.glVertexAttribPointer(sprite.scaleAttribute, 1, GLES20.GL_FLOAT, false, 24, sprite.particleBuffer);
                    GLES20.glEnableVertexAttribArray(sprite.scaleAttribute);
                    ((Buffer) sprite.particleBuffer).position(1);
                    GLES20.glVertexAttribPointer(sprite.positionAttribute, 2, GLES20.GL_FLOAT, false, 24, sprite.particleBuffer);
                    GLES20.glEnableVertexAttribArray(sprite.positionAttribute);
                    ((Buffer) sprite.particleBuffer).position(3);
                    if (sprite.animated) {
                        GLES20.glVertexAttribPointer(sprite.alphaAttribute, 1, GLES20.GL_FLOAT, false, 24, sprite.particleBuffer);
                        GLES20.glEnableVertexAttribArray(sprite.alphaAttribute);
                        ((Buffer) sprite.particleBuffer).position(4);
                        GLES20.glVertexAttribPointer(sprite.phaseAttribute, 1, GLES20.GL_FLOAT, false, 24, sprite.particleBuffer);
                        GLES20.glEnableVertexAttribArray(sprite.phaseAttribute);
                        ((Buffer) sprite.particleBuffer).position(5);
                        GLES20.glVertexAttribPointer(sprite.speedAttribute, 1, GLES20.GL_FLOAT, false, 24, sprite.particleBuffer);
                        GLES20.glEnableVertexAttribArray(sprite.speedAttribute);
                    }
                }
                // Additive blending, so overlapping sparkles brighten each other; it is set for
                // every sprite because the background draw may change blend state.
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sprite.textureHandle);
                GLES20.glUniform1i(sprite.textureUniform, 0);
                // Every sprite shares the frame's MVP matrix, so it follows the same camera as the
                // background.
                GLES20.glUniformMatrix4fv(sprite.matrixUniform, 1, false, mvp, 0);
                // Sprite angle follows the camera: with x + y = 0.01 and tiltFactor 1, the angle
                // is 90 − 2 = 88 degrees.
                float angle = sprite.angle = 90.0f - (x + y) * 200.0f * sprite.tiltFactor;
                GLES20.glUniform1f(sprite.angleUniform, angle);
                // Rotation grows by rotationStep each frame and restarts at 0 on reaching 360, so
                // a step of 0.05 completes a cycle in 7200 frames.
                if ((sprite.rotation += sprite.rotationStep) >= 360.0f) {
                    sprite.rotation = 0.0f;
                }
                GLES20.glUniform1f(sprite.rotationUniform, sprite.rotation);
                // One GL point per particle.
                GLES20.glDrawArrays(GLES20.GL_POINTS, 0, sprite.particleCount);
            }
        }


        // From now on the scheduler's render requests go through and sensor events are processed.
        frameDrawn = true;
        return true;
    }


    /**
     * A zero width or height is raised to 1 so the aspect ratio never divides by zero. The frustum
     * is a fixed ±0.1 box from 0.1 to 2.0 whatever the aspect. Tilt tracking and offsets restart
     * at 0, so on the next frame the full current tilt is added and the offsets again equal the
     * tilt.
     */
    @Override
    public void onSurfaceChanged(final GL10 unused, final int width, final int height) {
        int h = height;
        int w = width;

        if (h == 0) {
            h = 1;
        }
        if (w == 0) {
            w = 1;
        }

        aspectRatio = (float) w / h;

        GLES20.glViewport(0, 0, w, h);

        final float near = 0.1f;
        final float far = 2.f;
        Matrix.frustumM(projectionMatrix, 0, -0.1f, +0.1f, -0.1f, 0.1f, near, far);

        lastTiltX = 0;
        lastTiltY = 0;

        scene.width = w;
        scene.height = h;
        scene.offsetX = 0;
        scene.offsetY = 0;
        // Particle sizes scale with the surface width relative to the scene's reference width.
        scene.sizeScale = 1 * w / scene.referenceWidth;

        // Runs again now that the real aspect ratio is known.
        recomputeScale();
    }

    @Override
    public void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
        // Additive blending and an opaque black clear color are set up for the new context.
        // Setting textureId to -1 makes the next frame reload the image and rebuild the sprites
        // and background texture, since earlier GL names don't carry over to a new context.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);

        // Set the background frame color
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

        // Force the texture to be reloaded
        scene.textureId = -1;

        scene.backgroundRenderer.init();
    }

    /**
     * Ignores events until a frame has been drawn. The first event after a pause only stores the
     * baseline matrix; later events compare against that baseline.
     */
    @Override
    public void updateTilt(final SensorEvent event) {
        if (!frameDrawn) {
            return;
        }

        // Fresh arrays each event, because the first matrix is kept as the baseline and must not
        // be overwritten.
        float[] rotationMatrix = new float[9];
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);

        float[] previous = lastRotation;
        if (previous == null) {
            lastRotation = rotationMatrix;
            return;
        }

        float[] orientation = new float[3];
        // getAngleChange fills angles about the z, x and y axes, in radians, between the current
        // and baseline rotation.
        SensorManager.getAngleChange(orientation, rotationMatrix, previous);
        // Sine of the angle times parallaxStrength keeps each tilt within ±parallaxStrength. For
        // example, 30 degrees about the y axis gives sin = 0.5, and at strength 0.06 tiltX becomes
        // 0.03.
        final float pitch = (float) (Math.sin(-orientation[2]) * (parallaxStrength * 1.0f));
        final float roll = (float) (Math.sin(orientation[1]) * (parallaxStrength * 1.0f));

        // Rotation about the device's y axis drives horizontal panning and rotation about x drives
        // vertical panning.
        tiltX = -pitch;
        tiltY = roll;

    }
}
