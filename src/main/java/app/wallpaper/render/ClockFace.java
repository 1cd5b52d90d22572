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
    public Bitmap dialBitmap;
    public Bitmap minuteHandBitmap;
    public Bitmap hourHandBitmap;
    public Bitmap secondHandBitmap;
    public Bitmap capBitmap;
    public int hourHandOffset;
    public int minuteHandOffset;
    public int secondHandOffset;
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
        if (dialBitmap != null) {
            canvas.drawBitmap(dialBitmap, center - dialBitmap.getWidth() / 2f, center - dialBitmap.getHeight() / 2f, paint);
        }
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        drawHand(canvas, hourHandBitmap, hourHandOffset, (hour + minute / 60f) * 30f, center);
        drawHand(canvas, minuteHandBitmap, minuteHandOffset, (minute + second / 60f) * 6f, center);
        drawHand(canvas, secondHandBitmap, secondHandOffset, second * 6f, center);
        if (capBitmap != null) {
            canvas.drawBitmap(capBitmap, center - capBitmap.getWidth() / 2f, center - capBitmap.getHeight() / 2f, paint);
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
