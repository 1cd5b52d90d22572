// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.dk): an app open load callback with its unit id.
package e.f.b.c.h.a;

public class dk {
    public final com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback a;
    public final String b;

    public dk(com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        this.a = callback;
        this.b = adUnitId;
    }
}
