package app.ads.loader;

public class HostDismissTask implements Runnable {
    public final NativeAdActivityListener host;

    public HostDismissTask(NativeAdActivityListener host) {
        this.host = host;
    }

    /**
     * Detaches the activity's native ad so it is not reused, then asks the manager to load a
     * replacement.
     */
    @Override
    public void run() {
        if (host.activity.nativeAd != null) {
            host.activity.nativeAd.setLoaded(false);
            host.activity.nativeAd.setOnAdClickListener(null);
            host.activity.nativeAd = null;
        }
        NativeAdManager.getInstance().loadAd();
    }
}
