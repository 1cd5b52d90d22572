/*
 * Holds one native ad with its load flags and load timestamp, and decides whether the ad is still
 * usable from SDK invalidation and an age limit read from JSON config.
 */
package ads.facebook.nativead;

import com.facebook.ads.NativeAd;

import app.ads.loader.JsonConfig;

import java.util.Date;

public class NativeAdHolder {

    public NativeAd nativeAd;
    public boolean loaded;
    public boolean clickHandled;
    public long loadTimeMillis;
    public AdClickListener clickListener;

    public boolean isValid() {
        boolean ret = loaded && nativeAd != null && !nativeAd.isAdInvalidated();
        if (ret) {
            // The config value is in seconds, so 20 becomes 20000 ms; a missing or non-positive
            // value falls back to 30000 ms, and the age is measured from loadTimeMillis.
            int timeout = JsonConfig.getIntConfig("fb_nats_js", "fb_catch_sec") * 1000;
            if (timeout <= 0) {
                timeout = 30 * 1000;
            }
            Date now = new Date();
            ret = now.getTime() - loadTimeMillis <= timeout;
        }
        return ret;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        this.clickHandled = false;
    }

    public void setOnAdClickListener(AdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface AdClickListener {
    }

}
