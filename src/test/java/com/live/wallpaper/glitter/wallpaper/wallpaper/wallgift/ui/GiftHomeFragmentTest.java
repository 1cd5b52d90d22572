/*
 * Robolectric tests of the Gift tab inside MainActivity, run against the catalogue server and the
 * movable clock that GiftTestSupport sets up. setUp empties the gift store with the clock at 10:00
 * today, builds the activity, shows pager page 3, waits for the first gift list and then finds the
 * fragment. Each test then either taps the fragment's button or calls
 * GiftRepository.INSTANCE.showNextGift() directly, moves GiftTestSupport.now, and reads the
 * fragment's binding, the repository's LiveData and the next activity the home screen started.
 */
package com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.ui;

import static com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.GiftTestSupport.HOUR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.databinding.ActivityMainBinding;
import com.live.wallpaper.glitter.wallpaper.databinding.FragmentMainGiftBinding;
import com.live.wallpaper.glitter.wallpaper.ui.activity.MainActivity;
import com.live.wallpaper.glitter.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.GiftRepository;
import com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.GiftTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.rate.MmkvPreferences;

/** The Gift tab as the home screen shows it, on the catalogue stand-in and a set clock. */
@RunWith(RobolectricTestRunner.class)
public class GiftHomeFragmentTest {
    /**
     * Set in setUp from the activity's fragment list; every test reads the fragment's adapter and
     * binding through these.
     */
    private MainActivity main;
    private GiftHomeFragment fragment;
    private FragmentMainGiftBinding b;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so the activity starts from an empty store, a daily
        // cap of 3, a 4-hour interval and the clock at 10:00 today.
        GiftTestSupport.reset();
        MmkvPreferences.putString(RuntimeEnvironment.getApplication(), "is_rate_this_time", "key", "1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ActivityMainBinding) main.binding).content.mainViewPager.setCurrentItem(3);
        // Polls at most 200 rounds of 20 ms looper time plus a 20 ms sleep; if the list never
        // loads, setUp goes on and the asserts of the test fail instead.
        GiftTestSupport.idleUntil(() -> GiftRepository.giftList.getValue() != null);
        // If no GiftHomeFragment is attached, fragment stays null and the cast of its binding
        // below throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GiftHomeFragment) {
                fragment = (GiftHomeFragment) f;
            }
        }
        b = (FragmentMainGiftBinding) fragment.binding;
        // Drains every activity started while the home screen came up, so nextDetail() sees only
        // what the test itself starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // only what the test does next is looked at
        }
    }

    @After
    public void tearDown() {
        GiftTestSupport.restore();
    }

    /**
     * Pops the next started intent and fails unless it opens WallpaperDetailActivity with
     * material_type -2; the intent is returned so callers can check material_index.
     */
    private Intent nextDetail() {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WallpaperDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(-2, next.getIntExtra("material_type", 0));
        return next;
    }

    /**
     * The adapter's differ applies new lists off the main thread, so callers wait on this with
     * idleUntil rather than reading it once.
     */
    private int historySize() {
        return fragment.adapter.differ.getCurrentList().size();
    }

    /**
     * Joins the three countdown fields, e.g. "04:00:00" for a full 4-hour interval.
     */
    private String countdown() {
        return b.giftCountDownHour.getText() + ":" + b.giftCountDownMinute.getText() + ":" + b.giftCountDownSecond.getText();
    }

    @Test
    public void freeReceiveOpensTheGiftThenCountsDown() throws Exception {
        assertEquals(View.VISIBLE, b.giftImgCard.getVisibility());
        assertEquals(main.getString(R.string.gift_receive), b.giftBtnText.getText().toString());
        assertEquals(View.GONE, b.giftCountDown.getVisibility());

        // A free receive at 10:00: the detail opens on index 0, and g-002 becomes the current gift
        // while g-001 goes to history.
        b.giftBtn.performClick();
        assertEquals(0, nextDetail().getIntExtra("material_index", -1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("g-002", GiftRepository.currentMaterial.getValue().getUniqid());
        assertEquals(main.getString(R.string.gift_ad_get_it), b.giftBtnText.getText().toString());
        assertEquals(View.VISIBLE, b.giftCountDown.getVisibility());
        // The full refreshIntervalMillis of 4 hours; two seconds of looper time later it reads
        // 03:59:58, though GiftTestSupport.now has not moved.
        assertEquals("04:00:00", countdown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("03:59:58", countdown());
        GiftTestSupport.idleUntil(() -> historySize() == 1);
        assertEquals("g-001", fragment.adapter.differ.getCurrentList().get(0).getUniqid());
    }

    @Test
    public void receiveInsideTheIntervalGoesThroughTheRewardedAd() throws Exception {
        b.giftBtn.performClick();
        nextDetail();
        // 11:00 is inside the 4-hour interval, so this second tap takes the rewarded-ad path; the
        // list growing to 2 shows the gift was still granted.
        GiftTestSupport.now += HOUR;
        b.giftBtn.performClick();
        GiftTestSupport.idleUntil(() -> GiftRepository.giftList.getValue().size() == 2);
        nextDetail();
        GiftTestSupport.idleUntil(() -> historySize() == 2);
        // The history puts the newest gift first: g-002 above g-001.
        assertEquals("g-002", fragment.adapter.differ.getCurrentList().get(0).getUniqid());
        assertEquals("g-003", GiftRepository.currentMaterial.getValue().getUniqid());
    }

    @Test
    public void lastGiftOfTheDayDisablesTheButtonUntilTomorrow() throws Exception {
        // Gifts come at 10:00, 14:00:00.001 and 18:00:00.002; each +1 ms clears the 4-hour
        // interval. The fourth call at 22:00:00.003 is still today and past the interval, so only
        // the daily cap of 3 can refuse it.
        for (int i = 0; i < 3; i++) {
            assertTrue(GiftRepository.INSTANCE.showNextGift());
            GiftTestSupport.now += 4 * HOUR + 1;
        }
        assertFalse(GiftRepository.INSTANCE.showNextGift());
        // showNextGift() does not go through the button, so the fragment is told to redraw by
        // hand.
        fragment.updateUi();
        assertEquals(main.getString(R.string.gift_tomorrow), b.giftBtnText.getText().toString());
        assertFalse(b.giftBtn.isEnabled());

        // 10:00 tomorrow: the daily count starts again and the button is enabled.
        GiftTestSupport.now = GiftTestSupport.todayAt(10) + 24 * HOUR;
        fragment.updateUi();
        assertTrue(b.giftBtn.isEnabled());
        assertEquals(main.getString(R.string.gift_receive), b.giftBtnText.getText().toString());
    }

    @Test
    public void historyTapOpensTheGiftDetail() throws Exception {
        GiftRepository.INSTANCE.showNextGift();
        GiftTestSupport.idleUntil(() -> historySize() == 1);
        SPStaticUtils.put("theme_click", 1); // not an ad turn of the click gate
        RecyclerView list = b.recyclerView;
        // Without a measure and layout pass the list has no view holders, and
        // findViewHolderForAdapterPosition(0) would give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0, nextDetail().getIntExtra("material_index", -1));
    }
}
