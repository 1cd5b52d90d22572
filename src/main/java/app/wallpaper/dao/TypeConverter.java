package app.wallpaper.dao;

import androidx.lifecycle.LiveData;

import com.live.wallpaper.glitter.wallpaper.data.model.FavoriteWallpaper;

import java.util.List;

/**
 * The DAO of the FavoriteWallpaper table (implemented by hand in TypeConverter_Impl).
 */
public interface TypeConverter {
    /** All favorites, newest first; follows writes to the table. */
    LiveData<List<FavoriteWallpaper>> getAllFavorites();

    /** The favorite with this key, or null. Runs on the calling thread. */
    FavoriteWallpaper findFavorite(String uniqid, int materialType, int type);

    /** Inserts, replacing a row with the same key. */
    void insert(FavoriteWallpaper wallpaper);

    /** Deletes the row with the wallpaper's key. */
    void delete(FavoriteWallpaper wallpaper);
}
