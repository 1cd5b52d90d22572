/*
 * Checks that starting the ad SDKs through AdsInitializer fills the interstitial and native
 * managers with their own unit ids and preloads them, and that Audience Network is initialised as
 * well.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.facebook.ads.AudienceNetworkAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.ads.loader.AdSlot;
import app.ads.loader.InterstitialAdManager;
import app.ads.loader.NativeAdItem;
import app.ads.loader.NativeAdManager;

@RunWith(RobolectricTestRunner.class)
public class AdsInitializerTest extends AdTestBase {

    @Test
    public void sdkStartFillsEachManagerWithItsOwnIdsAndPreloads() {
        // At 100 the interstitial-and-native rollout always passes, so the preloads run.
        config("mw_as_js", "{\"inter_native_as\":\"100\"}");
        AdsInitializer.getInstance().initialize(app);
        // Runs the posted SDK start and the loads it sets off.
        idle();

        InterstitialAdManager interstitial = InterstitialAdManager.getInstance();
        assertEquals(Arrays.asList(AdUnitIds.interstitialIds.split(",")), interstitial.adUnitIds);
        // Every queued interstitial slot uses the single interstitialId, while adUnitIds keeps the
        // whole comma-separated interstitialIds list.
        for (AdSlot slot : interstitial.adQueue) assertEquals(AdUnitIds.interstitialId, slot.adUnitId);
        assertEquals(AdUnitIds.interstitialId, interstitial.primaryAd.adUnitId);
        assertTrue(interstitial.primaryAd.loaded);

        NativeAdManager nativeAds = NativeAdManager.getInstance();
        // The native list is expected to hold exactly two items, each on nativeId, besides the
        // loaded primary and a secondary ad.
        assertEquals(2, nativeAds.adList.size());
        for (NativeAdItem item : nativeAds.adList) assertEquals(AdUnitIds.nativeId, item.adUnitId);
        assertEquals(AdUnitIds.nativeId, nativeAds.primaryAd.adUnitId);
        assertNotNull(nativeAds.primaryAd.nativeAd);
        assertNotNull(nativeAds.secondaryAd);

        assertTrue(AudienceNetworkAds.isInitialized(app));
    }
}
