/*
 * Tests how WallpaperRenderer reads a 4D folder's config.json at construction and on setSettings.
 * The first test uses the folder built by GlRendererTest.fourDFolder and checks layer names and
 * factors, the clock layer index and offset, the range written back into the settings and the
 * derived sensitivity. It then swaps to a folder whose config has one layer and no clock. The
 * second test shows that a folder with no config.json leaves the layers and config null.
 */
package wallpaper.glitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.gif.wallpaper.live.video.screen.gl.render.GlRendererTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.wallpaper.live.glitter.core.data.config.GlitterSettings;
import app.wallpaper.render.WallpaperRenderer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperRendererConfigTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsLayersAndClockFromConfigJson() throws Exception {
        GlitterSettings settings = new GlitterSettings();
        settings.sourceType = 2;
        settings.filePath = GlRendererTest.fourDFolder(folder.newFolder("4d")).getPath();
        WallpaperRenderer renderer = new WallpaperRenderer(RuntimeEnvironment.getApplication(), settings);

        assertEquals("bg.png", renderer.layers.get(0).config.getName());
        assertEquals(-1, renderer.layers.get(0).config.getXr());
        assertEquals(2f, renderer.layers.get(0).config.getXs(), 0f);
        assertEquals(0.5f, renderer.layers.get(1).config.getYs(), 0f);
        assertEquals(1, renderer.clockLayerIndex);
        assertEquals(4, renderer.clock.config.getFz_offset());
        // The renderer writes the range from the config back into the GlitterSettings it was
        // given.
        assertEquals(5, settings.range);
        assertEquals(0.045f, renderer.sensitivity, 1e-6f);

        // A folder without a clock drops the old one.
        GlitterSettings plain = new GlitterSettings();
        plain.sourceType = 2;
        plain.filePath = folder.newFolder("plain").getPath();
        // One layer and no clock entry, so the reload must drop the clock read from the first
        // folder.
        java.nio.file.Files.write(new java.io.File(plain.filePath, "config.json").toPath(),
                "{\"layerConfigs\":[{\"name\":\"a.png\"}]}".getBytes());
        // The same renderer reloads from the new folder; layers are rebuilt rather than appended,
        // giving a size of 1.
        renderer.setSettings(plain);
        assertEquals(1, renderer.layers.size());
        assertNull(renderer.clock);
    }

    @Test
    public void folderWithoutConfigJsonBuildsNoLayers() throws Exception {
        GlitterSettings settings = new GlitterSettings();
        settings.sourceType = 2;
        settings.filePath = folder.newFolder("empty").getPath();
        WallpaperRenderer renderer = new WallpaperRenderer(RuntimeEnvironment.getApplication(), settings);

        // With no config.json, layers stays null rather than becoming an empty list.
        assertNull(renderer.layers);
        assertNull(renderer.config);
    }
}
