package base.wallpaper.main.core.app.download;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.live.wallpaper.glitter.wallpaper.utils.DownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Writes one material download into its .temp file (appending to a partial file when the server
 * answers 206 to the range request, from the start on 200), reports progress in percent, then
 * moves the file to dstPath, or for a zip (type 2) unpacks it into the directory dstPath.
 * Listeners are called on the main thread; the URL leaves downloadingUrls before they are told.
 */
public class DownloadCallback implements Callback {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final DownloadListener downloader;
    private final String url;
    private final File tempFile;
    private final boolean unzip;
    private final String dstPath;

    public DownloadCallback(DownloadListener downloader, String url, File tempFile, boolean unzip, String dstPath) {
        this.downloader = downloader;
        this.url = url;
        this.tempFile = tempFile;
        this.unzip = unzip;
        this.dstPath = dstPath;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The partial .temp file stays, so the next start resumes from it.
        fail();
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (Response r = response) {
            ResponseBody body = r.body();
            int code = r.code();
            if (body == null || (code != 200 && code != 206)) {
                fail();
                return;
            }
            // 206 continues the partial file; 200 sends the whole file, so it starts over.
            boolean append = code == 206;
            long done = append ? tempFile.length() : 0L;
            long length = body.contentLength();
            long total = length < 0 ? -1L : done + length;
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tempFile, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            progress(percent);
                        }
                    }
                }
            }
            File dst = new File(dstPath);
            if (unzip) {
                File unpacked = new File(dstPath + ".unzip");
                FileUtils.delete(unpacked);
                try {
                    ZipUtils.unzipFile(tempFile, unpacked);
                } catch (IOException e) {
                    // The whole file arrived but is no zip: the next start downloads it anew.
                    tempFile.delete();
                    throw e;
                }
                FileUtils.delete(dst);
                if (!unpacked.renameTo(dst)) {
                    throw new IOException("cannot move " + unpacked + " to " + dst);
                }
                tempFile.delete();
            } else {
                FileUtils.delete(dst);
                if (!tempFile.renameTo(dst)) {
                    throw new IOException("cannot move " + tempFile + " to " + dst);
                }
            }
            downloader.downloadingUrls.remove(url);
            mainHandler.post(() -> {
                for (DownloadTask.DownloadListener listener : downloader.listeners) {
                    listener.onDownloadSuccess(url);
                }
            });
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            fail();
        }
    }

    private void progress(int percent) {
        mainHandler.post(() -> {
            for (DownloadTask.DownloadListener listener : downloader.listeners) {
                listener.onDownloadProgress(url, percent);
            }
        });
    }

    private void fail() {
        downloader.downloadingUrls.remove(url);
        mainHandler.post(() -> {
            for (DownloadTask.DownloadListener listener : downloader.listeners) {
                listener.onDownloadFailed(url);
            }
        });
    }
}
