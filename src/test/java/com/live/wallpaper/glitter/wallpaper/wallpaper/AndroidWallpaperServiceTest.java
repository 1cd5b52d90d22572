/*
 * Checks that a WallpaperConfig set on the singleton repository's liveConfig reaches each engine
 * of AndroidWallpaperService and builds a video scene there. tearDown destroys the engines and the
 * service, then sets liveConfig back to null so later tests start with no published config.
 */
package com.live.wallpaper.glitter.wallpaper.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import app.gift.render.VideoWallpaperRenderer;
import app.wallpaper.live.glitter.core.data.config.WallpaperConfig;
import app.wallpaper.live.glitter.core.repository.WallpaperConfigRepository;

@RunWith(RobolectricTestRunner.class)
public class AndroidWallpaperServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<AndroidWallpaperService.WallpaperEngine> engines = new ArrayList<>();
    private ServiceController<AndroidWallpaperService> controller;

    @After
    public void tearDown() {
        for (AndroidWallpaperService.WallpaperEngine engine : engines) {
            engine.onDestroy();
        }
        controller.destroy();
        WallpaperConfigRepository.Holder.instance.liveConfig.setValue(null);
    }

    @Test
    public void publishedConfigReachesEveryEngine() throws Exception {
        controller = Robolectric.buildService(AndroidWallpaperService.class).create();
        AndroidWallpaperService service = controller.get();
        // Runs tasks posted while the service was created, before any engine exists.
        shadowOf(Looper.getMainLooper()).idle();
        engines.add((AndroidWallpaperService.WallpaperEngine) service.onCreateEngine());
        engines.add((AndroidWallpaperService.WallpaperEngine) service.onCreateEngine());

        WallpaperConfig config = WallpaperConfig.createLive();
        config.sourceType = 3;
        // A real, empty file from TemporaryFolder, so the path points at something that exists.
        config.filePath = folder.newFile("clip.mp4").getPath();
        WallpaperConfigRepository.Holder.instance.liveConfig.setValue(config);
        // Delivers the new value to the service's observers.
        shadowOf(Looper.getMainLooper()).idle();

        for (AndroidWallpaperService.WallpaperEngine engine : engines) {
            // Source type 3 makes each engine's renderer hold a VideoWallpaperRenderer and flags
            // the render thread that the config changed.
            assertTrue(engine.renderer.scene instanceof VideoWallpaperRenderer);
            assertTrue(engine.renderThread.configChanged);
            // Each engine is made visible before its player is read; the first media item's URI
            // path must equal the configured file.
            engine.onVisibilityChanged(true);
            VideoWallpaperRenderer scene = (VideoWallpaperRenderer) engine.renderer.scene;
            assertEquals(config.filePath, scene.renderer.player.mediaItems.get(0).localConfiguration.uri.getPath());
        }
    }
}
