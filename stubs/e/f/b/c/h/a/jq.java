// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.jq): carries a FullScreenContentCallback.
package e.f.b.c.h.a;

public class jq {
    public final com.google.android.gms.ads.FullScreenContentCallback a;

    public jq(com.google.android.gms.ads.FullScreenContentCallback callback) {
        this.a = callback;
    }
}
