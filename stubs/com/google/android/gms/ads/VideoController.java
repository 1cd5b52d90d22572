// Stand-in for Google Mobile Ads com.google.android.gms.ads.VideoController: holds the ad's video controller, if any,
// and its callbacks.
package com.google.android.gms.ads;

public class VideoController {
    public final Object a = new Object();
    /** the video controller of the ad; null when the ad has no video */
    public Object b;
    public VideoLifecycleCallbacks c;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        synchronized (a) {
            c = callbacks;
        }
    }

    public void b(Object controller) {
        synchronized (a) {
            b = controller;
        }
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
