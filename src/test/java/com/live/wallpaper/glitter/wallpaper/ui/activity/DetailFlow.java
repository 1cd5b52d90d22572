/*
 * Static helpers for the detail-screen tests. startServer points the catalogue and gift hosts at a
 * local CatalogueServer and must run before any screen that fetches data. openDetail builds
 * WallpaperDetailActivity with the extras the list passes and returns once its material has
 * arrived. next returns the following started screen, answering native-ad screens along the way.
 * Waiting idles the main looper in small steps while real time passes, so that both posted
 * main-thread work and work on other threads can progress.
 */
package com.live.wallpaper.glitter.wallpaper.ui.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.live.wallpaper.glitter.wallpaper.databinding.ActivityWallpaperDetailBinding;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.glitter.wallpaper.common.core.network.ApiHosts;
import server.CatalogueServer;

/**
 * Steps the detail-screen tests share: the catalogue stand-in, opening the detail screen as the
 * list does, waiting on the main looper, and following the screens an activity opens.
 */
final class DetailFlow {
    /**
     * Base address returned by CatalogueServer.start; it stays null until startServer runs.
     */
    static String base;

    static void startServer() throws IOException {
        base = CatalogueServer.start(0);
        // Both properties name the same server, so catalogue and gift requests reach one place.
        System.setProperty(ApiHosts.CATALOGUE_PROPERTY, base);
        System.setProperty(ApiHosts.GIFT_PROPERTY, base);
    }

    static void idleMs(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Polls for up to 15 s of wall time. Each round advances the main looper's clock by 20 ms and
     * sleeps 20 ms for real, so a condition met by work off the main looper has time to land.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idleMs(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static WallpaperDetailActivity openDetail(int type, int group, int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity.class)
                .putExtra("material_type", type).putExtra("material_group_index", group)
                .putExtra("material_index", index).putExtra("is_favorite", false);
        WallpaperDetailActivity activity = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
        // Returning only once material is set lets callers use the loaded wallpaper straight away.
        waitFor(() -> activity.material != null);
        return activity;
    }

    static ActivityWallpaperDetailBinding views(WallpaperDetailActivity activity) {
        return (ActivityWallpaperDetailBinding) activity.binding;
    }

    /**
     * The next screen the activity opens; native-ad screens on the way are answered as closed.
     */
    static Intent next(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idleMs(100);
            Intent intent = shadow.getNextStartedActivity();
            if (intent == null) {
                continue;
            }
            // The match is by class-name suffix. RESULT_OK is fed back as the result for that
            // intent, and polling continues for the real next screen.
            if (intent.getComponent() != null && intent.getComponent().getClassName().endsWith("AdNativeActivity")) {
                shadow.receiveResult(intent, Activity.RESULT_OK, null);
                continue;
            }
            return intent;
        }
        // fail throws AssertionError, so the null return is never reached.
        fail("no screen opened");
        return null;
    }

    /**
     * This acts on the most recently shown dialog, so it must follow the step that opened it; an
     * absent id gives a NullPointerException.
     */
    static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }
}
