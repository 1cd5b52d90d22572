/*
 * An end-to-end Robolectric test of favorites. The first wallpaper of type 1 and the first of type
 * 2 are favorited from their detail screens, and the favorites screen's list is polled until it
 * shows both. Unfavoriting the type 1 wallpaper must then leave only the type 2 one. DetailFlow
 * starts the server once per class, and the database and favorites repository singletons are
 * dropped around each test so every run starts from an empty store.
 */
package com.live.wallpaper.glitter.wallpaper.ui.activity;

import static com.live.wallpaper.glitter.wallpaper.ui.activity.DetailFlow.openDetail;
import static com.live.wallpaper.glitter.wallpaper.ui.activity.DetailFlow.views;
import static com.live.wallpaper.glitter.wallpaper.ui.activity.DetailFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.live.wallpaper.glitter.wallpaper.data.database.WallpaperDatabase;
import com.live.wallpaper.glitter.wallpaper.ui.fragment.WallpaperListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.wallpaper.favorite.FavoriteRepository;

/** Favorites toggled on the detail screen are what the favorites screen lists. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesFlowTest {

    @BeforeClass
    public static void server() throws Exception {
        DetailFlow.startServer();
    }

    @Before
    @After
    public void freshStore() {
        if (WallpaperDatabase.instance != null) {
            WallpaperDatabase.instance.close();
        }
        WallpaperDatabase.instance = null;
        FavoriteRepository.instance = null;
    }

    @Test
    public void favoritesFromTheDetailScreenAreListedAndAnUnfavoriteRemovesOne() throws InterruptedException {
        WallpaperDetailActivity glitter = openDetail(1, 0, 0);
        views(glitter).detailBottom.btnFavoritesSwitch.performClick();
        WallpaperDetailActivity layers = openDetail(2, 0, 0);
        views(layers).detailBottom.btnFavoritesSwitch.performClick();
        assertTrue(views(layers).detailBottom.btnFavoritesSwitch.isSelected());

        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        WallpaperListFragment list = favorites.listFragment;
        // Polls until the list shows both favorites, since the list fills from repository data
        // rather than at once.
        waitFor(() -> list.adapter.getItemCount() == 2);

        // The detail screen ignores a tap within 200 ms (wall clock) of its last one.
        Thread.sleep(300);
        views(glitter).detailBottom.btnFavoritesSwitch.performClick();
        waitFor(() -> list.adapter.getItemCount() == 1);
        // After the type 1 wallpaper is unfavorited, the remaining favorite must be the type 2
        // one, matched by uniqid.
        assertEquals(layers.material.getUniqid(), FavoriteRepository.getInstance().favorites.getValue().get(0).uniqid);
    }
}
