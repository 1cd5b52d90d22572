/*
 * Starts resumable downloads of wallpaper materials through a shared download service and relays
 * that service's events to listeners registered here. The single instance is created through
 * InstanceHolder and adds a ForwardingListener to the service once. Each success, progress or
 * failure event is then replayed to every listener in a copy-on-write list. Static helpers map a
 * material to a local path by its uniqid and report whether it is in flight or already on disk.
 */
package material.download;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial;
import com.live.wallpaper.glitter.wallpaper.utils.DownloadTask;

import base.utils.io.file.FileUtils;
import base.wallpaper.main.core.app.constants.AppConstants;
import base.wallpaper.main.core.app.download.DownloadCallback;
import base.wallpaper.main.core.app.download.DownloadListener;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Request;

public class MaterialDownloader {

    public final ForwardingListener forwardingListener;
    /**
     * A copy-on-write list lets listeners be added or removed while ForwardingListener iterates,
     * without a concurrent modification error.
     */
    public List<DownloadTask.DownloadListener> listeners = new CopyOnWriteArrayList<>();

    private MaterialDownloader() {
        forwardingListener = new ForwardingListener();
        DownloadListener downloader = DownloadListener.getInstance();
        if (!downloader.listeners.contains(forwardingListener)) {
            downloader.listeners.add(forwardingListener);
        }
    }

    public static String getLocalPath(WallPaperMaterial material) {
        return AppConstants.localDir + material.getUniqid();
    }

    public static boolean isDownloading(WallPaperMaterial material) {
        if (material == null) {
            return false;
        }
        return DownloadListener.getInstance().downloadingUrls.contains(material.getMaterialUrl());
    }

    public static boolean isCached(WallPaperMaterial material) {
        if (material == null) {
            return false;
        }
        String localPath = getLocalPath(material);
        return FileUtils.exists(localPath);
    }

    public static boolean startDownload(WallPaperMaterial material) {

        if (material == null) {
            return false;
        }

        String srcUrl = material.getMaterialUrl();
        String dstPath = getLocalPath(material);
        // This check runs after dstPath is built, so an empty uniqid would have produced the bare
        // directory path; returning false keeps that path from being used.
        if (TextUtils.isEmpty(srcUrl) || TextUtils.isEmpty(material.getUniqid())) {
            ToastUtils.showShort("Data Error, Url is empty");
            return false;
        }

        DownloadListener downloader = DownloadListener.getInstance();
        // The unzip flag passed to the callback is true only for type 2 materials.
        boolean unzip = material.getType() == 2;
        // A URL that is already in flight is not requested again, yet true is still returned, so
        // callers cannot tell a new start from a duplicate.
        if (!downloader.downloadingUrls.contains(srcUrl)) {
            downloader.downloadingUrls.add(srcUrl);
            // Data goes to dstPath plus ".temp", and that file's current size sets the range
            // start: a 4096-byte leftover gives "bytes=4096-", while a missing file has length 0
            // and requests everything.
            File file = new File(dstPath + ".temp");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // resume from the size of the partial temp file
            Request request = new Request.Builder().url(srcUrl)
                    .addHeader("range", "bytes=" + file.length() + "-").build();
            downloader.client.newCall(request).enqueue(new DownloadCallback(downloader, srcUrl, file, unzip, dstPath));
        }
        return true;
    }

    public static void addDownloadListener(DownloadTask.DownloadListener listener) {
        List<DownloadTask.DownloadListener> list = InstanceHolder.instance.listeners;
        // Duplicate registrations are ignored, so each listener gets one call per event. The
        // singleton keeps a reference to each listener until removeDownloadListener is called.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public static void removeDownloadListener(DownloadTask.DownloadListener listener) {
        InstanceHolder.instance.listeners.remove(listener);
    }

    public static class InstanceHolder {
        public final static MaterialDownloader instance = new MaterialDownloader();
    }

    private class ForwardingListener implements DownloadTask.DownloadListener {

        @Override
        public void onDownloadSuccess(String url) {
            for (DownloadTask.DownloadListener listener : listeners) {
                listener.onDownloadSuccess(url);
            }
        }

        @Override
        public void onDownloadProgress(String url, int percent) {
            for (DownloadTask.DownloadListener listener : listeners) {
                listener.onDownloadProgress(url, percent);
            }
        }

        @Override
        public void onDownloadFailed(String url) {
            for (DownloadTask.DownloadListener listener : listeners) {
                listener.onDownloadFailed(url);
            }
        }

    }
}
