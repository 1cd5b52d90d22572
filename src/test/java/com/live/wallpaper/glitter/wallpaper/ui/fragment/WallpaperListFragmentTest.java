/*
 * Tests of the home screen's 4K tab (material_type 1) against a local catalogue server whose
 * address goes into the ApiHosts system properties. fourK builds MainActivity, turns phone preview
 * off, finds the type-1 WallpaperListFragment, and polls until its adapter's differ holds items.
 * The tests then read the grid's view holders and the intents started from MainActivity. The
 * @After method closes each home screen, because the lists observe process-wide LiveData.
 */
package com.live.wallpaper.glitter.wallpaper.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial;
import com.live.wallpaper.glitter.wallpaper.databinding.ActivityMainBinding;
import com.live.wallpaper.glitter.wallpaper.databinding.FragmentWallpaperListBinding;
import com.live.wallpaper.glitter.wallpaper.ui.activity.MainActivity;
import com.live.wallpaper.glitter.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.wallpaper.glitter.wallpaper.ui.adapters.WallPaperListAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

import app.glitter.wallpaper.common.core.network.ApiHosts;
import app.rate.MmkvPreferences;
import server.CatalogueServer;

/** The 4K tab of the home screen against the catalogue stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperListFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        String base = CatalogueServer.start(0);
        // The same base URL serves both catalogue and gift requests.
        System.setProperty(ApiHosts.CATALOGUE_PROPERTY, base);
        System.setProperty(ApiHosts.GIFT_PROPERTY, base);
    }

    @AfterClass
    public static void stopServer() {
        CatalogueServer.stop();
        // Properties are cleared after the server stops, so later test classes do not reach a
        // closed address.
        System.clearProperty(ApiHosts.CATALOGUE_PROPERTY);
        System.clearProperty(ApiHosts.GIFT_PROPERTY);
    }

    private ActivityController<MainActivity> home;
    private MainActivity main;

    /** The home lists observe process-wide LiveData, so no home screen outlives its test. */
    @After
    public void closeHome() {
        if (home != null) {
            home.close();
        }
    }

    private WallpaperListFragment fourK() throws InterruptedException {
        // Runs pending main-looper work first so leftovers from earlier tests don't run during
        // setup.
        shadowOf(Looper.getMainLooper()).idle();
        // Stored before setup() so the home screen finds the value when it is created.
        MmkvPreferences.putString(RuntimeEnvironment.getApplication(), "is_rate_this_time", "key", "1");
        home = Robolectric.buildActivity(MainActivity.class).setup();
        main = home.get();
        // Preview may be on from stored state; with it off, cells hide the time, which
        // listsTheServersTypeOneWallpapers relies on.
        if (((ActivityMainBinding) main.binding).content.phonePreview.isSelected()) {
            // phone preview off, through the home screen's toggle
            ((ActivityMainBinding) main.binding).content.phonePreview.performClick();
        }
        WallpaperListFragment list = null;
        // Keeps the fragment whose arguments hold material_type 1; if there were none, list would
        // stay null and the loop below would throw.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WallpaperListFragment && f.requireArguments().getInt("material_type") == 1) {
                list = (WallpaperListFragment) f;
            }
        }
        // Up to 200 rounds of 50 ms looper time plus a 25 ms real sleep, letting background
        // loading reach the main thread; stops once the list has items.
        for (int i = 0; i < 200 && list.adapter.differ.getCurrentList().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        // Extra looper time so the RecyclerView lays out rows and findViewHolderForAdapterPosition
        // returns them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return list;
    }

    private static RecyclerView grid(WallpaperListFragment f) {
        return ((FragmentWallpaperListBinding) f.binding).recyclerView;
    }

    @Test
    public void listsTheServersTypeOneWallpapers() throws Exception {
        WallpaperListFragment f = fourK();
        List<WallPaperMaterial> items = f.adapter.differ.getCurrentList();
        assertFalse(items.isEmpty());
        assertEquals("k4-001", items.get(0).getUniqid());
        for (WallPaperMaterial m : items) {
            // Every listed item must be type 1, the tab's material_type.
            assertEquals(1, m.getType());
        }
        assertEquals(View.GONE, ((FragmentWallpaperListBinding) f.binding).emptyLayer.getVisibility());
        WallPaperListAdapter.MyViewHolder first =
                (WallPaperListAdapter.MyViewHolder) grid(f).findViewHolderForAdapterPosition(0);
        // k4-001 is a hot wallpaper
        assertEquals(View.VISIBLE, first.binding.itemVipFlag.getVisibility());
        // Time is hidden because fourK turned phone preview off.
        assertEquals(View.GONE, first.binding.itemTime.getVisibility());
    }

    @Test
    public void tapOpensTheDetailOfThatWallpaper() throws Exception {
        WallpaperListFragment f = fourK();
        // Taps the second cell, position 1.
        grid(f).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = null;
        // Up to 100 rounds. Each takes the next started activity; an intent for any other screen
        // with requestCode ≥ 0 is answered with RESULT_OK so the flow can go on to the detail
        // screen.
        for (int i = 0; i < 100 && detail == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
            if (next == null) {
                continue;
            }
            if (WallpaperDetailActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                detail = next.intent;
            } else if (next.requestCode >= 0) {
                // an ad screen of the click gate: closing it goes on to the detail
                shadowOf(main).receiveResult(next.intent, Activity.RESULT_OK, null);
            }
        }
        assertNotNull(detail);
        assertEquals(1, detail.getIntExtra("material_type", 0));
        assertEquals(1, detail.getIntExtra("material_index", -1));
        // The default passed is true, so a missing extra would also fail this check.
        assertFalse(detail.getBooleanExtra("is_favorite", true));
    }

    @Test
    public void phonePreviewToggleShowsTheTimeOverGridCells() throws Exception {
        WallpaperListFragment f = fourK();
        ((ActivityMainBinding) main.binding).content.phonePreview.performClick();
        // Lets the visible cells rebind after the toggle.
        shadowOf(Looper.getMainLooper()).idle();
        WallPaperListAdapter.MyViewHolder first =
                (WallPaperListAdapter.MyViewHolder) grid(f).findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, first.binding.itemTime.getVisibility());
        assertEquals(View.VISIBLE, first.binding.itemDate.getVisibility());
    }
}
