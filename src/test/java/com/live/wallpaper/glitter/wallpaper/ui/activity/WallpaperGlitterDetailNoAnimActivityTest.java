/*
 * Tests of the glitter adjustment editor. They check that confirming keeps adjustments that a
 * later home-screen apply on the detail screen publishes, and that backing out restores the
 * earlier settings. The editor is reached either from the detail screen's glitter-setting button
 * or directly, by setting the static pendingMaterial before building it with a bare Intent. Both
 * paths wait for MaterialDownloader to cache the material before touching the controls.
 */
package com.live.wallpaper.glitter.wallpaper.ui.activity;

import static com.live.wallpaper.glitter.wallpaper.ui.activity.DetailFlow.clickInDialog;
import static com.live.wallpaper.glitter.wallpaper.ui.activity.DetailFlow.idleMs;
import static com.live.wallpaper.glitter.wallpaper.ui.activity.DetailFlow.next;
import static com.live.wallpaper.glitter.wallpaper.ui.activity.DetailFlow.openDetail;
import static com.live.wallpaper.glitter.wallpaper.ui.activity.DetailFlow.views;
import static com.live.wallpaper.glitter.wallpaper.ui.activity.DetailFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.data.model.RemoteWallpaperMaterial;
import com.live.wallpaper.glitter.wallpaper.engine.glitter.GlitterManager;
import com.live.wallpaper.glitter.wallpaper.views.GlitterAdjustView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.wallpaper.live.glitter.core.data.config.GlitterSettings;
import app.wallpaper.live.glitter.core.data.config.WallpaperConfig;
import app.wallpaper.live.glitter.core.repository.WallpaperConfigRepository;
import material.download.MaterialDownloader;

@RunWith(RobolectricTestRunner.class)
public class WallpaperGlitterDetailNoAnimActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        DetailFlow.startServer();
    }

    @Test
    public void confirmSavesTheAdjustmentsThatTheHomeApplyPublishes() {
        WallpaperDetailActivity detail = openDetail(1, 0, 1);
        views(detail).detailBottom.btnGlitterSetting.performClick();
        Intent open = next(detail);
        WallpaperGlitterDetailNoAnimActivity editor = Robolectric.buildActivity(WallpaperGlitterDetailNoAnimActivity.class, open).setup().get();
        waitFor(() -> MaterialDownloader.isCached(editor.material));

        GlitterAdjustView adjust = editor.binding.noanimGlitterAdjust;
        // Each panel's button is clicked before its control is used: sizeButton before the seek
        // bar, toggleButton before the invert box.
        adjust.binding.sizeButton.performClick();
        adjust.sizeBinding.seekBar.setProgress(80);
        adjust.binding.toggleButton.performClick();
        adjust.toggleBinding.invertBox.performClick();
        // The preview settings change at once, before anything is confirmed.
        assertEquals(80, editor.binding.noanimGlSurface.getPreviewWallpaperInfo().particleSize);
        editor.binding.btnGlitterOk.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // Forwards the editor's RESULT_OK to the detail screen; after 300 ms the chooser is up and
        // the home choice publishes a config that carries the size 80 and the invert flag.
        shadowOf(detail).receiveResult(open, Activity.RESULT_OK, null);
        idleMs(300);
        clickInDialog(R.id.home_screen);
        WallpaperConfig config = WallpaperConfigRepository.getInstance().liveConfig.getValue();
        assertEquals(80, config.particleSize);
        assertTrue(config.invert);
        assertEquals(MaterialDownloader.getLocalPath(editor.material), config.filePath);
    }

    @Test
    public void cancelRestoresTheSettingsFromBefore() {
        // A material built by hand whose data_url and big_image point at the local server's file
        // for k4-003.
        RemoteWallpaperMaterial material = new RemoteWallpaperMaterial();
        material.uniqid = "k4-003";
        material.type = 1;
        material.name = "Night Stars";
        material.data_url = material.big_image = DetailFlow.base + "/files/k4-003/glitter.png";
        // The static field is how the editor gets the material here, since the Intent below
        // carries no extras.
        WallpaperGlitterDetailNoAnimActivity.pendingMaterial = material;
        WallpaperGlitterDetailNoAnimActivity editor = Robolectric.buildActivity(WallpaperGlitterDetailNoAnimActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WallpaperGlitterDetailNoAnimActivity.class)).setup().get();
        waitFor(() -> MaterialDownloader.isCached(material));
        GlitterSettings preview = editor.binding.noanimGlSurface.getPreviewWallpaperInfo();
        int size = preview.particleSize;
        boolean invert = preview.invert;
        GlitterSettings saved = GlitterManager.getInstance().getSettings();

        GlitterAdjustView adjust = editor.binding.noanimGlitterAdjust;
        // Chooses a value that differs from the current one: 20 if the size is already 80,
        // otherwise 80, so the assertNotEquals below always holds.
        adjust.sizeBinding.seekBar.setProgress(size == 80 ? 20 : 80);
        adjust.toggleBinding.invertBox.performClick();
        assertNotEquals(size, preview.particleSize);
        // Backing out is the cancel path, so the editor must finish without RESULT_OK.
        editor.onBackPressed();

        assertEquals(size, preview.particleSize);
        assertEquals(invert, preview.invert);
        // assertSame: GlitterManager must still hold the very same settings object it held before
        // editing.
        assertSame(saved, GlitterManager.getInstance().getSettings());
        assertTrue(editor.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }
}
