// Stand-in for a Google Mobile Ads internal (obfuscated e.f.b.c.h.a.c80): a loaded native ad with plain text
// assets, no icon and no video. A click on a view registered through NativeAdView reaches the ad's AdListener.
package e.f.b.c.h.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

public class c80 extends com.google.android.gms.ads.nativead.NativeAd {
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
            adListener.a.onAdClicked();
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        adListener = null;
    }

    @Override
    public String getAdvertiser() {
        return advertiser;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    @Override
    public bt getMediaContent() {
        return mediaContent;
    }

    @Override
    public Double getStarRating() {
        return null;
    }

    @Override
    public String getStore() {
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
        public final Drawable b;

        public Image(Drawable drawable) {
            this.b = drawable;
        }
    }
}
