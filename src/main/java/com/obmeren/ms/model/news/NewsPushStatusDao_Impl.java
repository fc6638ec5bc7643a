/*
 * Stores and reads per-news push records keyed by news id and type, each with a publish time and a
 * shown flag, through one RoomDatabase. The constructor builds two insert adapters, an update
 * adapter and a shared delete statement once, and every DAO method reuses them. The blocking
 * calls, insertOrUpdate and clearOut, run their own transaction on the calling thread after
 * asserting they are not inside a suspending transaction. query, update and insert instead
 * complete through a Continuation via CoroutinesRoom.execute. Writes either replace or skip
 * clashing rows depending on the adapter chosen, and clearOut trims rows older than a given
 * publish time.
 */
package com.obmeren.ms.model.news;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for NewsPushStatusEntity, written out as Room's processor would. The _1 insertion adapter is the OR IGNORE one used by insert.
 */
public final class NewsPushStatusDao_Impl implements NewsPushStatusDao {
  /**
   * Database that every adapter and statement below is bound to; all transactions begin and end on
   * it.
   */
  private final RoomDatabase __db;

  /**
   * REPLACE adapter used by insertOrUpdate: a stored row that clashes with the new one is deleted
   * and the new values are written.
   */
  private final EntityInsertionAdapter<NewsPushStatusEntity> __insertionAdapterOfNewsPushStatusEntity;

  private final EntityInsertionAdapter<NewsPushStatusEntity> __insertionAdapterOfNewsPushStatusEntity_1;

  /**
   * SET and WHERE are both bound from the same entity, so newsId and type are written back
   * unchanged and a row is only found under the entity's current newsId and type.
   */
  private final EntityDeletionOrUpdateAdapter<NewsPushStatusEntity> __updateAdapterOfNewsPushStatusEntity;

  /**
   * Compiled once and lent out by acquire; clearOut hands it back with release in its finally
   * block.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearOut;

  public NewsPushStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsPushStatusEntity = new EntityInsertionAdapter<NewsPushStatusEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `NewsPushStatusEntity` (`newsId`,`type`,`publishTime`,`isShowed`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsPushStatusEntity value) {
        stmt.bindLong(1, value.getNewsId());
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getPublishTime());
        // isShowed is bound as a number, not a boolean, and query reads it back with getInt.
        stmt.bindLong(4, value.isShowed());
      }
    };
    this.__insertionAdapterOfNewsPushStatusEntity_1 = new EntityInsertionAdapter<NewsPushStatusEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `NewsPushStatusEntity` (`newsId`,`type`,`publishTime`,`isShowed`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsPushStatusEntity value) {
        stmt.bindLong(1, value.getNewsId());
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getPublishTime());
        stmt.bindLong(4, value.isShowed());
      }
    };
    this.__updateAdapterOfNewsPushStatusEntity = new EntityDeletionOrUpdateAdapter<NewsPushStatusEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `NewsPushStatusEntity` SET `newsId` = ?,`type` = ?,`publishTime` = ?,`isShowed` = ? WHERE `newsId` = ? AND `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsPushStatusEntity value) {
        stmt.bindLong(1, value.getNewsId());
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getPublishTime());
        stmt.bindLong(4, value.isShowed());
        // Parameters 5 and 6 repeat the key for the WHERE clause; this order must follow the
        // placeholders in createQuery.
        stmt.bindLong(5, value.getNewsId());
        stmt.bindLong(6, value.getType());
      }
    };
    this.__preparedStmtOfClearOut = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from NewsPushStatusEntity where publishTime<?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertOrUpdate(final NewsPushStatusEntity... mood) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per entity in the order passed; an empty array gives an empty list.
      List<Long> _result = __insertionAdapterOfNewsPushStatusEntity.insertAndReturnIdsList(mood);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Reached without setTransactionSuccessful when an insert throws, so the whole batch rolls
      // back together.
      __db.endTransaction();
    }
  }

  @Override
  public Object query(final long newsId, final int source, final Continuation<? super NewsPushStatusEntity> $completion) {
    final String _sql = "SELECT * FROM NewsPushStatusEntity WHERE newsId=? AND type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, newsId);
    _statement.bindLong(2, source);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false opens no transaction; the cancellation signal lets a cancelled coroutine stop the
    // cursor query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<NewsPushStatusEntity>() {
      @Override
      public NewsPushStatusEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
          final int _cursorIndexOfIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowed");
          final NewsPushStatusEntity _result;
          // Only the first matching row is used; with no match the continuation resumes with null.
          if(_cursor.moveToFirst()) {
            final long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
            final int _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
            final int _tmpIsShowed = _cursor.getInt(_cursorIndexOfIsShowed);
            _result = new NewsPushStatusEntity(_tmpNewsId,_tmpType,_tmpPublishTime,_tmpIsShowed);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement goes back to Room's pool only after the cursor is closed, even when
          // reading throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final NewsPushStatusEntity mood, final Continuation<? super Unit> $completion) {
    // true runs the Callable inside a transaction; if no row has this newsId and type, handle
    // changes nothing and raises no error.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfNewsPushStatusEntity.handle(mood);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void clearOut(final long time) {
    // The comparison is strict: clearOut(1000) removes a row with publishTime 999 but keeps one
    // with 1000.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearOut.acquire();
    _stmt.bindLong(1, time);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearOut.release(_stmt);
    }
  }

  @Override
  public Object insert(final NewsPushStatusEntity[] mood, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // OR IGNORE skips any entity that clashes with a stored row, so that row, including its
          // isShowed value, stays as it was.
          __insertionAdapterOfNewsPushStatusEntity_1.insert(mood);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * No type converters are needed because every column is bound as a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
