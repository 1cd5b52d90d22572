package com.live.wallpaper.glitter.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.databinding.ActivityMainBinding;
import com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.GiftRepository;
import com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.GiftTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.rate.MmkvPreferences;

/** The home screen's daily gift prompt: once a day, reveal on the first tap, detail on the second. */
@RunWith(RobolectricTestRunner.class)
public class DailyGiftPromptTest {

    @Before
    public void setUp() throws Exception {
        GiftTestSupport.reset();
        SPUtils.getInstance().remove("show_gift_receive_dialog");
        MmkvPreferences.putString(RuntimeEnvironment.getApplication(), "is_rate_this_time", "key", "1");
        // The home screen takes the gift value that is there when it starts (LiveData keeps no
        // "unset" between tests), so the day's first value is loaded first.
        GiftRepository.INSTANCE.loadGifts();
        GiftTestSupport.idleUntil(() -> GiftRepository.currentMaterial.getValue() != null);
    }

    private ActivityController<MainActivity> home;

    @After
    public void tearDown() {
        GiftTestSupport.restore();
        // the home lists observe process-wide LiveData, so no home screen outlives its test
        if (home != null) {
            home.close();
        }
    }

    private MainActivity startHome() throws Exception {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        GiftTestSupport.idleUntil(() -> GiftRepository.giftList.getValue() != null);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // only what the test does next is looked at
        }
        return main;
    }

    private static int giftPrompts() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            n += d.findViewById(R.id.gift_cube) != null ? 1 : 0;
        }
        return n;
    }

    @Test
    public void firstGiftOfTheDayIsOfferedOnceRevealedThenOpened() throws Exception {
        MainActivity main = startHome();
        assertEquals(1, giftPrompts());
        Dialog prompt = ShadowDialog.getLatestDialog();
        TextView button = prompt.findViewById(R.id.dialog_btn);

        button.performClick();
        assertEquals(main.getString(R.string.download), button.getText().toString());
        assertEquals(3, ((ActivityMainBinding) main.binding).content.mainViewPager.getCurrentItem());
        assertEquals("g-001", GiftRepository.giftList.getValue().get(0).getUniqid());

        button.performClick();
        assertFalse(prompt.isShowing());
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(WallpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(-2, detail.getIntExtra("material_type", 0));

        startHome();
        assertEquals(1, giftPrompts());
    }
}
