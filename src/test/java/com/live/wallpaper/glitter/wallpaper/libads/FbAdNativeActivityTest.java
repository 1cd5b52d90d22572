/*
 * Robolectric tests, built on AdTestBase's app and idle helper, for two ad activities. The first
 * puts a loaded native ad into the NativeAdManager singleton's holder, then opens
 * FbAdNativeActivity and checks that it binds that ad's text and closes from its close button. The
 * second checks that BlankActivity finishes as soon as it is set up.
 */
package com.live.wallpaper.glitter.wallpaper.libads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.live.wallpaper.glitter.wallpaper.libads.facebook.FbAdNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.facebook.nativead.NativeAdHolder;
import ads.facebook.nativead.NativeAdManager;
import app.ads.AdTestBase;

@RunWith(RobolectricTestRunner.class)
public class FbAdNativeActivityTest extends AdTestBase {

    @Test
    public void bindsTheHeldAudienceNetworkAdAndClosesOnTheCloseButton() {
        // The holder is filled by hand as a loaded ad would be: built with the manager's placement
        // key, loaded, looper idled, flagged loaded and time-stamped, then placed where the
        // activity reads it.
        NativeAdHolder holder = new NativeAdHolder();
        holder.nativeAd = new NativeAd(app, NativeAdManager.getInstance().placementKey);
        holder.nativeAd.loadAd();
        idle();
        holder.setLoaded(true);
        holder.loadTimeMillis = System.currentTimeMillis();
        NativeAdManager.getInstance().adHolder = holder;

        // setup drives the activity through create, start and resume, so the ad views are bound
        // before they are read.
        FbAdNativeActivity screen = Robolectric.buildActivity(FbAdNativeActivity.class).setup().get();
        assertEquals(holder.nativeAd.getAdvertiserName(),
                ((TextView) screen.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(holder.nativeAd.getAdBodyText(),
                ((TextView) screen.findViewById(R.id.native_ad_body)).getText().toString());

        screen.closeButton.performClick();
        assertTrue(screen.isFinishing());
        assertTrue(!holder.loaded);
        // The manager singleton outlives this test, so its holder is cleared to keep this ad out
        // of later tests.
        NativeAdManager.getInstance().adHolder = null;
    }

    @Test
    public void blankActivityFinishesItself() {
        assertTrue(Robolectric.buildActivity(BlankActivity.class).setup().get().isFinishing());
    }
}
