package material.download;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial;

import base.utils.io.file.FileUtils;
import base.wallpaper.main.core.app.constants.AppConstants;
import base.wallpaper.main.core.app.download.DownloadCallback;
import base.wallpaper.main.core.app.download.DownloadListener;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Request;

public class MaterialDownloader {

    public final ForwardingListener progressListener;
    /**
     * Copy-on-write list, so listeners can be added or removed while an event is being forwarded.
     */
    public List<DownloadListener.Callback> listeners = new CopyOnWriteArrayList<>();

    /**
     * The contains check means the forwarding callback is registered with the shared
     * DownloadListener only once.
     */
    private MaterialDownloader() {
        progressListener = new ForwardingListener();
        DownloadListener downloader = DownloadListener.getInstance();
        if (!downloader.listeners.contains(progressListener)) {
            downloader.listeners.add(progressListener);
        }
    }

    /**
     * The path is the local directory plus the material's uniqid, with no separator added here.
     */
    public static String getLocalPath(WallPaperMaterial WallPaperMaterial) {
        return AppConstants.localDir + WallPaperMaterial.getUniqid();
    }

    public static boolean isDownloading(WallPaperMaterial WallPaperMaterial) {
        if (WallPaperMaterial == null) {
            return false;
        }
        // Download state is keyed by URL, so materials sharing a URL report downloading together.
        return DownloadListener.getInstance().downloadingUrls.contains(WallPaperMaterial.getMaterialUrl());
    }

    public static boolean isCached(WallPaperMaterial WallPaperMaterial) {
        if (WallPaperMaterial == null) {
            return false;
        }
        String localPath = getLocalPath(WallPaperMaterial);
        // Only the final file counts; a partial .temp file does not make a material cached.
        return FileUtils.exists(localPath);
    }

    public static boolean startDownload(WallPaperMaterial material) {

        if (material == null) {
            return false;
        }

        String srcUrl = material.getMaterialUrl();
        String dstPath = getLocalPath(material);
        if (TextUtils.isEmpty(srcUrl) || TextUtils.isEmpty(srcUrl)) {
            ToastUtils.d("Data Error, Url is empty");
            return false;
        }

        DownloadListener downloader = DownloadListener.getInstance();
        boolean isTypeTwo = material.getType() == 2;
        // The URL is marked before the request is queued, so a repeated call starts no second
        // request.
        if (!downloader.downloadingUrls.contains(srcUrl)) {
            downloader.downloadingUrls.add(srcUrl);
            // Data goes to dstPath plus .temp. A missing file has length 0 and sends bytes=0-, and
            // a 4096-byte file sends bytes=4096-.
            File file = new File(dstPath + ".temp");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // resume from the size of the partial temp file
            Request request = new Request.Builder().url(srcUrl)
                    .addHeader("range", "bytes=" + file.length() + "-").build();
            downloader.client.newCall(request).enqueue(new DownloadCallback(downloader, srcUrl, file, isTypeTwo, dstPath));
        }
        // Returns true whether or not this call started a new request.
        return true;
    }

    public static class InstanceHolder {
        /**
         * Created once, by class initialization, the first time InstanceHolder is used.
         */
        public final static MaterialDownloader instance = new MaterialDownloader();
    }

    private class ForwardingListener implements DownloadListener.Callback {

        @Override
        public void onSuccess(String url) {
            for (DownloadListener.Callback listener : listeners) {
                listener.onSuccess(url);
            }
        }

        @Override
        public void onProgress(String url, int percent) {
            for (DownloadListener.Callback listener : listeners) {
                listener.onProgress(url, percent);
            }
        }

        @Override
        public void onFailure(String url) {
            for (DownloadListener.Callback listener : listeners) {
                listener.onFailure(url);
            }
        }

    }
}
