/*
 * Robolectric tests of MainActivity, the home screen. They cover its four tabs and pages, the
 * drawer entries, the first-start rate dialog, the lock-screen and phone-preview toggles, back
 * handling with the drawer and exit dialog, and the apply-success intent. A CatalogueServer serves
 * the catalogue and gift hosts for the whole class and is stopped afterwards, with its properties
 * cleared. Most tests go through start, which prepares settings and drains started intents.
 * closeHome closes each test's screen.
 */
package com.live.wallpaper.glitter.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.databinding.ActivityMainBinding;
import com.live.wallpaper.glitter.wallpaper.databinding.LayoutMainDrawerBinding;
import com.live.wallpaper.glitter.wallpaper.settings.SettingsManager;
import com.live.wallpaper.glitter.wallpaper.ui.fragment.WallpaperListFragment;
import com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.GiftRepository;
import com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.ui.GiftHomeFragment;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.glitter.wallpaper.common.core.network.ApiHosts;
import app.rate.MmkvPreferences;
import app.rate.RateDialog;
import server.CatalogueServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Held so that closeHome can close whichever screen a test built, including the one built
     * without start.
     */
    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        DetailFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        CatalogueServer.stop();
        // Clearing the properties keeps later test classes from reaching a server that has
        // stopped.
        System.clearProperty(ApiHosts.CATALOGUE_PROPERTY);
        System.clearProperty(ApiHosts.GIFT_PROPERTY);
    }

    /**
     * The home lists observe process-wide LiveData: a home screen left alive would take the next
     * test's updates with a context whose test is over.
     */
    @After
    public void closeHome() {
        if (controller != null) {
            controller.close();
        }
    }

    /** Starts the home screen with the rate prompt out of the way (the user already rated). */
    private MainActivity start(boolean liveLock) {
        shadowOf(Looper.getMainLooper()).idle();
        // blankj keeps the first application it saw; this test's one starts its activities
        Utils.init(RuntimeEnvironment.getApplication());
        MmkvPreferences.putString(RuntimeEnvironment.getApplication(), "is_rate_this_time", "key", "1");
        SettingsManager.Holder.INSTANCE.setLiveLock(liveLock);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Phone preview is a stored setting that phonePreviewToggleGoesToTheOneHolder turns on. It
        // is switched off here through the screen's own toggle, so the view and the setting agree.
        if (binding(controller.get()).content.phonePreview.isSelected()) {
            // phone preview off, through the home screen's toggle
            binding(controller.get()).content.phonePreview.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes each intent it returns, so looping until null empties the
        // queue before the test acts.
        while (shadowOf(controller.get()).getNextStartedActivity() != null) {
            // only what the test does next is looked at
        }
        return controller.get();
    }

    private static ActivityMainBinding binding(MainActivity a) {
        return (ActivityMainBinding) a.binding;
    }

    @Test
    public void showsTheFourTabsWithTheirPages() {
        MainActivity a = start(false);
        assertEquals(4, binding(a).content.mainTab.getTabCount());
        assertEquals("4K", binding(a).content.mainTab.getTabAt(0).getText().toString());
        assertEquals("Gift", binding(a).content.mainTab.getTabAt(3).getText().toString());
        int lists = 0;
        boolean gift = false;
        List<Fragment> pages = a.getSupportFragmentManager().getFragments();
        for (Fragment f : pages) {
            if (f instanceof WallpaperListFragment) {
                lists++;
                int type = f.requireArguments().getInt("material_type");
                // Each list page carries a material_type argument of 1, 2 or 3; together with the
                // gift page this makes the four pages behind the four tabs.
                assertTrue(type >= 1 && type <= 3);
            }
            gift |= f instanceof GiftHomeFragment;
        }
        assertEquals(3, lists);
        assertTrue(gift);
    }

    @Test
    public void drawerItemsDoTheirJobs() {
        MainActivity a = start(false);
        LayoutMainDrawerBinding d = binding(a).leftDrawer;
        ShadowActivity sa = shadowOf(a);

        // Each drawer click is read back with the next started intent, so the clicks and reads
        // must stay paired in order.
        d.favoriteMenu.performClick();
        assertEquals(FavoriteActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        d.privacyMenu.performClick();
        Intent web = sa.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https", web.getData().getScheme());
        d.feedbackMenu.performClick();
        Intent mail = sa.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("App Version:1.0\n"));
        d.shareAppMenu.performClick();
        Intent share = sa.getNextStartedActivity();
        // Share goes through a chooser, so the ACTION_SEND intent sits inside the outer intent's
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        d.rateUsMenu.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
    }

    @Test
    public void firstStartRateDialogFitsTheScreenAndItsStarsAnswer() {
        // This test does not go through start and does not mark the app as rated. It runs
        // LaunchActivity, advances the looper 1600 ms so that the launch screen starts the home
        // screen, and builds MainActivity from that intent.
        Utils.init(RuntimeEnvironment.getApplication());
        SettingsManager.Holder.INSTANCE.setLiveLock(false);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        shadowOf(Looper.getMainLooper()).idle();

        RateDialog rate = (RateDialog) ShadowDialog.getLatestDialog();
        int screen = controller.get().getResources().getDisplayMetrics().widthPixels;
        View window = rate.getWindow().getDecorView();
        View card = rate.findViewById(R.id.content_layout);
        // The window and the card must both have a non-zero laid-out size no wider than the
        // display, so the dialog neither collapses nor overflows the screen width.
        assertTrue(window.getWidth() > 0 && window.getWidth() <= screen && window.getHeight() > 0);
        assertTrue(card.getWidth() > 0 && card.getWidth() <= screen && card.getHeight() > 0);
        rate.findViewById(R.id.iv_star_5).performClick();
        assertEquals(View.VISIBLE, rate.findViewById(R.id.txt_rate).getVisibility());
    }

    @Test
    public void lockScreenToggleAsksForTheOverlayPermission() {
        MainActivity a = start(false);
        // Turning the lock screen on stores live_lock and selects the item, then shows a prompt.
        // The prompt's button requests the permission through blankj's helper activity.
        binding(a).leftDrawer.lockScreenMenu.performClick();
        assertTrue(SettingsManager.Holder.INSTANCE.preferences.sharedPreferences.getBoolean("live_lock", false));
        assertTrue(binding(a).leftDrawer.lockScreenMenu.isSelected());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(request.getComponent().getClassName().startsWith("com.blankj.utilcode.util.UtilsTransActivity"));
    }

    @Test
    public void phonePreviewToggleGoesToTheOneHolder() {
        MainActivity a = start(false);
        binding(a).content.phonePreview.performClick();
        // The toggle writes both the live value and the stored preference on the shared
        // SettingsManager.
        assertTrue(SettingsManager.Holder.INSTANCE.phonePreviewState.getValue());
        assertTrue(SettingsManager.Holder.INSTANCE.preferences.sharedPreferences.getBoolean("phone_preview", false));
    }

    @Test
    public void backClosesTheDrawerFirst() {
        MainActivity a = start(false);
        // Opening without animation leaves the drawer fully open at once.
        a.drawerLayout.openDrawer(a.scrollView, false);
        a.onBackPressed();
        // The close animates: 40 steps of 20 ms (800 ms) advance the looper, and computeScroll is
        // called to move the drawer's scroller forward without a drawn frame.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            a.drawerLayout.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.drawerLayout.isDrawerOpen(a.scrollView));
        // exitChecked staying false means the back press only closed the drawer and did not count
        // toward leaving.
        assertFalse(a.exitChecked);
    }

    @Test
    public void backShowsTheExitDialogWhoseExitLeaves() {
        MainActivity a = start(false);
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // dialog_no is the exit choice here: it dismisses the dialog and finishes the home screen.
        dialog.findViewById(R.id.dialog_no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void exitDialogReceiveGoesToTheGiftTab() throws Exception {
        MainActivity a = start(false);
        // Waits up to 200 rounds (10 s of looper time, with 25 ms real sleeps) for the gift
        // repository to hold a current material before back is pressed.
        for (int i = 0; i < 200 && GiftRepository.currentMaterial.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        // Receive moves the pager to page 3, the gift tab, and leaves the home screen open.
        assertEquals(3, binding(a).content.mainViewPager.getCurrentItem());
        assertFalse(a.isFinishing());
    }

    @Test
    public void applySuccessToastsThenChecksTheOverlayPermission() {
        // Live lock is on here, so applying a wallpaper leads on to the overlay-permission check.
        MainActivity a = start(true);
        // The dialog shown before the intent is kept, so the check below proves that a new one
        // appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        // newIntent delivers action_apply_success to the running screen through onNewIntent.
        controller.newIntent(new Intent(a, MainActivity.class).setAction("action_apply_success"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != before && dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.dialog_title));
    }
}
