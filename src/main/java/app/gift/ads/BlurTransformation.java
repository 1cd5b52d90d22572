package app.gift.ads;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import e.c.a.a.a;
import e.d.a.l.r.z.d_2;
import e.d.a.l.t.c.f_2;

import java.security.MessageDigest;

/**
 * Blurs by shrinking the image by scale, blurring with RenderScript, then enlarging it back to the
 * source size.
 */
public class BlurTransformation extends f_2 {

    public int radius;
    public float scale;

    public BlurTransformation(int radius) {
        this.radius = radius;
        // Halves each side by default, e.g. 1080x1920 is blurred at 540x960, a quarter of the
        // pixels.
        this.scale = 0.5f;
    }

    public BlurTransformation(int radius, float scale) {
        this.radius = radius;
        this.scale = scale;
    }


    @Override
    public Bitmap c(@NonNull d_2 pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int radius = this.radius;
        float scale = this.scale;

        Bitmap result = null;
        // Null or zero-sized input yields null instead of a bitmap.
        if (toTransform != null && toTransform.getWidth() != 0 && toTransform.getHeight() != 0) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // Matrix scaling instead of direct bitmap scaling
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            Bitmap img = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            Canvas canvas = new Canvas();
            paint.setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP));

            canvas.scale(scale, scale);
            canvas.drawBitmap(img, 0.0F, 0.0F, paint);
            // The blur writes its result back into this bitmap, so it has to be a mutable copy of
            // the shrunk image.
            Bitmap outPutBitmap = img.copy(img.getConfig(), true);

            RenderScript rs = null;
            try {
                rs = RenderScript.create(a.J());
                rs.setMessageHandler(new RenderScript.RSMessageHandler());
                Allocation input = Allocation.createFromBitmap(rs, outPutBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
                Allocation output = Allocation.createTyped(rs, input.getType());
                ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                script.setInput(input);
                // ScriptIntrinsicBlur accepts radii above 0 and up to 25; any other value throws.
                script.setRadius(radius);
                script.forEach(output);
                output.copyTo(outPutBitmap);
            } finally {
                if (rs != null) {
                    rs.destroy();
                }
            }

            // At scale 1 the copy already has the source size and is returned as is; otherwise it
            // is enlarged and the small copy freed.
            if(scale != 1.0F) {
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

    @Override
    public void a(@NonNull MessageDigest messageDigest) {

    }
}
