/*
 * Detaches a clicked native ad from its host activity, marks it unloaded and drops its click
 * listener, then asks NativeAdManager for a new load.
 */
package app.ads.loader;

public class HostDismissTask implements Runnable {
    public final NativeAdActivityListener host;

    public HostDismissTask(NativeAdActivityListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.activity.adItem != null) {
            host.activity.adItem.setLoaded(false);
            host.activity.adItem.setOnAdClickListener(null);
            host.activity.adItem = null;
        }
        NativeAdManager.getInstance().loadAd();
    }
}
