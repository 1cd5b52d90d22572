/*
 * Checks that BlurTransformation really blurs and that its cache identity depends on both radius
 * and scale. A 40x40 bitmap, black left of x=20 and white from there, is transformed, and a pixel
 * on the border must come out grey. key hashes whatever updateDiskCacheKey writes, so equal
 * arguments must give equal keys and any differing argument a different key.
 */
package app.gift.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.MessageDigest;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BlurTransformationTest {

    @Test
    public void blursTheEdgeAndKeysDifferByRadiusAndScale() throws Exception {
        Bitmap source = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                source.setPixel(x, y, x < 20 ? Color.BLACK : Color.WHITE);
            }
        }
        // A BitmapPoolAdapter supplies the pool argument without a running Glide instance.
        Bitmap out = new BlurTransformation(4, 1f).transform(new BitmapPoolAdapter(), source, 40, 40);

        assertEquals(40, out.getWidth());
        int edge = Color.red(out.getPixel(20, 20));
        // Column 20 is the first white column; with radius 4 it mixes with the black on its left,
        // so its red channel must lie strictly between 0 and 255.
        assertTrue(edge > 0 && edge < 255);
        assertEquals(key(new BlurTransformation(4, 1f)), key(new BlurTransformation(4, 1f)));
        assertNotEquals(key(new BlurTransformation(4, 1f)), key(new BlurTransformation(5, 1f)));
        assertNotEquals(key(new BlurTransformation(4, 1f)), key(new BlurTransformation(4, 0.5f)));
        // equals must tell the one-argument form apart from an instance built with the same radius
        // and scale 0.1f.
        assertNotEquals(new BlurTransformation(25), new BlurTransformation(25, 0.1f));
    }

    /**
     * Turns the SHA-256 digest into a string with Arrays.toString so keys can be compared with
     * assertEquals and assertNotEquals.
     */
    private static String key(BlurTransformation t) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        t.updateDiskCacheKey(digest);
        return Arrays.toString(digest.digest());
    }
}
