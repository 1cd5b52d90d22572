package com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import org.robolectric.Shadows;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import app.glitter.wallpaper.common.core.network.ApiHosts;
import server.CatalogueServer;

/**
 * Shared set-up of the gift tests: the catalogue stand-in, a fresh gift store and a clock the
 * test moves.
 */
public final class GiftTestSupport {
    public static final long HOUR = 3600_000L;
    /** The time GiftRepository sees. */
    public static long now;

    private GiftTestSupport() {
    }

    /** Today at the given hour, local time. */
    public static long todayAt(int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Points both API hosts at the stand-in and forgets every received gift; the clock reads now. */
    public static void reset() throws Exception {
        String base = CatalogueServer.start(0);
        System.setProperty(ApiHosts.CATALOGUE_PROPERTY, base);
        System.setProperty(ApiHosts.GIFT_PROPERTY, base);
        SPUtils.getInstance("app_config").clear();
        Utils.getApp().deleteFile("MaterialGift.text");
        GiftRepository.loaded = false;
        GiftRepository.maxDailyCount = 3;
        GiftRepository.refreshIntervalMillis = 4 * HOUR;
        GiftRepository.currentMaterial.setValue(null);
        GiftRepository.giftList.setValue(null);
        now = todayAt(10);
        GiftRepository.clock = () -> now;
    }

    /** Leaves the store as a fresh app would find it, on the real clock. */
    public static void restore() {
        SPUtils.getInstance("app_config").clear();
        Utils.getApp().deleteFile("MaterialGift.text");
        GiftRepository.loaded = false;
        GiftRepository.clock = System::currentTimeMillis;
        System.clearProperty(ApiHosts.CATALOGUE_PROPERTY);
        System.clearProperty(ApiHosts.GIFT_PROPERTY);
    }

    /** Runs the main looper (and lets the network threads work) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
