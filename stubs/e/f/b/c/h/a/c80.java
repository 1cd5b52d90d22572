// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.c80): a loaded native ad with plain text
// assets, no icon and no video. A click on a view registered through NativeAdView reaches the ad's AdListener.
package e.f.b.c.h.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

public class c80 extends e.f.b.c.a.z.a {
    private static int served;

    /** the ad's assets */
    public final Assets a;
    /** the icon image; null when the ad has none */
    public Image c;
    public final bt mediaContent = new bt();
    public final String adUnitId;
    public zo adListener;
    public boolean destroyed;
    private final String body;
    private final String callToAction;
    private final String advertiser;

    public c80(String adUnitId, zo adListener) {
        int number = ++served;
        this.adUnitId = adUnitId;
        this.adListener = adListener;
        this.a = new Assets("Ad " + number + " for " + adUnitId, null);
        this.body = "Native ad " + number;
        this.callToAction = "Open";
        this.advertiser = "Advertiser " + number;
    }

    /** A click on the ad's views: told to the AdListener, as onAdClicked. */
    public void recordClick() {
        if (!destroyed && adListener != null) {
            adListener.a.m0();
        }
    }

    @Override
    public void a() {
        destroyed = true;
        adListener = null;
    }

    @Override
    public String b() {
        return advertiser;
    }

    @Override
    public String c() {
        return body;
    }

    @Override
    public String d() {
        return callToAction;
    }

    @Override
    public bt e() {
        return mediaContent;
    }

    @Override
    public Double f() {
        return null;
    }

    @Override
    public String g() {
        return null;
    }

    public static class Assets {
        private final String headline;
        private final String price;

        Assets(String headline, String price) {
            this.headline = headline;
            this.price = price;
        }

        /** getHeadline */
        public String s() throws RemoteException {
            return headline;
        }

        /** getPrice */
        public String zzs() throws RemoteException {
            return price;
        }
    }

    public static class Image {
        public final Drawable b_3;

        public Image(Drawable drawable) {
            this.b_3 = drawable;
        }
    }
}
