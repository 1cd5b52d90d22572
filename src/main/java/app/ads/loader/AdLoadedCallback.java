package app.ads.loader;

import e.f.b.c.a.c0.b;

public final class AdLoadedCallback implements e.f.b.c.a.m {
    public final RewardAdManager.RewardCallback owner;

    public AdLoadedCallback(RewardAdManager.RewardCallback owner) {
        this.owner = owner;
    }

    /**
     * Marks the owning reward callback as rewarded; the item's amount is not checked.
     */
    @Override
    public final void c(b rewardItem) {
        owner.rewarded = true;
    }
}
