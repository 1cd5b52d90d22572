// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.ib0): the rewarded ad service. It loads for a
// zb0 callback and shows with the registered callbacks: shown, the reward, dismissed.
package e.f.b.c.h.a;

import android.os.RemoteException;

import com.google.android.gms.ads.AdStandIn;

public class ib0 {
    public ac0.Callbacks callbacks;

    /** loadAd */
    public void O1(ts request, zb0 callback) throws RemoteException {
        AdStandIn.answerLoad(() -> callback.a.b(callback.b), callback.a::a);
    }

    public void d2(ac0.Callbacks callbacks) throws RemoteException {
        this.callbacks = callbacks;
    }

    /** show */
    public void P3(e.f.b.c.f.b<?> activity) throws RemoteException {
        final ac0.Callbacks shown = callbacks;
        if (shown == null) return;
        AdStandIn.showFullScreen(shown.p, () -> {
            if (shown.rewardListener != null) {
                shown.rewardListener.c(new e.f.b.c.a.c0.b("reward", 1));
            }
        });
    }
}
