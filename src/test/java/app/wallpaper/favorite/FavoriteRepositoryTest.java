/*
 * Tests FavoriteRepository over a real database file named black_wallpaper, closing and reopening
 * it to prove that rows persist. Each test starts from a deleted file and null singletons;
 * closeDatabase clears both WallpaperDatabase.instance and FavoriteRepository.instance, so the
 * next getInstance builds new objects over the same file. Writes and DAO lookups go through
 * WallpaperDatabase.executor via onDb and block on its future, while valueOf waits for the
 * favorites LiveData to get its first value. The test rows share uniqid across types, and the
 * version-2 schema built by hand keys the table on uniqid, type and materialType together.
 */
package app.wallpaper.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.live.wallpaper.glitter.wallpaper.data.database.WallpaperDatabase;
import com.live.wallpaper.glitter.wallpaper.data.model.FavoriteWallpaper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class FavoriteRepositoryTest {

    @Before
    public void freshDatabase() {
        // Closing first releases any open handle, so deleteDatabase can remove the file before the
        // test opens a new instance.
        closeDatabase();
        RuntimeEnvironment.getApplication().deleteDatabase("black_wallpaper");
    }

    @After
    public void closeDatabase() {
        // Nulling both singletons makes the next getInstance open the file anew instead of handing
        // back the closed instance.
        if (WallpaperDatabase.instance != null) {
            WallpaperDatabase.instance.close();
        }
        WallpaperDatabase.instance = null;
        FavoriteRepository.instance = null;
    }

    /**
     * Runs the work on the database executor and waits with get(), so the test goes on only after
     * it has finished; an exception thrown by the work comes back wrapped in an
     * ExecutionException.
     */
    private static <T> T onDb(Callable<T> work) throws Exception {
        return WallpaperDatabase.executor.submit(work).get();
    }

    /**
     * type and materialType get the same value, which is why lookups pass it twice, as in
     * findFavorite("x", 3, 3); the name is uniqid-type, such as "x-3", so a test can tell which
     * row came back.
     */
    private static FavoriteWallpaper favorite(String uniqid, int type, long time) {
        FavoriteWallpaper f = new FavoriteWallpaper();
        f.uniqid = uniqid;
        f.type = type;
        f.materialType = type;
        f.name = uniqid + "-" + type;
        f.data_url = "http://127.0.0.1/files/" + uniqid;
        f.timeMils = time;
        return f;
    }

    private static <T> T valueOf(LiveData<T> data) throws InterruptedException {
        // An observer must be attached for the LiveData to become active and deliver values; this
        // one ignores them and is removed once the value has been read.
        Observer<T> observer = v -> { };
        data.observeForever(observer);
        // Polls at most 500 times, idling the main looper and sleeping 10 ms each time, so roughly
        // 5 s at most; if no value arrives, null is returned.
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        data.removeObserver(observer);
        return data.getValue();
    }

    @Test
    public void addedFavoritesSurviveANewDatabaseAndRemoveDeletes() throws Exception {
        FavoriteRepository repository = FavoriteRepository.getInstance();
        onDb(() -> { repository.addFavorite(favorite("k4-001", 1, 100)); repository.addFavorite(favorite("d4-001", 2, 200)); return null; });

        // Reopening proves the inserts reached the file and not only the open instance.
        closeDatabase();
        FavoriteRepository reopened = FavoriteRepository.getInstance();
        List<FavoriteWallpaper> all = valueOf(reopened.favorites);
        assertEquals(2, all.size());
        // newest first
        assertEquals("d4-001", all.get(0).uniqid);
        // Only the key fields are the same here: the time passed is 0, unlike the stored 200, and
        // the row is still removed.
        onDb(() -> { reopened.removeFavorite(favorite("d4-001", 2, 0)); return null; });

        closeDatabase();
        FavoriteRepository third = FavoriteRepository.getInstance();
        assertNull(onDb(() -> third.dao.findFavorite("d4-001", 2, 2)));
        assertNotNull(onDb(() -> third.dao.findFavorite("k4-001", 1, 1)));
    }

    @Test
    public void sameUniqidUnderAnotherTypeIsAnotherFavorite() throws Exception {
        FavoriteRepository repository = FavoriteRepository.getInstance();
        onDb(() -> { repository.addFavorite(favorite("x", 1, 1)); repository.addFavorite(favorite("x", 3, 2)); return null; });
        // Removing (x, 1) must leave (x, 3) in place, so uniqid alone does not decide which row
        // goes.
        onDb(() -> { repository.removeFavorite(favorite("x", 1, 0)); return null; });
        assertNull(onDb(() -> repository.dao.findFavorite("x", 1, 1)));
        FavoriteWallpaper live = onDb(() -> repository.dao.findFavorite("x", 3, 3));
        assertEquals("x-3", live.name);
        // insert replaces the row with the same key
        FavoriteWallpaper renamed = favorite("x", 3, 5);
        renamed.name = "renamed";
        onDb(() -> { repository.addFavorite(renamed); return null; });
        // Only one row remains after re-adding (x, 3), so the insert replaced the row instead of
        // adding a duplicate.
        assertEquals(1, valueOf(repository.favorites).size());
        assertEquals("renamed", onDb(() -> repository.dao.findFavorite("x", 3, 3)).name);
    }

    @Test
    public void version2DatabaseMigratesKeepingItsRows() throws Exception {
        File path = RuntimeEnvironment.getApplication().getDatabasePath("black_wallpaper");
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        // Builds a version-2 file by hand with the old table and one row; getInstance then opens
        // it, and the row must still be readable afterwards.
        old.execSQL("CREATE TABLE `FavoriteWallpaper` (`uniqid` TEXT NOT NULL, `type` INTEGER NOT NULL, `materialType` INTEGER NOT NULL, `name` TEXT, `small_image` TEXT, `big_image` TEXT, `data_url` TEXT, `index` INTEGER NOT NULL, `timeMils` INTEGER NOT NULL, `is_lock` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `is_hd` INTEGER NOT NULL, `downloads` INTEGER NOT NULL, `desc` TEXT, PRIMARY KEY(`uniqid`, `type`, `materialType`))");
        old.execSQL("INSERT INTO FavoriteWallpaper VALUES ('old', 2, 2, 'Old one', null, null, 'u', 0, 7, 0, 0, 1, 3, null)");
        old.setVersion(2);
        old.close();

        FavoriteRepository repository = FavoriteRepository.getInstance();
        FavoriteWallpaper row = onDb(() -> repository.dao.findFavorite("old", 2, 2));
        assertEquals("Old one", row.name);
        // is_hot is not a column of the old table; the migrated row reads 0 for it and keeps
        // downloads 3 and the name from the old row.
        assertEquals(0, row.is_hot);
        assertEquals(3, row.downloads);
    }
}
