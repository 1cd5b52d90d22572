package com.live.wallpaper.glitter.wallpaper.utils;

/**
 * Holder of the one download listener interface the screens implement.
 */
public class DownloadTask {

    /**
     * Events of a material download, keyed by the material URL, delivered on the main thread.
     */
    public interface DownloadListener {
        void onDownloadSuccess(String url);

        /** percent runs from 0 to 100. */
        void onDownloadProgress(String url, int percent);

        void onDownloadFailed(String url);
    }
}
