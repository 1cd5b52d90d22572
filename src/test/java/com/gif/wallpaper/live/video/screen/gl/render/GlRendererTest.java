/*
 * Tests how GlRenderer turns GlitterSettings into a scene. loadSettings picks the scene class by
 * sourceType, with 1 giving a glitter scene, 2 a layered scene built from a folder and 3 a video
 * scene, and it returns false with no scene for null settings or type 7. fourDFolder writes a
 * config.json and six small PNGs so the layered scene can be built from disk. The video tests
 * follow the SimpleExoPlayer held by the VideoWallpaperRenderer as visibility changes and as a
 * second file is loaded.
 */
package com.gif.wallpaper.live.video.screen.gl.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import app.gift.render.VideoWallpaperRenderer;
import app.wallpaper.live.glitter.core.data.config.GlitterSettings;
import app.wallpaper.render.WallpaperRenderer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import wallpaper.glitter.GlitterWallpaperRenderer;

@RunWith(RobolectricTestRunner.class)
public class GlRendererTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets only sourceType and filePath; every other field keeps the GlitterSettings default.
     */
    private static GlitterSettings settings(int type, String path) {
        GlitterSettings settings = new GlitterSettings();
        settings.sourceType = type;
        settings.filePath = path;
        return settings;
    }

    private static void write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Writes a 4D folder: config.json with two layers and a clock over layer 1, and its images. */
    public static File fourDFolder(File dir) throws Exception {
        // clockIndex 1 puts the clock over fg.png; speed 7 sits at the top level and is later read
        // back from the settings object passed to loadSettings, so loading copies it there.
        write(new File(dir, "config.json"), "{\"layerConfigs\":[{\"name\":\"bg.png\",\"xr\":true,\"xs\":2.0,\"yr\":false,\"ys\":1.0},"
                + "{\"name\":\"fg.png\",\"xs\":0.5,\"ys\":0.5}],\"clockIndex\":1,"
                + "\"clockConfig\":{\"bp_img\":\"bp.png\",\"fz_img\":\"fz.png\",\"sz_img\":\"sz.png\",\"mz_img\":\"mz.png\","
                + "\"fz_offset\":4,\"size\":0.4,\"centerY\":0.3},\"range\":5,\"speed\":7}");
        for (String name : new String[]{"bg.png", "fg.png", "bp.png", "fz.png", "sz.png", "mz.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                // Each image is a blank 4x4 PNG, written so that every name in config.json
                // resolves to a decodable file.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return dir;
    }

    @Test
    public void picksTheSceneByTypeWithItsSettings() throws Exception {
        GlRenderer host = new GlRenderer(context);
        // Null and the unknown type 7 are both refused, and no scene is left behind.
        assertFalse(host.loadSettings(null));
        assertFalse(host.loadSettings(settings(7, "x")));
        assertNull(host.scene);

        // The glitter file is empty, yet loadSettings returns true, so choosing this scene does
        // not depend on the image content.
        assertTrue(host.loadSettings(settings(1, folder.newFile("glitter.png").getPath())));
        assertTrue(host.scene instanceof GlitterWallpaperRenderer);

        GlitterSettings fourD = settings(2, fourDFolder(folder.newFolder("4d")).getPath());
        assertTrue(host.loadSettings(fourD));
        WallpaperRenderer layers = (WallpaperRenderer) host.scene;
        // Two layerConfigs give two layers, and clockConfig gives a clock.
        assertEquals(2, layers.layers.size());
        assertNotNull(layers.clock);
        assertEquals(7, fourD.speed);

        String video = folder.newFile("clip.mp4").getPath();
        // Visibility is set before the video loads, and the new player is then checked to have
        // playWhenReady set.
        host.setVisible(true);
        assertTrue(host.loadSettings(settings(3, video)));
        VideoWallpaperRenderer scene = (VideoWallpaperRenderer) host.scene;
        SimpleExoPlayer player = scene.renderer.player;
        assertEquals(Uri.fromFile(new File(video)), player.mediaItems.get(0).localConfiguration.uri);
        assertEquals(2, player.e_3.r);
        assertEquals(0f, player.G, 0f);
        assertTrue(player.getPlayWhenReady());

        // Paused and shown again, the video gets a new player on the same path.
        host.setVisible(false);
        host.setVisible(true);
        assertEquals(Uri.fromFile(new File(video)), scene.renderer.player.mediaItems.get(0).localConfiguration.uri);
        // The hide and show cycle keeps the same scene object; only what its renderer holds is
        // checked for the path.
        assertSame(scene, host.scene);
    }

    @Test
    public void anotherVideoGetsItsOwnPlayerAndFreesTheOld() throws Exception {
        GlRenderer host = new GlRenderer(context);
        host.setVisible(true);
        host.loadSettings(settings(3, folder.newFile("a.mp4").getPath()));
        VideoWallpaperRenderer scene = (VideoWallpaperRenderer) host.scene;
        SimpleExoPlayer first = scene.renderer.player;

        String second = folder.newFile("b.mp4").getPath();
        // Loading a second video keeps the scene held earlier, whose renderer then holds a player
        // on the new path.
        assertTrue(host.loadSettings(settings(3, second)));
        // Idles the main looper before checking, so a release posted there has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.released);
        assertEquals(Uri.fromFile(new File(second)), scene.renderer.player.mediaItems.get(0).localConfiguration.uri);
    }
}
