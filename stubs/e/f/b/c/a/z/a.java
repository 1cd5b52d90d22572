// Stand-in for Google Mobile Ads NativeAd (obfuscated e.f.b.c.a.z.a) and its OnNativeAdLoadedListener (a.c);
// the loaded ad is e.f.b.c.h.a.c80.
package e.f.b.c.a.z;

import e.f.b.c.h.a.bt;

public abstract class a {
    /** destroy */
    public abstract void a();

    /** getAdvertiser */
    public abstract String b();

    /** getBody */
    public abstract String c();

    /** getCallToAction */
    public abstract String d();

    /** getMediaContent */
    public abstract bt e();

    /** getStarRating */
    public abstract Double f();

    /** getStore */
    public abstract String g();

    public interface c {
        /** onNativeAdLoaded */
        void a(a nativeAd);
    }
}
