/*
 * Implements the favorites DAO by hand on Room's runtime classes. Two entity adapters built in the
 * constructor turn a FavoriteWallpaper into bound INSERT OR REPLACE and DELETE statements, and
 * both queries map rows back through readRow. Each write runs in its own transaction.
 * getAllFavorites returns LiveData that Room's invalidation tracker reruns after writes to the
 * FavoriteWallpaper table, while findFavorite queries at once on the caller's thread.
 */
package app.wallpaper.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.live.wallpaper.glitter.wallpaper.data.model.FavoriteWallpaper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TypeConverter_Impl implements TypeConverter {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavoriteWallpaper> __insertionAdapterOfFavoriteWallpaper;

  private final EntityDeletionOrUpdateAdapter<FavoriteWallpaper> __deletionAdapterOfFavoriteWallpaper;

  public TypeConverter_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteWallpaper = new EntityInsertionAdapter<FavoriteWallpaper>(__db) {
      @Override
      public String createQuery() {
        // The column order must match bind indices 1 to 15 below. `index` and `desc` are SQL
        // keywords, which is why every name is backquoted.
        return "INSERT OR REPLACE INTO `FavoriteWallpaper` (`uniqid`,`type`,`materialType`,`name`,`small_image`,`big_image`,`data_url`,`index`,`timeMils`,`is_hot`,`is_lock`,`is_new`,`is_hd`,`downloads`,`desc`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteWallpaper value) {
        // uniqid is bound without a null check, so a stored favorite must have a non-null uniqid.
        stmt.bindString(1, value.uniqid);
        stmt.bindLong(2, value.type);
        stmt.bindLong(3, value.materialType);
        // Nullable text columns go through bindNullable, because bindString does not accept null.
        bindNullable(stmt, 4, value.name);
        bindNullable(stmt, 5, value.small_image);
        bindNullable(stmt, 6, value.big_image);
        bindNullable(stmt, 7, value.data_url);
        stmt.bindLong(8, value.index);
        stmt.bindLong(9, value.timeMils);
        stmt.bindLong(10, value.is_hot);
        stmt.bindLong(11, value.is_lock);
        stmt.bindLong(12, value.is_new);
        stmt.bindLong(13, value.is_hd);
        stmt.bindLong(14, value.downloads);
        bindNullable(stmt, 15, value.desc);
      }
    };
    this.__deletionAdapterOfFavoriteWallpaper = new EntityDeletionOrUpdateAdapter<FavoriteWallpaper>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on uniqid, type and materialType only, so the other fields of the
        // object passed in don't affect which row is deleted.
        return "DELETE FROM `FavoriteWallpaper` WHERE `uniqid` = ? AND `type` = ? AND `materialType` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteWallpaper value) {
        stmt.bindString(1, value.uniqid);
        stmt.bindLong(2, value.type);
        stmt.bindLong(3, value.materialType);
      }
    };
  }

  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final FavoriteWallpaper wallpaper) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteWallpaper.insert(wallpaper);
      // Marking success before endTransaction commits the write; if insert throws, endTransaction
      // in the finally block rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FavoriteWallpaper wallpaper) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavoriteWallpaper.handle(wallpaper);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<FavoriteWallpaper>> getAllFavorites() {
    final String _sql = "SELECT * FROM FavoriteWallpaper ORDER BY timeMils DESC";
    // There are no bind arguments. The statement lives as long as the LiveData's callable and is
    // released in its finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the tracker which writes rerun the callable. false means the query is
    // not wrapped in a transaction, and Room runs the callable on its query executor.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FavoriteWallpaper"}, false, new Callable<List<FavoriteWallpaper>>() {
      @Override
      public List<FavoriteWallpaper> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the row count, so it never has to grow.
          final List<FavoriteWallpaper> _result = new ArrayList<FavoriteWallpaper>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readRow(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The LiveData may rerun the callable any number of times and has no end point of its own,
      // so the pooled statement is returned only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public FavoriteWallpaper findFavorite(final String uniqid, final int materialType, final int type) {
    final String _sql = "SELECT * FROM FavoriteWallpaper WHERE uniqid = ? AND materialType = ? AND type = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // A null uniqid is bound as SQL NULL; "uniqid = NULL" is never true, so the result is then
    // null.
    if (uniqid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uniqid);
    }
    _statement.bindLong(2, materialType);
    _statement.bindLong(3, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // LIMIT 1 with moveToFirst yields at most one object, and null when no row matches.
      return _cursor.moveToFirst() ? readRow(_cursor) : null;
    } finally {
      _cursor.close();
      // The statement goes back to Room's pool even when reading the row throws.
      _statement.release();
    }
  }

  // Each column is looked up by name, so the order of SELECT * doesn't matter; a missing column
  // throws. Text columns that are NULL come back as null strings.
  private static FavoriteWallpaper readRow(Cursor _cursor) {
    final FavoriteWallpaper _item = new FavoriteWallpaper();
    _item.uniqid = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "uniqid"));
    _item.type = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "type"));
    _item.materialType = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "materialType"));
    _item.name = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name"));
    _item.small_image = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "small_image"));
    _item.big_image = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "big_image"));
    _item.data_url = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "data_url"));
    _item.index = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "index"));
    _item.timeMils = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timeMils"));
    _item.is_hot = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_hot"));
    _item.is_lock = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_lock"));
    _item.is_new = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_new"));
    _item.is_hd = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_hd"));
    _item.downloads = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "downloads"));
    _item.desc = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "desc"));
    return _item;
  }
}
