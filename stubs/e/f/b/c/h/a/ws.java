// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.ws): the InitializationStatus of the SDK.
package e.f.b.c.h.a;

public class ws implements com.google.android.gms.ads.initialization.InitializationStatus {
    public final zs a;

    public ws(zs manager) {
        this.a = manager;
    }
}
