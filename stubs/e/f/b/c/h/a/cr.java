// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.cr): the ad manager of one full-screen ad. It
// loads an app open ad for the registered dk callback and shows an ad with the registered jq callback.
package e.f.b.c.h.a;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.zzbfi;
import com.google.android.gms.internal.ads.zzbfo;

public class cr {
    public final Context context;
    public final zzbfi size;
    public final String adUnitId;
    public zzbfo appOpenOptions;
    public dk loadCallback;
    public jq contentCallback;

    public cr(Context context, zzbfi size, String adUnitId) {
        this.context = context;
        this.size = size;
        this.adUnitId = adUnitId;
    }

    public void W3(zzbfo options) throws RemoteException {
        this.appOpenOptions = options;
    }

    public void d4(dk callback) throws RemoteException {
        this.loadCallback = callback;
    }

    /** loadAd: the app open ad answers the dk callback. */
    public void T3(ts request) throws RemoteException {
        final dk callback = loadCallback;
        if (callback == null) return;
        AdStandIn.answerLoad(() -> callback.a.onAdLoaded(new AppOpenAd(callback.b)), callback.a::onAdFailedToLoad);
    }

    public void Y0(jq callback) throws RemoteException {
        this.contentCallback = callback;
    }

    public void show(Activity activity) {
        AdStandIn.showFullScreen(contentCallback != null ? contentCallback.a : null, null);
    }
}
