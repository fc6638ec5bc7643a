/*
 * Stores ID-card records in the idcard table and reads them back, using Room's RoomDatabase,
 * statement adapters and cursor helpers. The constructor builds one insert adapter, one update
 * adapter and two shared delete statements once; each DAO method then reuses one of them or
 * acquires a pooled query. Every method checks that no suspending transaction is active, then
 * wraps its work in a blocking transaction. The readers turn each cursor row into a new IdCard
 * with the same column-to-field mapping. The DAO keeps no state of its own beyond the database
 * handle and these prepared statements.
 */
package com.obmeren.ms.model.idcard;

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
 * Room DAO for the idcard table, written out as Room's processor would; each call runs in its own transaction.
 */
public final class IdCardDao_Impl implements IdCardDao {
  private final RoomDatabase __db;

  /**
   * Used only by save. Its SQL turns an id of 0 into NULL through nullif, so SQLite picks a fresh
   * row id. A nonzero id replaces any row that clashes with it, because of OR REPLACE.
   */
  private final EntityInsertionAdapter<IdCard> __insertionAdapterOfIdCard;

  /**
   * Used only by update. It rewrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<IdCard> __updateAdapterOfIdCard;

  /**
   * Shared statement that update-free callers reuse for single-row deletes. Each acquire must be
   * paired with a release so other callers can use it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public IdCardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIdCard = new EntityInsertionAdapter<IdCard>(__db) {
      @Override
      public String createQuery() {
        // Example: an IdCard with id 0 binds 0, and nullif(0, 0) gives NULL, so the new row gets
        // the next free id. An IdCard with id 5 keeps key 5 and overwrites any existing row 5.
        return "INSERT OR REPLACE INTO `idcard` (`id`,`a4Path`,`mode`,`date`,`type`,`isFavorite`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IdCard value) {
        stmt.bindLong(1, value.getId());
        // A null a4Path is stored as SQL NULL. bindString is only called for non-null values.
        if (value.getA4Path() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getA4Path());
        }
        stmt.bindLong(3, value.getMode());
        stmt.bindLong(4, value.getDate());
        stmt.bindLong(5, value.getType());
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The readers map any nonzero
        // value back to true.
        stmt.bindLong(6, value.isFavorite() ? 1 : 0);
      }
    };
    this.__updateAdapterOfIdCard = new EntityDeletionOrUpdateAdapter<IdCard>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure roll back this statement and throw. A missing row is
        // not a failure; it just matches nothing.
        return "UPDATE OR ABORT `idcard` SET `id` = ?,`a4Path` = ?,`mode` = ?,`date` = ?,`type` = ?,`isFavorite` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IdCard value) {
        stmt.bindLong(1, value.getId());
        if (value.getA4Path() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getA4Path());
        }
        stmt.bindLong(3, value.getMode());
        stmt.bindLong(4, value.getDate());
        stmt.bindLong(5, value.getType());
        stmt.bindLong(6, value.isFavorite() ? 1 : 0);
        // The seventh parameter fills the WHERE clause. The same id is bound as both the new and
        // the matched key, so the key never changes through this adapter.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM idcard WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM idcard";
        return _query;
      }
    };
  }

  @Override
  public long save(final IdCard pdf) {
    // Room throws here if a coroutine transaction is open on this thread. That keeps blocking and
    // suspending transactions from nesting.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replacing row. For a new card, this is the id
      // the database assigned.
      long _result = __insertionAdapterOfIdCard.insertAndReturnId(pdf);
      // Without this call, endTransaction would roll the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final IdCard pdf) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, but it is ignored here. An IdCard whose id
      // matches no row is therefore silently dropped.
      __updateAdapterOfIdCard.handle(pdf);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<IdCard> getList() {
    // Newest cards come first, ordered by the stored date value. Rows with equal dates have no
    // defined order.
    final String _sql = "SELECT * FROM idcard ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction so the whole cursor sees one consistent state of the
    // table.
    __db.beginTransaction();
    try {
      // The final argument is null, so the query cannot be cancelled.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before the loop. A missing column throws
        // rather than reading the wrong field.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfA4Path = CursorUtil.getColumnIndexOrThrow(_cursor, "a4Path");
        final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
        // The list is pre-sized to the row count. An empty table yields an empty list, never null.
        final List<IdCard> _result = new ArrayList<IdCard>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final IdCard _item;
          final long _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpA4Path;
          if (_cursor.isNull(_cursorIndexOfA4Path)) {
            _tmpA4Path = null;
          } else {
            _tmpA4Path = _cursor.getString(_cursorIndexOfA4Path);
          }
          final int _tmpMode = _cursor.getInt(_cursorIndexOfMode);
          final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          final int _tmpType = _cursor.getInt(_cursorIndexOfType);
          final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
          _item = new IdCard(_tmpId,_tmpA4Path,_tmpMode,_tmpDate,_tmpType,_tmpIsFavorite);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the pooled query released even when mapping throws. The outer
        // finally then ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<IdCard> find(final long id) {
    // LIMIT 1 means the returned list holds either zero or one card. Callers check for emptiness
    // instead of null.
    final String _sql = "SELECT * FROM idcard WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binds the first and only placeholder to the requested id.
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfA4Path = CursorUtil.getColumnIndexOrThrow(_cursor, "a4Path");
        final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
        final List<IdCard> _result = new ArrayList<IdCard>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final IdCard _item;
          final long _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpA4Path;
          if (_cursor.isNull(_cursorIndexOfA4Path)) {
            _tmpA4Path = null;
          } else {
            _tmpA4Path = _cursor.getString(_cursorIndexOfA4Path);
          }
          final int _tmpMode = _cursor.getInt(_cursorIndexOfMode);
          final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          final int _tmpType = _cursor.getInt(_cursorIndexOfType);
          final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
          _item = new IdCard(_tmpId,_tmpA4Path,_tmpMode,_tmpDate,_tmpType,_tmpIsFavorite);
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
    // The shared statement is acquired before the transaction and released after it ends. While
    // held, this DAO instance's other delete-all callers get a separate statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row without reading them. The affected-row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // If no row has this id, nothing is deleted and no error is raised.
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
  public List<IdCard> getFavoritesList() {
    // Only rows whose isFavorite column equals exactly 1 are returned. save always writes 0 or 1,
    // so this matches every favorite it stored.
    final String _sql = "SELECT * FROM idcard WHERE isFavorite = 1 ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfA4Path = CursorUtil.getColumnIndexOrThrow(_cursor, "a4Path");
        final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
        final List<IdCard> _result = new ArrayList<IdCard>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final IdCard _item;
          final long _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpA4Path;
          if (_cursor.isNull(_cursorIndexOfA4Path)) {
            _tmpA4Path = null;
          } else {
            _tmpA4Path = _cursor.getString(_cursorIndexOfA4Path);
          }
          final int _tmpMode = _cursor.getInt(_cursorIndexOfMode);
          final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          final int _tmpType = _cursor.getInt(_cursorIndexOfType);
          final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
          _item = new IdCard(_tmpId,_tmpA4Path,_tmpMode,_tmpDate,_tmpType,_tmpIsFavorite);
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
    final String _sql = "SELECT COUNT(*) FROM idcard";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        // COUNT(*) always yields one row, so the else branch is only a fallback that returns 0.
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
   * The empty list shows that no Room type converters are needed for these columns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
