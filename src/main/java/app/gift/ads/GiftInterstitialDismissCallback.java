package app.gift.ads;

import com.google.android.gms.ads.AdListener;
import com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.ui.GiftHomeFragment;

/**
 * Same action as GiftInterstitialClosedCallback: opens the fragment's gift detail on onAdClosed().
 */
public class GiftInterstitialDismissCallback extends AdListener {

    public final GiftHomeFragment fragment;

    public GiftInterstitialDismissCallback(GiftHomeFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAdClosed() {
        fragment.openDetail();
    }
}
