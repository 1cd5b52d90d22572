/*
 * Declares the Room database holding the FavoriteWallpaper table at schema version 3. It also
 * holds a shared instance slot, a fixed ten-thread pool and the manual migration from version 2 to
 * 3.
 */
package com.live.wallpaper.glitter.wallpaper.data.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.live.wallpaper.glitter.wallpaper.data.model.FavoriteWallpaper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Database(entities = {FavoriteWallpaper.class}, version = 3, exportSchema = true)
public abstract class WallpaperDatabase extends RoomDatabase {
    public static volatile WallpaperDatabase instance;

    public static final ExecutorService executor = Executors.newFixedThreadPool(10);

    public static final Migration migration = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Skips the ALTER when the file already reports version 3 or above, so the column is
            // not added twice.
            if (database.getVersion() < 3) {
                database.execSQL("ALTER TABLE FavoriteWallpaper ADD COLUMN is_hot INTEGER NOT NULL DEFAULT 0");
            }
        }
    };
}
