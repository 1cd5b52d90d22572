package app.ads.loader;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Holds one ad unit id and at most one ad, with its loading state.
 */
public class AdSlot {
    public String adUnitId;
    public InterstitialAd interstitialAd;
    public boolean loaded = false;
    public boolean loading = false;

    public AdSlot(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Set ad to be shown in the slot. null means no ad.
     *
     * @param interstitialAd the ad, or null
     */
    public void setAd(InterstitialAd interstitialAd) {
        // Any call ends loading; loaded then mirrors whether an ad is present, so passing null
        // clears the slot.
        this.interstitialAd = interstitialAd;
        loading = false;

        if (interstitialAd != null) {
            loaded = true;
        } else {
            loaded = false;
        }
    }
}
