/*
 * Stores and reads Currency rows in the currency table through a RoomDatabase. The constructor
 * builds four statement holders once: an insert adapter, an update adapter and two shared delete
 * statements, which the DAO methods reuse by acquiring and releasing them. Every DAO method first
 * asserts that it is not inside a suspending transaction, begins a transaction, marks it
 * successful only after its work finishes, and ends it in a finally block, so an exception rolls
 * the work back. The three list queries map each cursor row to a Currency by looking up column
 * positions by name, and getCount reads a single integer.
 */
package com.obmeren.ms.model.currency;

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
 * Room DAO for the currency table, written out as Room's processor would; each call runs in its own transaction.
 */
public final class CurrencyDao_Impl implements CurrencyDao {
  private final RoomDatabase __db;

  /**
   * Binds all seven columns for save and is reused for every insert.
   */
  private final EntityInsertionAdapter<Currency> __insertionAdapterOfCurrency;

  private final EntityDeletionOrUpdateAdapter<Currency> __updateAdapterOfCurrency;

  /**
   * One compiled delete statement shared across calls; each acquire must be matched by a release
   * so the statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CurrencyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrency = new EntityInsertionAdapter<Currency>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which SQLite replaces with a new row id for an
        // integer primary key; any other id, say 5, is written as 5 and, through OR REPLACE,
        // replaces an existing row 5 instead of failing.
        return "INSERT OR REPLACE INTO `currency` (`id`,`content`,`date`,`type`,`sourceFirst`,`sourceSecond`,`isFavorite`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Currency value) {
        // Indices 1 to 7 follow the column list in createQuery, so adding or reordering a column
        // means changing both together.
        stmt.bindLong(1, value.getId());
        // Null content is bound as SQL NULL rather than as a string.
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        stmt.bindLong(3, value.getDate());
        stmt.bindLong(4, value.getType());
        if (value.getSourceFirst() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSourceFirst());
        }
        if (value.getSourceSecond() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSourceSecond());
        }
        // Stored as 1 or 0; getFavoritesList filters on isFavorite = 1, and the readers treat any
        // non-zero value as true.
        stmt.bindLong(7, value.isFavorite() ? 1 : 0);
      }
    };
    this.__updateAdapterOfCurrency = new EntityDeletionOrUpdateAdapter<Currency>(__db) {
      @Override
      public String createQuery() {
        // The row is matched by id in the WHERE clause, and id is also written back; OR ABORT
        // makes a constraint conflict fail the statement instead of replacing a row.
        return "UPDATE OR ABORT `currency` SET `id` = ?,`content` = ?,`date` = ?,`type` = ?,`sourceFirst` = ?,`sourceSecond` = ?,`isFavorite` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Currency value) {
        stmt.bindLong(1, value.getId());
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        stmt.bindLong(3, value.getDate());
        stmt.bindLong(4, value.getType());
        if (value.getSourceFirst() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSourceFirst());
        }
        if (value.getSourceSecond() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSourceSecond());
        }
        stmt.bindLong(7, value.isFavorite() ? 1 : 0);
        // Parameter 8 is the WHERE id and gets the same value as parameter 1, so an update never
        // moves a row to another key, and a Currency whose id has no row changes nothing.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM currency WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM currency";
        return _query;
      }
    };
  }

  @Override
  public long save(final Currency currency) {
    // Room throws here while a suspending (coroutine) transaction is active, because this blocking
    // call cannot take part in it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the written row; for an id of 0 this is the newly assigned id.
      long _result = __insertionAdapterOfCurrency.insertAndReturnId(currency);
      // Reached only if the insert did not throw; otherwise endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Currency currency) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded, so updating a missing id has no effect and reports
      // nothing.
      __updateAdapterOfCurrency.handle(currency);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Currency> getList() {
    // Newest first by the date column; rows with equal dates come back in no defined order.
    final String _sql = "SELECT * FROM currency ORDER BY date DESC";
    // Borrowed from Room's query pool with zero arguments; it must be released in the finally
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // No cancellation signal and no cursor copy, so the rows are read inside the open
      // transaction.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Positions are looked up by name, so the column order of SELECT * does not matter, but a
        // missing column throws.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfSourceFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceFirst");
        final int _cursorIndexOfSourceSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceSecond");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
        // Presized from the row count; an empty table yields an empty list, never null.
        final List<Currency> _result = new ArrayList<Currency>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Currency _item;
          final long _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          final int _tmpType = _cursor.getInt(_cursorIndexOfType);
          final String _tmpSourceFirst;
          if (_cursor.isNull(_cursorIndexOfSourceFirst)) {
            _tmpSourceFirst = null;
          } else {
            _tmpSourceFirst = _cursor.getString(_cursorIndexOfSourceFirst);
          }
          final String _tmpSourceSecond;
          if (_cursor.isNull(_cursorIndexOfSourceSecond)) {
            _tmpSourceSecond = null;
          } else {
            _tmpSourceSecond = _cursor.getString(_cursorIndexOfSourceSecond);
          }
          // Any non-zero value counts as a favorite, matching the 1 or 0 written by both adapters.
          final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
          _item = new Currency(_tmpId,_tmpContent,_tmpDate,_tmpType,_tmpSourceFirst,_tmpSourceSecond,_tmpIsFavorite);
          _result.add(_item);
        }
        // Nothing was written, but the transaction is still marked successful so it ends normally.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query returned to the pool before the outer finally ends
        // the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Currency> find(final long id) {
    // LIMIT 1 caps the result at one element; an unknown id gives an empty list, not null.
    final String _sql = "SELECT * FROM currency WHERE id = ? LIMIT 1";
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
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfSourceFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceFirst");
        final int _cursorIndexOfSourceSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceSecond");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
        final List<Currency> _result = new ArrayList<Currency>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Currency _item;
          // This row mapping matches getList's exactly, so a column change must be made in all
          // three list queries.
          final long _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          final int _tmpType = _cursor.getInt(_cursorIndexOfType);
          final String _tmpSourceFirst;
          if (_cursor.isNull(_cursorIndexOfSourceFirst)) {
            _tmpSourceFirst = null;
          } else {
            _tmpSourceFirst = _cursor.getString(_cursorIndexOfSourceFirst);
          }
          final String _tmpSourceSecond;
          if (_cursor.isNull(_cursorIndexOfSourceSecond)) {
            _tmpSourceSecond = null;
          } else {
            _tmpSourceSecond = _cursor.getString(_cursorIndexOfSourceSecond);
          }
          final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
          _item = new Currency(_tmpId,_tmpContent,_tmpDate,_tmpType,_tmpSourceFirst,_tmpSourceSecond,_tmpIsFavorite);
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
    // The shared statement is taken before the transaction begins and returned only after it ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the deleted count is not returned.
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
    // Bound before the transaction begins; an id with no row deletes nothing.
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
  public List<Currency> getFavoritesList() {
    // Only rows saved with isFavorite true match, newest first by date.
    final String _sql = "SELECT * FROM currency WHERE isFavorite = 1 ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfSourceFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceFirst");
        final int _cursorIndexOfSourceSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceSecond");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
        final List<Currency> _result = new ArrayList<Currency>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Currency _item;
          final long _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          final int _tmpType = _cursor.getInt(_cursorIndexOfType);
          final String _tmpSourceFirst;
          if (_cursor.isNull(_cursorIndexOfSourceFirst)) {
            _tmpSourceFirst = null;
          } else {
            _tmpSourceFirst = _cursor.getString(_cursorIndexOfSourceFirst);
          }
          final String _tmpSourceSecond;
          if (_cursor.isNull(_cursorIndexOfSourceSecond)) {
            _tmpSourceSecond = null;
          } else {
            _tmpSourceSecond = _cursor.getString(_cursorIndexOfSourceSecond);
          }
          final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
          _item = new Currency(_tmpId,_tmpContent,_tmpDate,_tmpType,_tmpSourceFirst,_tmpSourceSecond,_tmpIsFavorite);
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
    final String _sql = "SELECT COUNT(*) FROM currency";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        // COUNT(*) returns one row even for an empty table, giving 0; the else branch covers a
        // cursor that has no rows at all.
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
   * Returns an empty list because every column is a long, an int, a string or a boolean stored as
   * an integer, so no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
