// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.d80): carries an OnNativeAdLoadedListener.
package e.f.b.c.h.a;

public class d80 {
    public final com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener a;

    public d80(com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener listener) {
        this.a = listener;
    }
}
