/*
 * Holds one native ad and its load state for a list position; the two setters keep the loading and
 * loaded flags from both being true.
 */
package app.ads.loader;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.AdLoadable;

public class NativeAdItem implements AdLoadable {
    public String adUnitId;
    public NativeAd nativeAd;
    public boolean loaded = false;
    public boolean loading = false;
    public OnAdClickListener clickListener;
    public long loadTime;

    public NativeAdItem(String adUnitId, NativeAd nativeAd) {
        this.adUnitId = adUnitId;
        this.nativeAd=null;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    public boolean isLoadedFlag() {
        return loaded;
    }

    /**
     * Setting loaded, true or false, ends loading, so a failed load can be retried.
     */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        this.loading = false;
    }

    /**
     * Starting a load clears loaded.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        this.loaded = false;
    }

    /**
     * Returns the same value as isLoadedFlag.
     */
    @Override
    public boolean isLoaded() {
        return loaded;
    }

    public interface OnAdClickListener {
        void onAdClicked();
    }

    public void setOnAdClickListener(OnAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
