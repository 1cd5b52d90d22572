/*
 * Tests WallPaperListViewModel, which picks its source from SavedStateHandle arguments. A
 * material_type is loaded from the catalogue server and then served from a cache within a day. An
 * unreachable server with no cache gives an empty list, and is_favorite lists rows from the
 * favorites database. load observes the LiveData for as long as it polls for a value.
 */
package com.live.wallpaper.glitter.wallpaper.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.live.wallpaper.glitter.wallpaper.data.database.WallpaperDatabase;
import com.live.wallpaper.glitter.wallpaper.data.model.FavoriteWallpaper;
import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.glitter.wallpaper.common.core.network.ApiHosts;
import app.wallpaper.favorite.FavoriteRepository;
import server.CatalogueServer;

@RunWith(RobolectricTestRunner.class)
public class WallPaperListViewModelTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // Clears the app_config preferences so stored state from an earlier test does not carry
        // over.
        SPUtils.getInstance("app_config").clear();
        // A server is started for each test; tearDown clears only the property.
        System.setProperty(ApiHosts.CATALOGUE_PROPERTY, CatalogueServer.start(0));
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.CATALOGUE_PROPERTY);
    }

    private List<WallPaperMaterial> load(Map<String, Object> args) throws InterruptedException {
        WallPaperListViewModel vm = new WallPaperListViewModel(app, new SavedStateHandle(args));
        Observer<List<WallPaperMaterial>> observer = v -> { };
        // Gives the LiveData an active observer while loading runs; it is removed once a value
        // arrives or polling ends.
        vm.materialsLiveData.observeForever(observer);
        // Up to 1500 rounds of idling plus a 10 ms sleep, about 15 s; if nothing arrives, load
        // returns null.
        for (int i = 0; i < 1500 && vm.materialsLiveData.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        vm.materialsLiveData.removeObserver(observer);
        return vm.materialsLiveData.getValue();
    }

    private static List<String> uniqids(List<WallPaperMaterial> list) {
        List<String> ids = new ArrayList<>();
        for (WallPaperMaterial m : list) {
            // Encodes id, type and hot flag, e.g. "k4-001/1/1" for a hot type-1 item.
            ids.add(m.getUniqid() + "/" + m.getType() + "/" + m.getIs_hot());
        }
        return ids;
    }

    @Test
    public void type1LoadsTheServersMaterialsThenFromTheCache() throws Exception {
        Map<String, Object> args = new HashMap<>();
        args.put("material_type", 1);
        List<WallPaperMaterial> list = load(args);
        assertEquals("[k4-001/1/1, k4-002/1/0, k4-003/1/0]", uniqids(list).toString());
        // Material URLs are built on the catalogue base followed by "/files/".
        assertTrue(list.get(0).getMaterialUrl().startsWith(System.getProperty(ApiHosts.CATALOGUE_PROPERTY) + "/files/"));

        // Within a day the list comes from the cache file, even with the server out of reach.
        System.setProperty(ApiHosts.CATALOGUE_PROPERTY, "http://127.0.0.1:9");
        assertEquals(uniqids(list), uniqids(load(args)));
    }

    @Test
    public void unreachableServerWithoutCacheGivesAnEmptyList() throws Exception {
        System.setProperty(ApiHosts.CATALOGUE_PROPERTY, "http://127.0.0.1:9");
        Map<String, Object> args = new HashMap<>();
        args.put("material_type", 3);
        // No type-3 list was loaded in this test, so there is nothing cached to fall back on.
        assertTrue(load(args).isEmpty());
    }

    @Test
    public void favoritesAreListedAsFavorites() throws Exception {
        // Closes and drops the database and repository singletons and deletes the database file,
        // so the new database holds only fav-1 and the size check below is exact.
        if (WallpaperDatabase.instance != null) {
            WallpaperDatabase.instance.close();
        }
        WallpaperDatabase.instance = null;
        FavoriteRepository.instance = null;
        app.deleteDatabase("black_wallpaper");
        FavoriteWallpaper f = new FavoriteWallpaper();
        f.uniqid = "fav-1";
        f.type = 2;
        f.materialType = 2;
        FavoriteRepository repository = FavoriteRepository.getInstance();
        // Runs the insert on the database executor and waits with get(), so the row exists before
        // the view model reads it.
        WallpaperDatabase.executor.submit(() -> repository.addFavorite(f)).get();
        Map<String, Object> args = new HashMap<>();
        args.put("is_favorite", true);
        List<WallPaperMaterial> list = load(args);
        assertEquals(1, list.size());
        // A fresh registry entry for the key: the flag comes from the favorites source.
        FavoriteWallpaper copy = new FavoriteWallpaper();
        copy.uniqid = "fav-1";
        copy.type = 2;
        copy.materialType = 2;
        assertTrue(copy.isFavorite());
    }
}
