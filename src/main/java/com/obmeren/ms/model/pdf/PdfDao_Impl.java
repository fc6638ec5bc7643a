/*
 * Saves, edits, lists, counts and deletes pdf rows (id, path, date, favorite flag) on the calling
 * thread. The constructor compiles an insert adapter, an update adapter and two shared DELETE
 * statements, which the methods reuse. Every method first asserts it is not inside a suspending
 * transaction. It then opens its own transaction, read queries included, and ends it in a finally
 * block so that a failure rolls back. The read methods map each cursor row to a PdfDoc, turning a
 * NULL path into null and the stored integer favorite flag into a boolean.
 */
package com.obmeren.ms.model.pdf;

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
 * Room DAO for the pdf table, written out as Room's processor would; each call runs in its own transaction.
 */
public final class PdfDao_Impl implements PdfDao {
  /**
   * Shared by the adapters and statements; all transactions begin and end here.
   */
  private final RoomDatabase __db;

  /**
   * Used by save: with REPLACE, saving a PdfDoc whose id already exists overwrites that row
   * instead of failing.
   */
  private final EntityInsertionAdapter<PdfDoc> __insertionAdapterOfPdfDoc;

  private final EntityDeletionOrUpdateAdapter<PdfDoc> __updateAdapterOfPdfDoc;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PdfDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPdfDoc = new EntityInsertionAdapter<PdfDoc>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 as NULL, so a new PdfDoc built with id 0 gets a key chosen by
        // the database; any other id is written as given.
        return "INSERT OR REPLACE INTO `pdf` (`id`,`path`,`date`,`isFavorite`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PdfDoc value) {
        stmt.bindLong(1, value.getId());
        // path may be null, and bindString rejects null, so NULL is bound explicitly.
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        stmt.bindLong(3, value.getDate());
        // The favorite flag is stored as 1 or 0; getFavoritesList relies on this when it filters
        // on isFavorite = 1.
        stmt.bindLong(4, value.isFavorite() ? 1 : 0);
      }
    };
    this.__updateAdapterOfPdfDoc = new EntityDeletionOrUpdateAdapter<PdfDoc>(__db) {
      @Override
      public String createQuery() {
        // id is set to the same value the WHERE clause matches on, so update never moves a row to
        // another id.
        return "UPDATE OR ABORT `pdf` SET `id` = ?,`path` = ?,`date` = ?,`isFavorite` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PdfDoc value) {
        stmt.bindLong(1, value.getId());
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        stmt.bindLong(3, value.getDate());
        stmt.bindLong(4, value.isFavorite() ? 1 : 0);
        // The fifth parameter is the id for the WHERE clause.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pdf WHERE id = ?";
        return _query;
      }
    };
    // Has no parameters, so deleteAll binds nothing before running it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pdf";
        return _query;
      }
    };
  }

  @Override
  public long save(final PdfDoc pdf) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row, so a caller that passed id 0 learns which key the
      // database assigned.
      long _result = __insertionAdapterOfPdfDoc.insertAndReturnId(pdf);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PdfDoc pdf) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A PdfDoc whose id has no row changes nothing and raises no error; OR ABORT only matters on
      // a constraint violation, which throws and rolls back.
      __updateAdapterOfPdfDoc.handle(pdf);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PdfDoc> getList() {
    // Newest first by date; rows with equal dates come back in no fixed order.
    final String _sql = "SELECT * FROM pdf ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // false means the cursor is read directly and no cancellation signal is attached.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
        // The list is sized from the cursor count; an empty table yields an empty list, never
        // null.
        final List<PdfDoc> _result = new ArrayList<PdfDoc>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PdfDoc _item;
          final long _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpPath;
          if (_cursor.isNull(_cursorIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
          }
          final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          // Any non-zero value reads as favorite, although the adapters only ever write 1 or 0.
          final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
          _item = new PdfDoc(_tmpId,_tmpPath,_tmpDate,_tmpIsFavorite);
          _result.add(_item);
        }
        // Marked successful only after every row has been read; an exception while mapping skips
        // this and ends the transaction unsuccessfully.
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
  public List<PdfDoc> find(final long id) {
    // LIMIT 1 caps the list at one element; an unknown id gives an empty list rather than null.
    final String _sql = "SELECT * FROM pdf WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
        final List<PdfDoc> _result = new ArrayList<PdfDoc>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PdfDoc _item;
          final long _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpPath;
          if (_cursor.isNull(_cursorIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
          }
          final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
          _item = new PdfDoc(_tmpId,_tmpPath,_tmpDate,_tmpIsFavorite);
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
    // Acquired before the transaction and released after it ends, in finally, so the statement
    // returns for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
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
    // Deleting an id that has no row affects zero rows and raises no error.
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
  public List<PdfDoc> getFavoritesList() {
    // Matches only rows stored with 1, the value the adapters write for true.
    final String _sql = "SELECT * FROM pdf WHERE isFavorite = 1 ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
        final List<PdfDoc> _result = new ArrayList<PdfDoc>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PdfDoc _item;
          final long _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpPath;
          if (_cursor.isNull(_cursorIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
          }
          final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
          _item = new PdfDoc(_tmpId,_tmpPath,_tmpDate,_tmpIsFavorite);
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
    final String _sql = "SELECT COUNT(*) FROM pdf";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        // COUNT(*) always yields one row; the 0 fallback only covers a cursor that has no row.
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
   * Empty because every field maps to a plain SQLite type.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
