package app.gift.ads;

import com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.ui.GiftHomeFragment;

import e.f.b.c.a.b;

/**
 * Opens the fragment's gift detail when b() is invoked.
 */
public class GiftInterstitialClosedCallback extends b {

    public final GiftHomeFragment fragment;

    public GiftInterstitialClosedCallback(GiftHomeFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void b() {
        fragment.openDetail();
    }
}
