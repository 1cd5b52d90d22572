/*
 * Robolectric tests that inflate a list of the app's view bindings and decode the glitter
 * renderer's image resources. The first test inflates every listed binding through one
 * LayoutInflater built on a context wrapped in AppTheme, and checks that each returns a root view.
 * The second decodes five texture drawables with BitmapFactory and checks that the progress
 * drawable resolves to a ClipDrawable. The two tests share no state, and each takes the
 * application from RuntimeEnvironment.
 */
package com.live.wallpaper.glitter.wallpaper.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ClipDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.core.content.res.ResourcesCompat;

import com.live.wallpaper.fire.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every view binding finds its views in its layout under the app theme; the renderer's textures are bitmaps. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    /**
     * A generated binding's inflate runs bind, which throws when a required view id is missing
     * from its layout, so a mismatch between layout and binding fails before the assertion is
     * reached.
     */
    @Test
    public void everyBindingInflatesItsLayout() {
        // Inflating against the application alone could leave theme attributes unresolved.
        // Wrapping it in AppTheme gives each layout the theme it would get inside an activity.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        assertNotNull(ActivityFavoriteBinding.inflate(inflater).getRoot());
        assertNotNull(ActivityLaunchBinding.inflate(inflater).getRoot());
        assertNotNull(ActivityLiveLockBinding.inflate(inflater).getRoot());
        assertNotNull(ActivityMainBinding.inflate(inflater).getRoot());
        assertNotNull(ActivityWallpaperDetailBinding.inflate(inflater).getRoot());
        assertNotNull(ActivityWallpaperDownloadBinding.inflate(inflater).getRoot());
        assertNotNull(ActivityWallpaperGlitterDetailBinding.inflate(inflater).getRoot());
        assertNotNull(ActivityWallpaperGlitterDetailNoanimBinding.inflate(inflater).getRoot());
        assertNotNull(DialogAppExitBinding.inflate(inflater).getRoot());
        assertNotNull(DialogDownloadRewardBinding.inflate(inflater).getRoot());
        assertNotNull(DialogGiftDailyReceiveBinding.inflate(inflater).getRoot());
        assertNotNull(DialogRateFeedbackBinding.inflate(inflater).getRoot());
        assertNotNull(DialogRequestDrawOverlaysPermissionBinding.inflate(inflater).getRoot());
        assertNotNull(DialogWallpaperSettingChooserBinding.inflate(inflater).getRoot());
        assertNotNull(FragmentMainGiftBinding.inflate(inflater).getRoot());
        assertNotNull(FragmentWallpaperGroupBinding.inflate(inflater).getRoot());
        assertNotNull(FragmentWallpaperListBinding.inflate(inflater).getRoot());
        assertNotNull(ItemWallpaperDetailBinding.inflate(inflater).getRoot());
        assertNotNull(ItemWallpaperListBinding.inflate(inflater).getRoot());
        assertNotNull(LayoutDetailBottomBinding.inflate(inflater).getRoot());
        assertNotNull(LayoutGlitterAdjustBinding.inflate(inflater).getRoot());
        assertNotNull(LayoutGlitterProgressBinding.inflate(inflater).getRoot());
        assertNotNull(LayoutGlitterToggleBinding.inflate(inflater).getRoot());
        assertNotNull(LayoutLockerSliderBinding.inflate(inflater).getRoot());
        assertNotNull(LayoutMainContentBinding.inflate(inflater).getRoot());
        assertNotNull(LayoutMainDrawerBinding.inflate(inflater).getRoot());
        assertNotNull(LayoutTopBarBinding.inflate(inflater).getRoot());
        assertNotNull(LayoutWallpaperPreviewBinding.inflate(inflater).getRoot());
        assertNotNull(TabCategoryItemBinding.inflate(inflater).getRoot());
    }

    /**
     * BitmapFactory.decodeResource returns null, rather than throwing, for a resource it cannot
     * decode as a bitmap (for example a vector or other XML drawable), so the null check catches a
     * texture that is no longer a bitmap.
     */
    @Test
    public void rendererTexturesDecodeAndProgressIsAClip() {
        Context context = RuntimeEnvironment.getApplication();
        int[] textures = {R.drawable.glitter_tile_texture, R.drawable.glitter_tile_texture_invert,
                R.drawable.glitter_flare1, R.drawable.glitter_kira4x, R.drawable.glitter_kira_color2};
        for (int id : textures) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
            // The resource entry name is the failure message, so a failing run names the texture
            // that did not decode.
            assertNotNull(context.getResources().getResourceEntryName(id), bitmap);
        }
        // ClipDrawable draws a share of its child set by its level (0 to 10000), which is how a
        // clip displays progress; with a null theme the XML is inflated without theme attributes.
        assertTrue(ResourcesCompat.getDrawable(context.getResources(), R.drawable.drawable_clip_progress, null)
                instanceof ClipDrawable);
    }
}
