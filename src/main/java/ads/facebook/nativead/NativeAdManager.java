/*
 * A lazily created singleton that carries the native placement keys, a Handler and the current ad
 * holder for shared use.
 */
package ads.facebook.nativead;

import android.os.Handler;

public class NativeAdManager {
    public static NativeAdManager instance;
    public Handler handler;
    public String placementKey;
    public String allPlacementKey;
    public NativeAdHolder adHolder;

    public NativeAdManager() {
        placementKey = "fb_native";
        allPlacementKey = "fbad_all";
        // new Handler() binds to the calling thread's Looper, so the first getInstance call must
        // come from a thread that has one.
        handler = new Handler();
    }

    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }
}
