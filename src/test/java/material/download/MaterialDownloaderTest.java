/*
 * Robolectric tests of MaterialDownloader against the catalogue server, which serves files from
 * stubs/server/data/files. Each test builds a material whose URL points at one served file, starts
 * the download and polls with awaitEnd until the shared listener has recorded success or failure
 * for that URL. It then checks the recorded events, isDownloading, isCached and the bytes or files
 * at getLocalPath. The covered cases are a whole image, a resumed partial video, an unpacked zip,
 * a missing file and a material with an empty uniqid.
 */
package material.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.live.wallpaper.glitter.wallpaper.data.model.RemoteWallpaperMaterial;
import com.live.wallpaper.glitter.wallpaper.utils.DownloadTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.CatalogueServer;

@RunWith(RobolectricTestRunner.class)
public class MaterialDownloaderTest {
    private String base;
    /**
     * One entry per listener call, in order, e.g. "progress 100" or "success <url>"; JUnit makes a
     * new test object per test, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private final DownloadTask.DownloadListener listener = new DownloadTask.DownloadListener() {
        @Override
        public void onDownloadSuccess(String url) {
            events.add("success " + url);
        }

        @Override
        public void onDownloadProgress(String url, int percent) {
            events.add("progress " + percent);
        }

        @Override
        public void onDownloadFailed(String url) {
            events.add("failed " + url);
        }
    };

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        base = CatalogueServer.start(0);
        // The registration goes through a static method, so tearDown removes it; otherwise
        // listeners of earlier test objects would keep collecting events.
        MaterialDownloader.addDownloadListener(listener);
    }

    @After
    public void tearDown() {
        MaterialDownloader.removeDownloadListener(listener);
    }

    private RemoteWallpaperMaterial material(int type, String uniqid, String file) {
        RemoteWallpaperMaterial m = new RemoteWallpaperMaterial();
        // The nanoTime suffix gives every call a new id, e.g. "k4-001-123456789", so no two
        // materials share one.
        m.uniqid = uniqid + "-" + System.nanoTime();
        m.type = type;
        // Both URL fields get the same address, e.g. base + "/files/k4-001/glitter.png".
        m.big_image = m.data_url = base + "/files/" + uniqid + "/" + file;
        return m;
    }

    /**
     * At most 1500 rounds of looper idle plus a 10 ms sleep; on timeout it returns quietly and the
     * test's own asserts report what happened.
     */
    private void awaitEnd(RemoteWallpaperMaterial m) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (events.contains("success " + m.getMaterialUrl()) || events.contains("failed " + m.getMaterialUrl())) {
                return;
            }
            Thread.sleep(10);
        }
    }

    private static byte[] served(String name) throws Exception {
        // The path is relative to the working directory of the test run.
        return Files.readAllBytes(new File("stubs/server/data/files/" + name).toPath());
    }

    @Test
    public void imageDownloadsWholeWithProgress() throws Exception {
        RemoteWallpaperMaterial m = material(1, "k4-001", "glitter.png");
        assertTrue(MaterialDownloader.startDownload(m));
        // isDownloading is true straight after a successful start, before the looper has run.
        assertTrue(MaterialDownloader.isDownloading(m));
        awaitEnd(m);
        assertTrue(events.toString(), events.contains("success " + m.getMaterialUrl()));
        assertTrue(events.contains("progress 100"));
        assertFalse(MaterialDownloader.isDownloading(m));
        assertTrue(MaterialDownloader.isCached(m));
        // The saved file must match the served file byte for byte.
        assertArrayEquals(served("glitter.png"), Files.readAllBytes(new File(MaterialDownloader.getLocalPath(m)).toPath()));
    }

    @Test
    public void partialTempFileIsResumedWithARange() throws Exception {
        RemoteWallpaperMaterial m = material(3, "lv-001", "live.mp4");
        byte[] whole = served("live.mp4");
        File temp = new File(MaterialDownloader.getLocalPath(m) + ".temp");
        temp.getParentFile().mkdirs();
        // Marker bytes in place of the first 400: only an appended 206 answer keeps them.
        byte[] marker = new byte[400];
        Arrays.fill(marker, (byte) 'x');
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(marker);
        }
        MaterialDownloader.startDownload(m);
        awaitEnd(m);
        // Expected result: the served video with its first 400 bytes replaced by 'x', i.e. the
        // marker followed by bytes 400 onward of the served file.
        byte[] expected = whole.clone();
        System.arraycopy(marker, 0, expected, 0, marker.length);
        assertArrayEquals(expected, Files.readAllBytes(new File(MaterialDownloader.getLocalPath(m)).toPath()));
        // After success only the final file is left; the .temp file is gone.
        assertFalse(temp.exists());
    }

    @Test
    public void zipIsUnpackedIntoItsFolder() throws Exception {
        // Type 2 with a zip URL: getLocalPath names a folder holding the unpacked entries rather
        // than a file.
        RemoteWallpaperMaterial m = material(2, "d4-001", "parallax.zip");
        MaterialDownloader.startDownload(m);
        awaitEnd(m);
        File dir = new File(MaterialDownloader.getLocalPath(m));
        assertTrue(new File(dir, "config.json").isFile());
        assertTrue(new File(dir, "layer_bg.png").isFile());
        assertTrue(new File(dir, "clock_bp.png").isFile());
        assertTrue(MaterialDownloader.isCached(m));
    }

    @Test
    public void failureIsReportedAndTheUrlFreed() throws Exception {
        RemoteWallpaperMaterial m = material(3, "lv-009", "missing.mp4");
        MaterialDownloader.startDownload(m);
        awaitEnd(m);
        // Exactly one event: a missing file gives no progress events before the failure.
        assertEquals(Arrays.asList("failed " + m.getMaterialUrl()), events);
        assertFalse(MaterialDownloader.isDownloading(m));
        assertFalse(MaterialDownloader.isCached(m));
    }

    @Test
    public void materialWithoutUniqidIsRefused() {
        RemoteWallpaperMaterial m = material(1, "k4-002", "glitter.png");
        m.uniqid = "";
        // Refused at once, so no looper run or wait is needed.
        assertFalse(MaterialDownloader.startDownload(m));
        assertFalse(MaterialDownloader.isDownloading(m));
    }
}
