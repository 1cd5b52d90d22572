/*
 * Reward listener that only marks, on the RewardCallback it was built with, that the user earned a
 * reward. The reward item itself is not read.
 */
package app.ads.loader;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class AdLoadedCallback implements OnUserEarnedRewardListener {
    public final RewardAdManager.RewardCallback owner;

    public AdLoadedCallback(RewardAdManager.RewardCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        owner.rewarded = true;
    }
}
