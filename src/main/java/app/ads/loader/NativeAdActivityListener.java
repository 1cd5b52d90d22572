package app.ads.loader;

import com.live.wallpaper.glitter.wallpaper.libads.admob.AdNativeActivity;

/**
 * Ties click events to the hosting AdNativeActivity, which HostDismissTask reads.
 */
public class NativeAdActivityListener implements NativeAdItem.OnAdClickListener {

    public final AdNativeActivity activity;

    public NativeAdActivityListener(AdNativeActivity activity) {
        this.activity = activity;
    }

    /**
     * An ad click detaches the ad from the screen and asks for a replacement.
     */
    @Override
    public void onAdClicked() {
        activity.handler.post(new HostDismissTask(this));
    }


}
