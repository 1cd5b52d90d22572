// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.ib0): the rewarded ad service. It loads for a
// zb0 callback and shows with the registered callbacks: shown, the reward, dismissed.
package e.f.b.c.h.a;

import android.os.RemoteException;

import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.dynamic.IObjectWrapper;

public class ib0 {
    public ac0.Callbacks callbacks;

    /** loadAd */
    public void O1(ts request, zb0 callback) throws RemoteException {
        AdStandIn.answerLoad(() -> callback.a.onAdLoaded(callback.b), callback.a::onAdFailedToLoad);
    }

    public void d2(ac0.Callbacks callbacks) throws RemoteException {
        this.callbacks = callbacks;
    }

    /** show */
    public void P3(IObjectWrapper activity) throws RemoteException {
        final ac0.Callbacks shown = callbacks;
        if (shown == null) return;
        AdStandIn.showFullScreen(shown.p, () -> {
            if (shown.rewardListener != null) {
                shown.rewardListener.onUserEarnedReward(new RewardItem("reward", 1));
            }
        });
    }
}
