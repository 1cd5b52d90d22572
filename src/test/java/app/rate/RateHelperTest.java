/*
 * Exercises the rating flow: the star choice in RateDialog decides between the store page and the
 * feedback form, and RateHelper decides from the JSON settings stored in MMKV whether to prompt at
 * all. setUp drains the main looper, creates an activity and resets is_rate_this_time to "0", so
 * each test starts as a user who has not rated. settings writes the rate_prefs JSON that tryShow
 * reads, and the tests compare its ratePosition with the two boolean arguments of RateHelper.
 */
package app.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.live.wallpaper.fire.wallpaper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateHelperTest {

    private Activity activity;

    @Before
    public void setUp() {
        // Idles the looper before the activity is built, so work already queued on it has run
        // first.
        shadowOf(Looper.getMainLooper()).idle();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The flag is "0" here and becomes "1" after a five-star rating, so each test starts with
        // it cleared.
        MmkvPreferences.putString(activity, "is_rate_this_time", "key", "0");
    }

    private void settings(String json) {
        MmkvPreferences.putString(activity, "rate_prefs", "", json);
    }

    @Test
    public void fiveStarsOpenTheStorePage() {
        RateDialog dialog = new RateDialog(activity, null);
        dialog.show();
        dialog.findViewById(R.id.iv_star_5).performClick();
        // Confirming five stars must start an ACTION_VIEW intent on a market: URI whose id
        // parameter is this package, close the dialog and set the rated flag to "1".
        dialog.findViewById(R.id.txt_rate).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());
        assertEquals(activity.getPackageName(), store.getData().getQueryParameter("id"));
        assertFalse(dialog.isShowing());
        assertEquals("1", MmkvPreferences.getString(activity, "is_rate_this_time", "key"));
    }

    @Test
    public void fewerStarsOpenTheFeedbackForm() {
        RateDialog dialog = new RateDialog(activity, null);
        dialog.show();
        dialog.findViewById(R.id.iv_star_3).performClick();
        // Three stars reveal program_container, the feedback form, before the confirm click.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.program_container).getVisibility());
        dialog.findViewById(R.id.txt_rate).performClick();
        // Confirming fewer than five stars starts no activity, so no store intent goes out.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void promptShowsOnlyWhereTheSettingsPlaceIt() {
        // Under these settings tryShow refuses a helper built as (true, false) and shows
        // RateDialog for (true, true), so here the second constructor flag decides the placement.
        settings("{\"rateUser\":1,\"ratePosition\":2,\"rateInternal\":0}");
        assertFalse(new RateHelper(true, false).tryShow(activity));
        assertTrue(new RateHelper(true, true).tryShow(activity));
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
    }

    @Test
    public void promptStopsAfterRatingOrItsCount() {
        // ratePosition 1 admits the (false, false) helper, so the first call shows the dialog.
        settings("{\"rateUser\":1,\"ratePosition\":1,\"rateInternal\":0}");
        assertTrue(new RateHelper(false, false).tryShow(activity));
        // the dialog counted itself in rate_times: one prompt per user
        assertFalse(new RateHelper(false, false).tryShow(activity));

        // With the rate_times count cleared, the refusal that follows can only come from
        // is_rate_this_time being "1".
        activity.getSharedPreferences("rate_times", 0).edit().clear().commit();
        MmkvPreferences.putString(activity, "is_rate_this_time", "key", "1");
        assertFalse(new RateHelper(false, false).tryShow(activity));
    }
}
