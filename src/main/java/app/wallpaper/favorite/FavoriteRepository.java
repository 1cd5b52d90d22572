/*
 * Gives access to favorite wallpapers stored in the Room database "black_wallpaper" and builds the
 * database singleton and its TypeConverter DAO on first use. The constructor reuses or creates
 * WallpaperDatabase.instance with double-checked locking and takes the DAO from the
 * WallpaperDatabase_Impl object. It exposes all favorites as LiveData that emits only when the
 * list changes. isFavorite, addFavorite and removeFavorite call the DAO directly.
 */
package app.wallpaper.favorite;

import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.room.Room;

import com.live.wallpaper.glitter.wallpaper.app.WallGlitterApplication;
import com.live.wallpaper.glitter.wallpaper.data.database.WallpaperDatabase;
import com.live.wallpaper.glitter.wallpaper.data.database.WallpaperDatabase_Impl;
import com.live.wallpaper.glitter.wallpaper.data.model.FavoriteWallpaper;
import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial;

import app.wallpaper.dao.TypeConverter;
import app.wallpaper.dao.TypeConverter_Impl;

import java.util.List;

public class FavoriteRepository {

    public volatile static FavoriteRepository instance;

    /**
     * The lock inside also covers a first call made from a thread other than the main one.
     */
    public static @MainThread
    FavoriteRepository getInstance() {
        if (instance == null) {
            synchronized (FavoriteRepository.class) {
                if (instance == null) {
                    instance = new FavoriteRepository();
                }
            }
        }
        return instance;
    }

    public final TypeConverter dao;
    public final LiveData<List<FavoriteWallpaper>> favorites;

    public FavoriteRepository() {
        Context context = WallGlitterApplication.instance;
        Class<WallpaperDatabase> databaseClass = WallpaperDatabase.class;
        if (WallpaperDatabase.instance == null) {
            synchronized (databaseClass) {
                if (WallpaperDatabase.instance == null) {
                    try {
                        // If build throws, the error is only printed and instance stays null. The
                        // cast below then yields null, and reading database.dao throws
                        // NullPointerException.
                        WallpaperDatabase.instance = Room.databaseBuilder(context.getApplicationContext(),
                                WallpaperDatabase.class, "black_wallpaper").addMigrations(WallpaperDatabase.migration).build();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The cast relies on the instance being a WallpaperDatabase_Impl, whose dao field caches
        // the DAO.
        WallpaperDatabase_Impl database = (WallpaperDatabase_Impl) WallpaperDatabase.instance;
        TypeConverter favoriteDao;
        if (database.dao != null) {
            favoriteDao = database.dao;
        } else {
            // Locking on the database and checking dao again means concurrent constructors create
            // one TypeConverter_Impl and share it.
            synchronized (database) {
                if (database.dao == null) {
                    database.dao = new TypeConverter_Impl(database);
                }
                favoriteDao = database.dao;
            }
        }
        dao = favoriteDao;
        // distinctUntilChanged drops emissions equal to the previous list, so observers are not
        // notified again when a write leaves the favorites unchanged.
        favorites = Transformations.distinctUntilChanged(dao.getAllFavorites());
    }

    public boolean isFavorite(@NonNull WallPaperMaterial wallpaper) {
        // A favorite must match uniqid, material type and type together; the same uniqid with a
        // different type does not count.
        return dao.findFavorite(wallpaper.getUniqid(), wallpaper.getMaterialType(), wallpaper.getType()) != null;
    }

    public void addFavorite(FavoriteWallpaper wallpaper) {
        dao.insert(wallpaper);
    }

    public void removeFavorite(FavoriteWallpaper wallpaper) {
        dao.delete(wallpaper);
    }
}
