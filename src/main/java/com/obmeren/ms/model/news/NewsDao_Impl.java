/*
 * Caches news items in the NewsEntity table for reads, paging and pruning by age. Writes, deletes
 * and single-item lookups are suspending: each hands a Callable to CoroutinesRoom.execute, which
 * runs it off the caller's coroutine inside a transaction. Paging and the existence check run
 * blocking on the calling thread with no explicit transaction. The constructor prepares the insert
 * adapter and two shared delete statements once, and every call reuses them.
 */
package com.obmeren.ms.model.news;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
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
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for NewsEntity, written out as Room's processor would. Suspending calls run through CoroutinesRoom.
 */
public final class NewsDao_Impl implements NewsDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so saving an entity that clashes with an existing row on a unique
   * constraint overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter<NewsEntity> __insertionAdapterOfNewsEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Holds the age-based prune statement. Its placeholder is rebound on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTime;

  public NewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsEntity = new EntityInsertionAdapter<NewsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `NewsEntity` (`newsId`,`newsContent`,`updateTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsEntity value) {
        stmt.bindLong(1, value.getNewsId());
        // A null newsContent is stored as SQL NULL.
        if (value.getNewsContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNewsContent());
        }
        stmt.bindLong(3, value.getUpdateTime());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NewsEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NewsEntity WHERE updateTime<?";
        return _query;
      }
    };
  }

  @Override
  public Object insertOrUpdate(final NewsEntity entity, final Continuation<? super Unit> $completion) {
    // The second argument asks Room to run the callable in a transaction context. The callable
    // also opens its own transaction so the insert commits as one unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfNewsEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object queryNewsEntity(final long id, final Continuation<? super NewsEntity> $completion) {
    final String _sql = "select * from NewsEntity where newsId =? limit 1";
    // The query is acquired and bound on the caller's side. It is released inside the callable's
    // finally, after it has run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // The signal lets coroutine cancellation abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<NewsEntity>() {
      @Override
      public NewsEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
            final int _cursorIndexOfNewsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "newsContent");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final NewsEntity _result;
            if(_cursor.moveToFirst()) {
              final long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
              final String _tmpNewsContent;
              if (_cursor.isNull(_cursorIndexOfNewsContent)) {
                _tmpNewsContent = null;
              } else {
                _tmpNewsContent = _cursor.getString(_cursorIndexOfNewsContent);
              }
              final long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
              _result = new NewsEntity(_tmpNewsId,_tmpNewsContent,_tmpUpdateTime);
            } else {
              // If no row has this newsId, the coroutine resumes with null.
              _result = null;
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
    }, $completion);
  }

  @Override
  public List<NewsEntity> queryNewsByPage(final int pageSize, final int offset) {
    // Example: pageSize 20 and offset 40 skip the 40 newest rows and return rows 41 to 60, newest
    // first. An offset past the end returns an empty list. In SQLite, a negative pageSize means no
    // limit.
    final String _sql = "SELECT * FROM NewsEntity ORDER BY updateTime DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, pageSize);
    _statement.bindLong(2, offset);
    __db.assertNotSuspendingTransaction();
    // Unlike the suspending reads, this one runs without a transaction, so it blocks the calling
    // thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
      final int _cursorIndexOfNewsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "newsContent");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final List<NewsEntity> _result = new ArrayList<NewsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewsEntity _item;
        final long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
        final String _tmpNewsContent;
        if (_cursor.isNull(_cursorIndexOfNewsContent)) {
          _tmpNewsContent = null;
        } else {
          _tmpNewsContent = _cursor.getString(_cursorIndexOfNewsContent);
        }
        final long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item = new NewsEntity(_tmpNewsId,_tmpNewsContent,_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is released in the finally block even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByTime(final long time, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTime.acquire();
        _stmt.bindLong(1, time);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, boxed so the coroutine resumes
          // with that count.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByTime.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public boolean hasNewsWithId(final long newsId) {
    // EXISTS yields a single 0 or 1, so the check stops at the first match instead of reading the
    // row.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM NewsEntity WHERE newsId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, newsId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        // Any nonzero value means at least one row has this newsId.
        _result = _cursor.getInt(0) != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
