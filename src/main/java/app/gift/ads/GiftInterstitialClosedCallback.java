package app.gift.ads;

import com.google.android.gms.ads.AdListener;
import com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.ui.GiftHomeFragment;

/**
 * Opens the fragment's gift detail when the ad has closed.
 */
public class GiftInterstitialClosedCallback extends AdListener {

    public final GiftHomeFragment fragment;

    public GiftInterstitialClosedCallback(GiftHomeFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAdClosed() {
        fragment.openDetail();
    }
}
