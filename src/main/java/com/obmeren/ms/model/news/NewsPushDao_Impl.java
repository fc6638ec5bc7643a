/*
 * Tracks news items to be pushed in the NewsPushEntity table, together with an isPushed flag and a
 * pushType. Writes, deletes and lookups by id or type are suspending: each runs a Callable through
 * CoroutinesRoom.execute inside a transaction. The pending-push check runs blocking on the calling
 * thread. The constructor builds an insert adapter, a delete-by-newsId adapter and one shared
 * age-based delete statement, and every call reuses these.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for NewsPushEntity, written out as Room's processor would. Suspending calls run through CoroutinesRoom.
 */
public final class NewsPushDao_Impl implements NewsPushDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so a row that clashes on a unique constraint is overwritten. isPushed
   * is stored as 1 or 0.
   */
  private final EntityInsertionAdapter<NewsPushEntity> __insertionAdapterOfNewsPushEntity;

  /**
   * Matches rows only by newsId. The other fields of the passed entity play no part in the delete.
   */
  private final EntityDeletionOrUpdateAdapter<NewsPushEntity> __deletionAdapterOfNewsPushEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTime;

  public NewsPushDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsPushEntity = new EntityInsertionAdapter<NewsPushEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `NewsPushEntity` (`newsId`,`isPushed`,`pushType`,`newsContent`,`updateTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsPushEntity value) {
        stmt.bindLong(1, value.getNewsId());
        // The boolean is stored as 1 or 0. Both readers and the isPushed =0 filters depend on this
        // encoding.
        stmt.bindLong(2, value.isPushed() ? 1 : 0);
        stmt.bindLong(3, value.getPushType());
        if (value.getNewsContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNewsContent());
        }
        stmt.bindLong(5, value.getUpdateTime());
      }
    };
    this.__deletionAdapterOfNewsPushEntity = new EntityDeletionOrUpdateAdapter<NewsPushEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `NewsPushEntity` WHERE `newsId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsPushEntity value) {
        stmt.bindLong(1, value.getNewsId());
      }
    };
    this.__preparedStmtOfDeleteByTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NewsPushEntity WHERE updateTime<?";
        return _query;
      }
    };
  }

  @Override
  public Object insertOrUpdate(final NewsPushEntity[] entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole array is inserted in one transaction, so if one row fails, none of them are
          // kept. An empty array commits nothing.
          __insertionAdapterOfNewsPushEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final NewsPushEntity[] mood, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the delete once per element. Entities with no matching newsId change nothing, and
          // the deleted count is discarded.
          __deletionAdapterOfNewsPushEntity.handleMultiple(mood);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public boolean hasNewsPushedWithId(final long newsId) {
    // Returns true only when a row with this newsId still has isPushed stored as 0. A row stored
    // with 1, or no row at all, gives false.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM NewsPushEntity WHERE newsId = ? AND isPushed =0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, newsId);
    __db.assertNotSuspendingTransaction();
    // Runs blocking on the calling thread with no transaction, like hasNewsWithId in the news DAO.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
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

  @Override
  public Object queryNewsEntity(final long id, final Continuation<? super NewsPushEntity> $completion) {
    // This overload takes a long id. It returns the single matching row, or null when none exists.
    final String _sql = "select * from NewsPushEntity where newsId=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // The signal lets coroutine cancellation interrupt the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<NewsPushEntity>() {
      @Override
      public NewsPushEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
            final int _cursorIndexOfIsPushed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPushed");
            final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "pushType");
            final int _cursorIndexOfNewsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "newsContent");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final NewsPushEntity _result;
            if(_cursor.moveToFirst()) {
              final long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
              // Any nonzero stored value reads back as pushed.
              final boolean _tmpIsPushed = _cursor.getInt(_cursorIndexOfIsPushed) != 0;
              final int _tmpPushType = _cursor.getInt(_cursorIndexOfPushType);
              final String _tmpNewsContent;
              if (_cursor.isNull(_cursorIndexOfNewsContent)) {
                _tmpNewsContent = null;
              } else {
                _tmpNewsContent = _cursor.getString(_cursorIndexOfNewsContent);
              }
              final long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
              _result = new NewsPushEntity(_tmpNewsId,_tmpIsPushed,_tmpPushType,_tmpNewsContent,_tmpUpdateTime);
            } else {
              // When no row matches, the coroutine resumes with null rather than throwing.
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
  public Object queryNewsEntity(final int pushType, final Continuation<? super List<NewsPushEntity>> $completion) {
    // Example: if 15 rows match, only the 10 with the highest updateTime come back. If none match,
    // the list is empty.
    final String _sql = "select * from NewsPushEntity where isPushed =0 AND pushType =? order by updateTime desc limit 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, pushType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<NewsPushEntity>>() {
      @Override
      public List<NewsPushEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
            final int _cursorIndexOfIsPushed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPushed");
            final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "pushType");
            final int _cursorIndexOfNewsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "newsContent");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final List<NewsPushEntity> _result = new ArrayList<NewsPushEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final NewsPushEntity _item;
              final long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
              final boolean _tmpIsPushed = _cursor.getInt(_cursorIndexOfIsPushed) != 0;
              final int _tmpPushType = _cursor.getInt(_cursorIndexOfPushType);
              final String _tmpNewsContent;
              if (_cursor.isNull(_cursorIndexOfNewsContent)) {
                _tmpNewsContent = null;
              } else {
                _tmpNewsContent = _cursor.getString(_cursorIndexOfNewsContent);
              }
              final long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
              _item = new NewsPushEntity(_tmpNewsId,_tmpIsPushed,_tmpPushType,_tmpNewsContent,_tmpUpdateTime);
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

  /**
   * The empty list shows that no Room type converters are needed for this entity's columns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
