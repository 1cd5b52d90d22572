// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.zo): carries an AdListener.
package e.f.b.c.h.a;

public class zo {
    public final com.google.android.gms.ads.AdListener a;

    public zo(com.google.android.gms.ads.AdListener listener) {
        this.a = listener;
    }
}
