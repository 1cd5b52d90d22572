package wallpaper.glitter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.wallpaper.live.glitter.core.data.config.GlitterSettings;
import wallpaper.glitter.particles.GlitterPoint;
import wallpaper.glitter.particles.GlitterSprite;

/** Needs real pixels: native graphics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlitterWallpaperRendererTest {

    @Test
    public void picksGlitterPointsOnThePicturesEdges() {
        GlitterSettings settings = new GlitterSettings();
        settings.sourceType = 1;
        settings.filePath = "unused.png";
        GlitterWallpaperRenderer renderer = new GlitterWallpaperRenderer(RuntimeEnvironment.getApplication(), settings);
        renderer.onSurfaceChanged(null, 100, 100);

        // A white square (30..70) on black: the edge filter finds only its border.
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLACK);
        for (int x = 30; x < 70; x++) {
            for (int y = 30; y < 70; y++) {
                picture.setPixel(x, y, Color.WHITE);
            }
        }
        renderer.scene.sourceBitmap = picture;
        renderer.scene.sampleBitmap = picture;
        renderer.onDrawFrame(null);

        boolean any = false;
        for (GlitterSprite sprite : renderer.scene.spriteBatch.sprites) {
            for (GlitterPoint p : sprite.positions) {
                if (p.x == 0f && p.y == 0f) {
                    continue;
                }
                any = true;
                boolean nearBorder = p.x >= 0.27f && p.x <= 0.72f && p.y >= 0.27f && p.y <= 0.72f
                        && !(p.x > 0.33f && p.x < 0.66f && p.y > 0.33f && p.y < 0.66f);
                assertTrue(p.x + "," + p.y, nearBorder);
            }
        }
        assertTrue(any);
        assertFalse(renderer.scene.textureDirty);
    }
}
