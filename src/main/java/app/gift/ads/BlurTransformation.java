/*
 * Glide bitmap transformation that blurs an image cheaply. The source is shrunk by scale with a
 * filtered matrix copy. The smaller pixels then get three horizontal-plus-vertical box-blur passes
 * in an int array and are scaled back up to the source's own width and height. radius and scale
 * are public mutable fields, read once per transform. They also feed the disk cache key, equals
 * and hashCode, so two instances with the same pair compare equal and share a cache key.
 */
package app.gift.ads;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Blurs by shrinking the image by scale, blurring the pixels (three box-blur passes), then
 * enlarging it back to the source size.
 */
public class BlurTransformation extends BitmapTransformation {
    /**
     * Prefix of the disk cache key; changing it stops previously cached blurred results from
     * matching.
     */
    private static final String ID = "app.gift.ads.BlurTransformation";

    /**
     * Measured in pixels of the shrunken image, so at scale 0.5 a radius of 10 spreads over about
     * 20 source pixels.
     */
    public int radius;
    /**
     * Factor applied to both axes before blurring; 1 skips the final upscale and returns the
     * blurred copy directly.
     */
    public float scale;

    public BlurTransformation(int radius) {
        this.radius = radius;
        this.scale = 0.5f;
    }

    public BlurTransformation(int radius, float scale) {
        this.radius = radius;
        this.scale = scale;
    }


    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int radius = this.radius;
        float scale = this.scale;

        Bitmap result = null;
        if (toTransform != null && toTransform.getWidth() != 0 && toTransform.getHeight() != 0) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // Matrix scaling instead of direct bitmap scaling
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            // Example: a 400x300 source at scale 0.5 gives a filtered 200x150 copy.
            Bitmap img = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            Canvas canvas = new Canvas();
            paint.setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP));

            canvas.scale(scale, scale);
            canvas.drawBitmap(img, 0.0F, 0.0F, paint);
            // The copy is mutable, which setPixels below requires.
            Bitmap outPutBitmap = img.copy(img.getConfig(), true);

            int w = outPutBitmap.getWidth();
            int h = outPutBitmap.getHeight();
            int[] pixels = new int[w * h];
            // Reads all w*h ARGB pixels row by row with stride w, so the blur works on plain ints.
            outPutBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            // Three box-blur passes come close to a Gaussian blur of the same radius.
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, w, h, radius, true);
                boxBlur(pixels, w, h, radius, false);
            }
            outPutBitmap.setPixels(pixels, 0, w, 0, 0, w, h);

            if(scale != 1.0F) {
                // Scales back to the source size, e.g. 200x150 to 400x300, then frees the
                // intermediate bitmap since only the scaled copy is returned.
                result = Bitmap.createScaledBitmap(outPutBitmap, width, height, true);
                if (!outPutBitmap.isRecycled()) {
                    outPutBitmap.recycle();
                }
            } else {
                result = outPutBitmap;
            }
        }

        return result;
    }

    /**
     * One box-blur pass along rows (horizontal) or columns: each channel becomes the mean of the
     * 2 * radius + 1 neighbours, edges repeated.
     */
    private static void boxBlur(int[] pixels, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        // Horizontal lines are contiguous rows; vertical lines step by w through the array, so
        // column l starts at index l.
        int step = horizontal ? 1 : w;
        int window = 2 * radius + 1;
        // Each line is copied first because pixels is overwritten in place while the window still
        // needs the original values.
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            int start = horizontal ? l * w : l;
            for (int i = 0; i < len; i++) {
                line[i] = pixels[start + i * step];
            }
            int a = 0, r = 0, g = 0, b = 0;
            // Primes the running sums for pixel 0 with indices clamped to [0, len-1]; e.g. radius
            // 2 sums line[0] three times plus line[1] and line[2].
            for (int k = -radius; k <= radius; k++) {
                int p = line[Math.min(len - 1, Math.max(0, k))];
                // Alpha is taken with >>> so the top byte is read unsigned.
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Integer division truncates each mean; every channel stays within 0..255, so the
                // shifts rebuild a valid ARGB int.
                pixels[start + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // Slides the window one step by dropping the pixel at i-radius and adding the one
                // at i+radius+1, both clamped, so each pixel costs constant work whatever the
                // radius; for len 4 and radius 2, i = 0 removes line[0] and adds line[3].
                int out = line[Math.max(0, i - radius)];
                int in = line[Math.min(len - 1, i + radius + 1)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // radius and scale are part of the key so each parameter pair is cached separately.
        messageDigest.update((ID + radius + "_" + scale).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Must agree with the cache key: the same radius and scale produce the same output.
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).scale == scale;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + Float.floatToIntBits(scale);
    }
}
