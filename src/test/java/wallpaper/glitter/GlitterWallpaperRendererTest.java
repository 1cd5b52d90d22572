/*
 * Checks the picture work of GlitterWallpaperRenderer under native graphics, with null GL objects
 * passed to the surface and frame calls. The first test gives the scene a white square on black
 * and expects every placed glitter point to lie near the square's border. The second turns on the
 * texture option for an all-white picture and captures, through the UploadedTexture shadow, the
 * bitmap handed to GLUtils.texImage2D. It then checks that the tile reached both a corner and the
 * centre in the same way.
 */
package wallpaper.glitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLUtils;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.wallpaper.live.glitter.core.data.config.GlitterSettings;
import wallpaper.glitter.particles.BitmapFilters;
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
        // The surface size matches the 100x100 picture, so a pixel maps to 0.01 in point
        // coordinates.
        renderer.onSurfaceChanged(null, 100, 100);

        // A white square (30..70) on black: the edge filter finds only its border.
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLACK);
        for (int x = 30; x < 70; x++) {
            for (int y = 30; y < 70; y++) {
                picture.setPixel(x, y, Color.WHITE);
            }
        }
        // The renderer's source and sample pictures are replaced directly, so the drawn frame
        // works on this bitmap.
        renderer.scene.sourceBitmap = picture;
        renderer.scene.sampleBitmap = picture;
        renderer.onDrawFrame(null);

        boolean any = false;
        for (GlitterSprite sprite : renderer.scene.spriteBatch.sprites) {
            for (GlitterPoint p : sprite.positions) {
                // Points left at (0,0) are skipped as empty slots; only the placed ones are
                // checked.
                if (p.x == 0f && p.y == 0f) {
                    continue;
                }
                any = true;
                // The square spans 0.30 to 0.70; the band allows about 3 pixels of slack on each
                // side, e.g. (0.30, 0.50) passes while the centre (0.50, 0.50) fails.
                boolean nearBorder = p.x >= 0.27f && p.x <= 0.72f && p.y >= 0.27f && p.y <= 0.72f
                        && !(p.x > 0.33f && p.x < 0.66f && p.y > 0.33f && p.y < 0.66f);
                assertTrue(p.x + "," + p.y, nearBorder);
            }
        }
        assertTrue(any);
        assertFalse(renderer.scene.textureDirty);
    }

    @Test
    @Config(shadows = UploadedTexture.class)
    public void textureBlendsTheTileOverTheWholePicture() {
        GlitterSettings settings = new GlitterSettings();
        settings.sourceType = 1;
        settings.filePath = "unused.png";
        settings.texture = true;
        GlitterWallpaperRenderer renderer = new GlitterWallpaperRenderer(RuntimeEnvironment.getApplication(), settings);
        renderer.onSurfaceChanged(null, 900, 900);

        // A white picture: every pixel is bright, so every pixel is in the mask.
        Bitmap picture = Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        renderer.scene.sourceBitmap = picture;
        // The sample is the picture scaled down to 500x500, while the uploaded texture keeps the
        // full 900x900 size.
        renderer.scene.sampleBitmap = BitmapFilters.scaleDown(picture, 500, 500);
        renderer.onDrawFrame(null);

        // Untouched by the tile, white only darkens to 183 grey; the centre blends as the corner does.
        Bitmap uploaded = UploadedTexture.bitmap;
        // A corner pixel other than 183 grey shows that the tile was blended there.
        assertNotEquals(Color.rgb(183, 183, 183), uploaded.getPixel(2, 2));
        assertEquals(uploaded.getPixel(2, 2), uploaded.getPixel(450, 450));
    }

    /** Stand-in for GLUtils: keeps the bitmap the renderer uploads as its picture. */
    @Implements(GLUtils.class)
    public static class UploadedTexture {
        /**
         * The last bitmap passed to the four-argument texImage2D; the shadow replaces the GL
         * upload itself.
         */
        static Bitmap bitmap;

        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
            UploadedTexture.bitmap = bitmap;
        }
    }
}
