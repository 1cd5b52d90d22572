package app.gift.ads;

import com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.ui.GiftHomeFragment;

import e.f.b.c.a.b;

/**
 * Same action as GiftInterstitialClosedCallback: opens the fragment's gift detail on b().
 */
public class GiftInterstitialDismissCallback extends b {

    public final GiftHomeFragment fragment;

    public GiftInterstitialDismissCallback(GiftHomeFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void b() {
        fragment.openDetail();
    }
}
