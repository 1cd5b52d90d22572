// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.zp): makes a native ad loader builder.
package e.f.b.c.h.a;

import android.content.Context;

public class zp {
    public final Context context;
    public final String adUnitId;

    public zp(fq broker, Context context, String adUnitId, y40 adapterCreator) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public yq d(Context context, boolean remote) {
        return new yq(this.context, adUnitId);
    }
}
