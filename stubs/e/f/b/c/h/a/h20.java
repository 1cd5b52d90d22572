// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.h20): a loaded interstitial ad; its ad manager
// c holds the full-screen callback and shows it.
package e.f.b.c.h.a;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.zzbfi;

public class h20 extends com.google.android.gms.ads.interstitial.InterstitialAd {
    public final cr c;

    public h20(Context context, String adUnitId) {
        this.c = new cr(context, new zzbfi("interstitial_mb", -1, -1), adUnitId);
    }

    @Override
    public void show(Activity activity) {
        c.show(activity);
    }
}
