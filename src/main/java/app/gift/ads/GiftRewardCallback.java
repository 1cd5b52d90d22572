/*
 * Handles the end of a rewarded ad for the gift screen. A dismissal grants the gift only if the
 * reward was earned, and logs a Flurry event either way. A failed rewarded ad falls back to a
 * native or an interstitial ad, with a toast when neither can be shown. The fragment's
 * pendingReceive flag is left true only when the native-ad fallback was the one shown.
 */
package app.gift.ads;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.ui.GiftHomeFragment;

import app.ads.loader.InterstitialAdManager;
import app.ads.loader.JsonConfig;
import app.ads.loader.NativeAdManager;
import app.ads.loader.RewardAdManager;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

public class GiftRewardCallback extends RewardAdManager.RewardCallback {

    public final GiftHomeFragment fragment;

    public GiftRewardCallback(GiftHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed(boolean rewardEarned) {
        if (rewardEarned) {
            fragment.receiveGift();
        }

        HashMap<String, String> attrMap = new HashMap<>();

        // by_ad records whether the reward was earned, as "true" or "false".
        attrMap.put("by_ad", String.valueOf(rewardEarned));
        FlurryAgent.logEvent("gift_event", attrMap);
    }

    @Override
    public void onFailed() {
        // When this config flag is set the native ad is tried first, otherwise the interstitial;
        // each order falls back to the other.
        boolean nativeDisabled = JsonConfig.isDisabledFor("no_reward_st");
        boolean show = false;
        if (nativeDisabled) {
            // Set before the native ad is shown and reset if it could not be.
            fragment.pendingReceive = true;
            show = NativeAdManager.getInstance().showAdInFragment(fragment, "gift_reward_inter");

            if (!show) {
                fragment.pendingReceive = false;
                // The interstitial grants the gift itself from onAdClosed, so pendingReceive stays
                // false on this path.
                show = InterstitialAdManager.getInstance().showAd(fragment.getActivity(), new AdListener() {
                    @Override
                    public void onAdClosed() {
                        fragment.receiveGift();
                    }
                }, "gift_reward_inter");
            }
        } else {
            fragment.pendingReceive = false;
            show = InterstitialAdManager.getInstance().showAd(fragment.getActivity(), new AdListener() {
                @Override
                public void onAdClosed() {
                    fragment.receiveGift();
                }
            }, "gift_reward_inter");
            if (!show) {
                fragment.pendingReceive = true;
                show = NativeAdManager.getInstance().showAdInFragment(fragment, "gift_reward_inter");
            }
        }

        // Reached when both ad kinds failed to show; the flag is cleared so no gift is pending.
        if (!show) {
            fragment.pendingReceive = false;
            Toast.makeText(fragment.getContext(), R.string.reward_ad_not_available, Toast.LENGTH_SHORT).show();
        }
    }
}
