/*
 * Keeps plant records (id, content text, date, source image string, favorite flag) in the plant
 * table. It offers save, update, lookups, a count and deletes, and every call blocks the calling
 * thread. The adapters and the two shared DELETE statements are built once in the constructor and
 * reused by every call. Each method checks that it is not inside a suspending transaction, opens
 * its own transaction, reads included, and closes it in finally, so an exception rolls the work
 * back. The read methods rebuild a Plant from each row, giving null for NULL content or sourceImg
 * and true for any non-zero favorite value.
 */
package com.obmeren.ms.model.plant;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the plant table, written out as Room's processor would; each call runs in its own transaction.
 */
public final class PlantDao_Impl implements PlantDao {
  /**
   * All adapters and statements are tied to this database, and each method brackets its work in a
   * transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * REPLACE adapter behind save: a Plant whose id matches a stored row overwrites it instead of
   * raising a conflict.
   */
  private final EntityInsertionAdapter<Plant> __insertionAdapterOfPlant;

  private final EntityDeletionOrUpdateAdapter<Plant> __updateAdapterOfPlant;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlantDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlant = new EntityInsertionAdapter<Plant>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so a Plant created with id 0 is given a fresh
        // key by the database, while a non-zero id is kept as passed.
        return "INSERT OR REPLACE INTO `plant` (`id`,`content`,`date`,`sourceImg`,`isFavorite`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Plant value) {
        stmt.bindLong(1, value.getId());
        // content and sourceImg are both nullable; each is bound as NULL when absent, since
        // bindString does not accept null.
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        stmt.bindLong(3, value.getDate());
        if (value.getSourceImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSourceImg());
        }
        // true is stored as 1 and false as 0, which is what the isFavorite = 1 filter in
        // getFavoritesList expects.
        stmt.bindLong(5, value.isFavorite() ? 1 : 0);
      }
    };
    this.__updateAdapterOfPlant = new EntityDeletionOrUpdateAdapter<Plant>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is rewritten from the entity, but the WHERE clause uses the
        // same id, so a row keeps its key.
        return "UPDATE OR ABORT `plant` SET `id` = ?,`content` = ?,`date` = ?,`sourceImg` = ?,`isFavorite` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Plant value) {
        stmt.bindLong(1, value.getId());
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        stmt.bindLong(3, value.getDate());
        if (value.getSourceImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSourceImg());
        }
        stmt.bindLong(5, value.isFavorite() ? 1 : 0);
        // The sixth parameter fills the WHERE id placeholder; moving it would match the wrong row.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM plant WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM plant";
        return _query;
      }
    };
  }

  @Override
  public long save(final Plant plant) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned rowid tells a caller that saved with id 0 which key the database picked.
      long _result = __insertionAdapterOfPlant.insertAndReturnId(plant);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Plant plant) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An unmatched id updates zero rows silently; only a constraint failure under OR ABORT
      // throws, ending the transaction without success.
      __updateAdapterOfPlant.handle(plant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Plant> getList() {
    // Sorted by date with the newest first; ties have no guaranteed order.
    final String _sql = "SELECT * FROM plant ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The cursor is used as returned, with no copy and no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfSourceImg = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceImg");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
        // Presized from the row count; with no rows the result is an empty list, not null.
        final List<Plant> _result = new ArrayList<Plant>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Plant _item;
          final long _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpContent;
          // A NULL column is checked first because getString on NULL is not relied on here;
          // content then stays null in the Plant.
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          final String _tmpSourceImg;
          if (_cursor.isNull(_cursorIndexOfSourceImg)) {
            _tmpSourceImg = null;
          } else {
            _tmpSourceImg = _cursor.getString(_cursorIndexOfSourceImg);
          }
          // A stored 0 reads as false and anything else as true.
          final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
          _item = new Plant(_tmpId,_tmpContent,_tmpDate,_tmpSourceImg,_tmpIsFavorite);
          _result.add(_item);
        }
        // Reached only when every row mapped without error; otherwise endTransaction runs without
        // success being set.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Released after the cursor closes, in finally, so the pooled query is returned even if
        // mapping throws.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Plant> find(final long id) {
    // At most one row is returned because of LIMIT 1; a missing id gives an empty list.
    final String _sql = "SELECT * FROM plant WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfSourceImg = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceImg");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
        // The list holds zero or one Plant, sized from the cursor count.
        final List<Plant> _result = new ArrayList<Plant>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Plant _item;
          final long _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          final String _tmpSourceImg;
          if (_cursor.isNull(_cursorIndexOfSourceImg)) {
            _tmpSourceImg = null;
          } else {
            _tmpSourceImg = _cursor.getString(_cursorIndexOfSourceImg);
          }
          final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
          _item = new Plant(_tmpId,_tmpContent,_tmpDate,_tmpSourceImg,_tmpIsFavorite);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE is taken before the transaction and handed back after it ends, so a
    // throwing delete still frees the statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, which keeps the statement out of reuse until the
      // transaction is finished.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // A non-existent id simply deletes nothing.
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<Plant> getFavoritesList() {
    // Only rows stored with isFavorite 1 are returned, newest date first.
    final String _sql = "SELECT * FROM plant WHERE isFavorite = 1 ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfSourceImg = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceImg");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
        // An empty favorites set gives an empty list.
        final List<Plant> _result = new ArrayList<Plant>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Plant _item;
          final long _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          final String _tmpSourceImg;
          if (_cursor.isNull(_cursorIndexOfSourceImg)) {
            _tmpSourceImg = null;
          } else {
            _tmpSourceImg = _cursor.getString(_cursorIndexOfSourceImg);
          }
          final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
          _item = new Plant(_tmpId,_tmpContent,_tmpDate,_tmpSourceImg,_tmpIsFavorite);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM plant";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        // COUNT(*) returns exactly one row, so the 0 branch only guards an empty cursor.
        if(_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Nothing to convert: all Plant fields are longs, strings or a boolean stored as an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
