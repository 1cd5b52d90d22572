package wallpaper.glitter.particles;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Options and results of picking glitter points from a picture: Sobel kernels for edges, the
 * brightness threshold, the four point lists, the tile blend and the down-scaling of the sample.
 */
public class BitmapFilters {

    /** Sobel kernels (3x3, row-major). */
    public static final int[] KERNEL_X = {-1, 0, 1, -2, 0, 2, -1, 0, 1};
    public static final int[] KERNEL_Y = {-1, -2, -1, 0, 0, 0, 1, 2, 1};

    public boolean randomSampling;
    public boolean tileMode;
    public boolean inverted;
    public boolean sparse;
    public float threshold;

    public final List<GlitterPoint> flarePoints = new ArrayList<>();
    public final List<GlitterPoint> smallFlarePoints = new ArrayList<>();
    public final List<GlitterPoint> largeFlarePoints = new ArrayList<>();
    public final List<GlitterPoint> kiraPoints = new ArrayList<>();

    /**
     * Convolves the gray level (low byte) of each pixel with a 3x3 kernel; edge pixels repeat
     * their neighbours. Returns the absolute response clamped to 0..255.
     */
    public int[] convolve(int[] pix, int[] kernel, int width, int height) {
        int[] out = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int sum = 0;
                for (int ky = -1; ky <= 1; ky++) {
                    int sy = Math.min(height - 1, Math.max(0, y + ky));
                    for (int kx = -1; kx <= 1; kx++) {
                        int sx = Math.min(width - 1, Math.max(0, x + kx));
                        sum += kernel[(ky + 1) * 3 + kx + 1] * (pix[sy * width + sx] & 0xff);
                    }
                }
                out[y * width + x] = Math.min(255, Math.abs(sum));
            }
        }
        return out;
    }

    public void clearPoints() {
        flarePoints.clear();
        smallFlarePoints.clear();
        largeFlarePoints.clear();
        kiraPoints.clear();
    }

    /**
     * Lays overlay over base by the overlay's alpha; the result keeps base's alpha.
     */
    public int blend(int base, int overlay) {
        float a = Color.alpha(overlay) / 255f;
        int r = (int) (Color.red(base) * (1 - a) + Color.red(overlay) * a);
        int g = (int) (Color.green(base) * (1 - a) + Color.green(overlay) * a);
        int b = (int) (Color.blue(base) * (1 - a) + Color.blue(overlay) * a);
        return Color.argb(Color.alpha(base), r, g, b);
    }

    /**
     * Scales the bitmap down to fit maxWidth x maxHeight, keeping its aspect; a bitmap that
     * already fits is returned as it is.
     */
    public static Bitmap scaleDown(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }
        float ratio = Math.min((float) maxWidth / width, (float) maxHeight / height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * ratio)), Math.max(1, Math.round(height * ratio)), true);
    }
}
