/*
 * Supplies the concrete Room database. It builds the SQLite open helper whose callback creates,
 * drops, opens, migrates and validates the FavoriteWallpaper table, and it provides change
 * tracking, bulk deletion and the converter and migration lists Room asks for. On open, Room
 * compares the stored identity hash with the one passed here. When they differ, it runs
 * onValidateSchema, which builds the expected table description and compares it with the one the
 * file holds.
 */
package com.live.wallpaper.glitter.wallpaper.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.wallpaper.dao.TypeConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WallpaperDatabase_Impl extends WallpaperDatabase {
  public volatile TypeConverter dao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 3, the same number declared on WallpaperDatabase, and
    // the two hash strings after it are what Room checks the stored identity hash against.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key spans uniqid, type and materialType together, so one uniqid may appear
        // once per type and material type pair; this column list must stay in step with
        // onValidateSchema and FavoriteWallpaper's fields.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteWallpaper` (`uniqid` TEXT NOT NULL, `type` INTEGER NOT NULL, `materialType` INTEGER NOT NULL, `name` TEXT, `small_image` TEXT, `big_image` TEXT, `data_url` TEXT, `index` INTEGER NOT NULL, `timeMils` INTEGER NOT NULL, `is_hot` INTEGER NOT NULL, `is_lock` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `is_hd` INTEGER NOT NULL, `downloads` INTEGER NOT NULL, `desc` TEXT, PRIMARY KEY(`uniqid`, `type`, `materialType`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema's identity hash in a single row with a fixed id, replacing any earlier
        // value.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e2f482c9403481855b66b02e37fc5292')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room uses this when it rebuilds the database without a migration path, and each
        // registered callback is told only after the table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteWallpaper`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle and invalidation tracker are set before the callbacks run, so a callback that
        // queries or observes changes finds them ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step and removes FTS sync triggers; this schema declares no
        // FTS tables, so it has no table-specific effect here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsFavoriteWallpaper = new HashMap<String, TableInfo.Column>(15);
        // The fourth argument is the column's position in the primary key (1 to 3 here), or 0 for
        // columns outside it; the third marks NOT NULL.
        _columnsFavoriteWallpaper.put("uniqid", new TableInfo.Column("uniqid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("materialType", new TableInfo.Column("materialType", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("small_image", new TableInfo.Column("small_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("big_image", new TableInfo.Column("big_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("data_url", new TableInfo.Column("data_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("timeMils", new TableInfo.Column("timeMils", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("is_hot", new TableInfo.Column("is_hot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("is_lock", new TableInfo.Column("is_lock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("is_hd", new TableInfo.Column("is_hd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("downloads", new TableInfo.Column("downloads", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteWallpaper = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteWallpaper = new HashSet<TableInfo.Index>(0);
        // The expected description has these fifteen columns, no foreign keys and no indices;
        // TableInfo.read fetches the same kind of description from the open file.
        final TableInfo _infoFavoriteWallpaper = new TableInfo("FavoriteWallpaper", _columnsFavoriteWallpaper, _foreignKeysFavoriteWallpaper, _indicesFavoriteWallpaper);
        final TableInfo _existingFavoriteWallpaper = TableInfo.read(_db, "FavoriteWallpaper");
        // On a mismatch Room receives false and a message listing the expected and found layouts,
        // and opening fails instead of running against an unknown table shape.
        if (!_infoFavoriteWallpaper.equals(_existingFavoriteWallpaper)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoriteWallpaper(com.live.wallpaper.glitter.wallpaper.data.model.FavoriteWallpaper).\n"
                  + " Expected:\n" + _infoFavoriteWallpaper + "\n"
                  + " Found:\n" + _existingFavoriteWallpaper);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e2f482c9403481855b66b02e37fc5292", "e8dc4f0d113ea737929ddb3b226c0346");
    // The helper comes from the factory in the configuration, so the callback above is what runs
    // when the file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only FavoriteWallpaper is observed, with no shadow tables or views mapped onto it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FavoriteWallpaper");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless Room was configured to allow it, since the delete,
    // checkpoint and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete commits as one step, and endTransaction in finally closes the transaction even
      // if the delete throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FavoriteWallpaper`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint moves write-ahead-log pages into the main file, and its cursor is closed
      // at once; SQLite refuses VACUUM inside a transaction, so VACUUM is skipped while an outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the TypeConverter class, the type of the dao field, to an empty list, so Room hands it
    // no converter instances.
    _typeConvertersMap.put(TypeConverter.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no auto-migrations. Upgrades depend on manual ones such as WallpaperDatabase.migration (2 to 3).
    return Arrays.asList();
  }
}
