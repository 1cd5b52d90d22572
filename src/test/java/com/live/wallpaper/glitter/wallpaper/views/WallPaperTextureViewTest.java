/*
 * Checks that the settings object given to WallPaperTextureView.setLocalWallpaperPath is the same
 * instance getPreviewWallpaperInfo returns.
 */
package com.live.wallpaper.glitter.wallpaper.views;

import static org.junit.Assert.assertSame;

import com.live.wallpaper.glitter.wallpaper.data.settings.LocalGlitterSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallPaperTextureViewTest {

    @Test
    public void previewInfoIsTheSettingsSetForThePreview() {
        WallPaperTextureView view = new WallPaperTextureView(RuntimeEnvironment.getApplication());
        // as the lock screen sets its stored wallpaper
        LocalGlitterSettings lockWallpaper = LocalGlitterSettings.getDefault();
        // Source type 3 with a file path.
        lockWallpaper.sourceType = 3;
        lockWallpaper.filePath = "/data/lock.mp4";
        view.setLocalWallpaperPath(lockWallpaper);

        assertSame(lockWallpaper, view.getPreviewWallpaperInfo());
        // Frees the view's resources at the end of the test.
        view.release();
    }
}
