// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.vp): makes the ad manager of a full-screen
// (app open) ad.
package e.f.b.c.h.a;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbfi;

public class vp {
    public final Context context;
    public final zzbfi size;
    public final String adUnitId;

    public vp(fq broker, Context context, zzbfi size, String adUnitId, y40 adapterCreator) {
        this.context = context;
        this.size = size;
        this.adUnitId = adUnitId;
    }

    public cr d(Context context, boolean remote) {
        return new cr(this.context, size, adUnitId);
    }
}
