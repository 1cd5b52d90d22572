/*
 * A Robolectric test that FavoriteActivity places a favorites WallpaperListFragment in
 * frame_container under the tag favorite_list_fragment and titles its top bar. It also checks that
 * after recreation the activity holds exactly one list, with its field pointing at the restored
 * fragment, and that the back icon finishes it.
 */
package com.live.wallpaper.glitter.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.databinding.ActivityFavoriteBinding;
import com.live.wallpaper.glitter.wallpaper.ui.fragment.WallpaperListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityHostTest {

    @Test
    public void hostsTheFavoritesListAndKeepsItOnRecreate() {
        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class).setup();
        // Idling runs the pending fragment transaction, so the tag lookup can find the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        FavoriteActivity a = controller.get();
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("favorite_list_fragment");
        assertSame(a.listFragment, f);
        assertTrue(f.requireArguments().getBoolean("is_favorite"));
        assertEquals(R.id.frame_container, f.getId());
        assertEquals(a.getString(R.string.my_favorites),
                ((ActivityFavoriteBinding) a.binding).topBar.titleText.getText().toString());

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        FavoriteActivity again = controller.get();
        // Counting list fragments after recreate catches a host that adds a fresh fragment on top
        // of the one the fragment manager restored, which would leave two.
        int lists = 0;
        for (Fragment each : again.getSupportFragmentManager().getFragments()) {
            lists += each instanceof WallpaperListFragment ? 1 : 0;
        }
        assertEquals(1, lists);
        // The field must refer to the fragment that the manager restored and now holds under the
        // tag.
        assertSame(again.listFragment, again.getSupportFragmentManager().findFragmentByTag("favorite_list_fragment"));

        ((ActivityFavoriteBinding) again.binding).topBar.leftIcon.performClick();
        assertTrue(again.isFinishing());
    }
}
