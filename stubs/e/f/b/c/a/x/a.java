// Stand-in for Google Mobile Ads InterstitialAd (obfuscated e.f.b.c.a.x.a); the loaded ad is e.f.b.c.h.a.h20.
package e.f.b.c.a.x;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdStandIn;

import e.f.b.c.a.e_2;
import e.f.b.c.h.a.h20;

public abstract class a {

    /** load: answers the callback on the main looper with a loaded ad or a LoadAdError. */
    public static void a(Context context, String adUnitId, e_2 request, b loadCallback) {
        e.f.b.a.i.x.b.r(context, "Context cannot be null.");
        e.f.b.a.i.x.b.r(adUnitId, "AdUnitId cannot be null.");
        e.f.b.a.i.x.b.r(request, "AdRequest cannot be null.");
        e.f.b.a.i.x.b.r(loadCallback, "LoadCallback cannot be null.");
        final h20 ad = new h20(context, adUnitId);
        AdStandIn.answerLoad(() -> loadCallback.b(ad), loadCallback::a);
    }

    /** show */
    public abstract void b(Activity activity);
}
