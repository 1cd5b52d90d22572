package app.wallpaper.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import com.live.wallpaper.glitter.wallpaper.wallpaper.wall4c.Wall4dConfigNew;

import java.util.Calendar;

/**
 * Paints an analog clock into a square bitmap: the dial (bp), the hour (sz), minute (fz) and
 * second (mz) hands and an optional centre cap (zz). A hand image points up from the dial centre;
 * its offset is how far above the image's bottom edge its pivot lies.
 */
public class ClockFace {
    public final Context context;
    public final String basePath;
    public final Wall4dConfigNew.WallClockConfig config;

    public boolean ready;
    public Canvas canvas;
    public Bitmap bitmap;
    public Paint paint;
    public Bitmap bpBitmap;
    public Bitmap fzBitmap;
    public Bitmap szBitmap;
    public Bitmap mzBitmap;
    public Bitmap zzBitmap;
    public int szOffset;
    public int fzOffset;
    public int mzOffset;
    public int size;
    public float scale;

    public ClockFace(Context context, String basePath, Wall4dConfigNew.WallClockConfig config) {
        this.context = context;
        this.basePath = basePath;
        this.config = config;
    }

    public void drawClock(Canvas canvas, Calendar calendar) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        float center = size / 2f;
        canvas.save();
        canvas.scale(scale, scale, center, center);
        if (bpBitmap != null) {
            canvas.drawBitmap(bpBitmap, center - bpBitmap.getWidth() / 2f, center - bpBitmap.getHeight() / 2f, paint);
        }
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        drawHand(canvas, szBitmap, szOffset, (hour + minute / 60f) * 30f, center);
        drawHand(canvas, fzBitmap, fzOffset, (minute + second / 60f) * 6f, center);
        drawHand(canvas, mzBitmap, mzOffset, second * 6f, center);
        if (zzBitmap != null) {
            canvas.drawBitmap(zzBitmap, center - zzBitmap.getWidth() / 2f, center - zzBitmap.getHeight() / 2f, paint);
        }
        canvas.restore();
    }

    public final void drawHand(Canvas canvas, Bitmap hand, int offset, float degrees, float center) {
        if (hand == null) {
            return;
        }
        canvas.save();
        canvas.rotate(degrees, center, center);
        canvas.drawBitmap(hand, center - hand.getWidth() / 2f, center - (hand.getHeight() - offset), paint);
        canvas.restore();
    }
}
