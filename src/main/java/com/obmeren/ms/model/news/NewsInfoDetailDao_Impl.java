/*
 * Stores and reads news detail records in the NewsInfoDetailEntity table through Room,
 * implementing NewsInfoDetailDao on top of one RoomDatabase. The constructor builds five reusable
 * statement helpers: a REPLACE insert, an IGNORE insert, a delete and a full-row update both keyed
 * on newsId, and a parameterless statement that clears the read flag. Every interface method takes
 * a Kotlin Continuation and hands a Callable to CoroutinesRoom.execute with the transaction flag
 * set. Inside that Callable it opens an explicit transaction, does its work, marks the transaction
 * successful and ends it in a finally block. The read methods turn each cursor row into an entity
 * through its 29-argument constructor, keeping SQL NULL as Java null for the object-typed fields.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class NewsInfoDetailDao_Impl implements NewsInfoDetailDao {
  /**
   * Database that owns the connection and transactions; every adapter and shared statement below
   * is built against it, and every method runs its Callable and its explicit transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter; only insertOrUpdate uses it, so it is the path that overwrites
   * stored rows.
   */
  private final EntityInsertionAdapter<NewsInfoDetailEntity> __insertionAdapterOfNewsInfoDetailEntity;

  /**
   * INSERT OR IGNORE adapter; only insert uses it, so a conflicting row already in the table is
   * left as it was.
   */
  private final EntityInsertionAdapter<NewsInfoDetailEntity> __insertionAdapterOfNewsInfoDetailEntity_1;

  /**
   * Delete adapter whose WHERE clause uses newsId alone; used by delete.
   */
  private final EntityDeletionOrUpdateAdapter<NewsInfoDetailEntity> __deletionAdapterOfNewsInfoDetailEntity;

  /**
   * Update adapter that rewrites all 29 columns of the row whose newsId matches; used by update.
   */
  private final EntityDeletionOrUpdateAdapter<NewsInfoDetailEntity> __updateAdapterOfNewsInfoDetailEntity;

  /**
   * Parameterless statement for resetReadState, acquired and released around each call so the
   * compiled statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetReadState;

  /**
   * Only builds the helpers; each createQuery and bind below is invoked later, when a method runs
   * a statement.
   */
  public NewsInfoDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With OR REPLACE, a row that breaks a uniqueness constraint is deleted and the new row
    // inserted, so every stored column takes the caller's values, null ones included.
    this.__insertionAdapterOfNewsInfoDetailEntity = new EntityInsertionAdapter<NewsInfoDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // 29 column names and 29 placeholders; the position of each name here is the index used in
        // bind below, so adding or moving a column means changing both together.
        return "INSERT OR REPLACE INTO `NewsInfoDetailEntity` (`newsId`,`mediaId`,`publishTime`,`linkUrl`,`title`,`orgImgUrl`,`imgUrl`,`thumbnailUrl`,`videoUrl`,`content`,`mediaName`,`mediaIcon`,`contentTotalLength`,`mediaHomeUrl`,`type`,`author`,`voiceUrl`,`categoryId`,`isHot`,`hotWordFlag`,`tags`,`areaKeywords`,`srcImageWh`,`isTopic`,`isRead`,`readTime`,`groupType`,`commentCount`,`commentatorList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsInfoDetailEntity value) {
        stmt.bindLong(1, value.getNewsId());
        stmt.bindLong(2, value.getMediaId());
        stmt.bindLong(3, value.getPublishTime());
        if (value.getLinkUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLinkUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getOrgImgUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOrgImgUrl());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImgUrl());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getThumbnailUrl());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVideoUrl());
        }
        if (value.getContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContent());
        }
        if (value.getMediaName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMediaName());
        }
        if (value.getMediaIcon() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMediaIcon());
        }
        // contentTotalLength is bound as a long with no null check; the read side reads it back
        // with getInt into an int.
        stmt.bindLong(13, value.getContentTotalLength());
        if (value.getMediaHomeUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMediaHomeUrl());
        }
        // type is bound as a long with no null check, matching getInt on the read side.
        stmt.bindLong(15, value.getType());
        if (value.getAuthor() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAuthor());
        }
        if (value.getVoiceUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getVoiceUrl());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCategoryId());
        }
        // isHot and hotWordFlag are bound without null checks, so these columns always receive a
        // number from this path.
        stmt.bindLong(19, value.isHot());
        stmt.bindLong(20, value.getHotWordFlag());
        if (value.getTags() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTags());
        }
        if (value.getAreaKeywords() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAreaKeywords());
        }
        if (value.getSrcImageWh() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSrcImageWh());
        }
        // isTopic is bound without a null check, unlike isRead just below.
        stmt.bindLong(24, value.isTopic());
        // isRead is nullable here; a null becomes SQL NULL, which neither resetReadState (isRead =
        // 1) nor queryRead (isRead = 1) will ever match.
        if (value.isRead() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.isRead());
        }
        // readTime, groupType and commentCount follow the same rule: a null getter result is
        // stored as SQL NULL instead of 0.
        if (value.getReadTime() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getReadTime());
        }
        if (value.getGroupType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getGroupType());
        }
        if (value.getCommentCount() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getCommentCount());
        }
        // commentatorList is stored as a single string column; any structure inside it is not
        // interpreted here.
        if (value.getCommentatorList() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCommentatorList());
        }
      }
    };
    // Same table and columns as the REPLACE adapter but with OR IGNORE: on a constraint conflict
    // SQLite skips the new row and keeps the stored one untouched.
    this.__insertionAdapterOfNewsInfoDetailEntity_1 = new EntityInsertionAdapter<NewsInfoDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // Column list must stay identical to the REPLACE query above, because both adapters use
        // the same index layout in bind.
        return "INSERT OR IGNORE INTO `NewsInfoDetailEntity` (`newsId`,`mediaId`,`publishTime`,`linkUrl`,`title`,`orgImgUrl`,`imgUrl`,`thumbnailUrl`,`videoUrl`,`content`,`mediaName`,`mediaIcon`,`contentTotalLength`,`mediaHomeUrl`,`type`,`author`,`voiceUrl`,`categoryId`,`isHot`,`hotWordFlag`,`tags`,`areaKeywords`,`srcImageWh`,`isTopic`,`isRead`,`readTime`,`groupType`,`commentCount`,`commentatorList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsInfoDetailEntity value) {
        stmt.bindLong(1, value.getNewsId());
        stmt.bindLong(2, value.getMediaId());
        stmt.bindLong(3, value.getPublishTime());
        if (value.getLinkUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLinkUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getOrgImgUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOrgImgUrl());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImgUrl());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getThumbnailUrl());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVideoUrl());
        }
        if (value.getContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContent());
        }
        if (value.getMediaName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMediaName());
        }
        if (value.getMediaIcon() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMediaIcon());
        }
        stmt.bindLong(13, value.getContentTotalLength());
        if (value.getMediaHomeUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMediaHomeUrl());
        }
        stmt.bindLong(15, value.getType());
        if (value.getAuthor() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAuthor());
        }
        if (value.getVoiceUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getVoiceUrl());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCategoryId());
        }
        stmt.bindLong(19, value.isHot());
        stmt.bindLong(20, value.getHotWordFlag());
        if (value.getTags() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTags());
        }
        if (value.getAreaKeywords() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAreaKeywords());
        }
        if (value.getSrcImageWh() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSrcImageWh());
        }
        stmt.bindLong(24, value.isTopic());
        if (value.isRead() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.isRead());
        }
        if (value.getReadTime() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getReadTime());
        }
        if (value.getGroupType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getGroupType());
        }
        if (value.getCommentCount() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getCommentCount());
        }
        if (value.getCommentatorList() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCommentatorList());
        }
      }
    };
    // Only the key is read from the entity, so a caller can delete with an entity whose other
    // fields are stale or empty.
    this.__deletionAdapterOfNewsInfoDetailEntity = new EntityDeletionOrUpdateAdapter<NewsInfoDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // Matching on newsId alone: deleting an entity whose newsId has no row changes nothing and
        // raises no error.
        return "DELETE FROM `NewsInfoDetailEntity` WHERE `newsId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsInfoDetailEntity value) {
        stmt.bindLong(1, value.getNewsId());
      }
    };
    // UPDATE OR ABORT: a constraint violation fails this statement and throws, which skips
    // setTransactionSuccessful in update and rolls back the whole batch.
    this.__updateAdapterOfNewsInfoDetailEntity = new EntityDeletionOrUpdateAdapter<NewsInfoDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // 30 placeholders: indices 1 to 29 are the SET values in insert order and index 30 is the
        // WHERE key.
        return "UPDATE OR ABORT `NewsInfoDetailEntity` SET `newsId` = ?,`mediaId` = ?,`publishTime` = ?,`linkUrl` = ?,`title` = ?,`orgImgUrl` = ?,`imgUrl` = ?,`thumbnailUrl` = ?,`videoUrl` = ?,`content` = ?,`mediaName` = ?,`mediaIcon` = ?,`contentTotalLength` = ?,`mediaHomeUrl` = ?,`type` = ?,`author` = ?,`voiceUrl` = ?,`categoryId` = ?,`isHot` = ?,`hotWordFlag` = ?,`tags` = ?,`areaKeywords` = ?,`srcImageWh` = ?,`isTopic` = ?,`isRead` = ?,`readTime` = ?,`groupType` = ?,`commentCount` = ?,`commentatorList` = ? WHERE `newsId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsInfoDetailEntity value) {
        stmt.bindLong(1, value.getNewsId());
        stmt.bindLong(2, value.getMediaId());
        stmt.bindLong(3, value.getPublishTime());
        if (value.getLinkUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLinkUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getOrgImgUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOrgImgUrl());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImgUrl());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getThumbnailUrl());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVideoUrl());
        }
        if (value.getContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContent());
        }
        if (value.getMediaName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMediaName());
        }
        if (value.getMediaIcon() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMediaIcon());
        }
        stmt.bindLong(13, value.getContentTotalLength());
        if (value.getMediaHomeUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMediaHomeUrl());
        }
        stmt.bindLong(15, value.getType());
        if (value.getAuthor() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAuthor());
        }
        if (value.getVoiceUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getVoiceUrl());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCategoryId());
        }
        stmt.bindLong(19, value.isHot());
        stmt.bindLong(20, value.getHotWordFlag());
        if (value.getTags() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTags());
        }
        if (value.getAreaKeywords() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAreaKeywords());
        }
        if (value.getSrcImageWh() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSrcImageWh());
        }
        stmt.bindLong(24, value.isTopic());
        if (value.isRead() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.isRead());
        }
        if (value.getReadTime() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getReadTime());
        }
        if (value.getGroupType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getGroupType());
        }
        if (value.getCommentCount() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getCommentCount());
        }
        if (value.getCommentatorList() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCommentatorList());
        }
        // Without this last bind the WHERE placeholder would stay unbound and match no row.
        stmt.bindLong(30, value.getNewsId());
      }
    };
    // Shared statement for the bulk read-state reset; it takes no bound arguments.
    this.__preparedStmtOfResetReadState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose isRead is exactly 1 change; rows holding 0, NULL or any other value are
        // left alone, and readTime is not touched.
        final String _query = "update NewsInfoDetailEntity set isRead = 0 where isRead = 1";
        return _query;
      }
    };
  }

  /**
   * No type converters are used, since every column is stored as a plain long or string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object count(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM NewsInfoDetailEntity";
    // Pooled query object with zero arguments; it is handed back to the pool by release in the
    // inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancellation signal passed to CoroutinesRoom.execute so cancelling the calling coroutine can
    // stop the work.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The true argument runs the Callable in transaction mode, matching the explicit
    // beginTransaction inside it.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The read runs inside an explicit transaction so it sees one consistent state of the
        // table.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final Integer _result;
            // An empty cursor would give null; the isNull branch guards a NULL in column 0.
            if(_cursor.moveToFirst()) {
              final Integer _tmp;
              if (_cursor.isNull(0)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(0);
              }
              _result = _tmp;
            } else {
              _result = null;
            }
            // Marked successful before returning so endTransaction in the outer finally commits
            // instead of rolling back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Cursor is closed and the query released in the inner finally, before the transaction
            // ends in the outer finally, on both success and exception.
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
  public Object delete(final NewsInfoDetailEntity[] newsInfoDetailEntityList,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If any single delete throws, setTransactionSuccessful is skipped and endTransaction
          // rolls back the deletes already done in this batch.
          __deletionAdapterOfNewsInfoDetailEntity.handleMultiple(newsInfoDetailEntityList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final NewsInfoDetailEntity[] newsInfoDetailEntityList,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // All inserts share one transaction, so an exception from any element rolls back the
          // rows inserted before it.
          List<Long> _result = __insertionAdapterOfNewsInfoDetailEntity_1.insertAndReturnIdsList(newsInfoDetailEntityList);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdate(final NewsInfoDetailEntity[] newsInfoDetailEntityList,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returned list holds one id per input element in order; all replacements commit
          // together or roll back together.
          List<Long> _result = __insertionAdapterOfNewsInfoDetailEntity.insertAndReturnIdsList(newsInfoDetailEntityList);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object queryForId(final long newsId, final Continuation<? super NewsInfoDetailEntity> $completion) {
    final String _sql = "select * from NewsInfoDetailEntity where newsId =?";
    // One bind slot for the newsId placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument bound on the calling thread before dispatch; the Callable only runs the prepared
    // query.
    _statement.bindLong(_argIndex, newsId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<NewsInfoDetailEntity>() {
      @Override
      public NewsInfoDetailEntity call() throws Exception {
        __db.beginTransaction();
        try {
          // The query is not copied and no cancellation signal is given to DBUtil.query here; rows
          // are read straight from this cursor.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up by name because the query uses select *; a missing
            // column throws instead of reading the wrong field.
            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
            final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
            final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
            final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkUrl");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "orgImgUrl");
            final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaName");
            final int _cursorIndexOfMediaIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaIcon");
            final int _cursorIndexOfContentTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTotalLength");
            final int _cursorIndexOfMediaHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaHomeUrl");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "isHot");
            final int _cursorIndexOfHotWordFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "hotWordFlag");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "areaKeywords");
            final int _cursorIndexOfSrcImageWh = CursorUtil.getColumnIndexOrThrow(_cursor, "srcImageWh");
            final int _cursorIndexOfIsTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopic");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
            final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
            final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
            final int _cursorIndexOfCommentatorList = CursorUtil.getColumnIndexOrThrow(_cursor, "commentatorList");
            final NewsInfoDetailEntity _result;
            // Only the first row is mapped; further rows, if any, are ignored.
            if(_cursor.moveToFirst()) {
              final long _tmpNewsId;
              // newsId, mediaId and publishTime are read as longs with no null check, as they are
              // bound without one on insert.
              _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
              final long _tmpMediaId;
              _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
              final long _tmpPublishTime;
              _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
              final String _tmpLinkUrl;
              if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                _tmpLinkUrl = null;
              } else {
                _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpOrgImgUrl;
              if (_cursor.isNull(_cursorIndexOfOrgImgUrl)) {
                _tmpOrgImgUrl = null;
              } else {
                _tmpOrgImgUrl = _cursor.getString(_cursorIndexOfOrgImgUrl);
              }
              final String _tmpImgUrl;
              if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                _tmpImgUrl = null;
              } else {
                _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
              }
              final String _tmpThumbnailUrl;
              if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                _tmpThumbnailUrl = null;
              } else {
                _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
              }
              final String _tmpVideoUrl;
              if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                _tmpVideoUrl = null;
              } else {
                _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
              }
              final String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
              }
              final String _tmpMediaName;
              if (_cursor.isNull(_cursorIndexOfMediaName)) {
                _tmpMediaName = null;
              } else {
                _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
              }
              final String _tmpMediaIcon;
              if (_cursor.isNull(_cursorIndexOfMediaIcon)) {
                _tmpMediaIcon = null;
              } else {
                _tmpMediaIcon = _cursor.getString(_cursorIndexOfMediaIcon);
              }
              // contentTotalLength, type, isHot, hotWordFlag and isTopic are read with getInt into
              // plain ints, with no null branch.
              final int _tmpContentTotalLength;
              _tmpContentTotalLength = _cursor.getInt(_cursorIndexOfContentTotalLength);
              final String _tmpMediaHomeUrl;
              if (_cursor.isNull(_cursorIndexOfMediaHomeUrl)) {
                _tmpMediaHomeUrl = null;
              } else {
                _tmpMediaHomeUrl = _cursor.getString(_cursorIndexOfMediaHomeUrl);
              }
              final int _tmpType;
              _tmpType = _cursor.getInt(_cursorIndexOfType);
              final String _tmpAuthor;
              if (_cursor.isNull(_cursorIndexOfAuthor)) {
                _tmpAuthor = null;
              } else {
                _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
              }
              final String _tmpVoiceUrl;
              if (_cursor.isNull(_cursorIndexOfVoiceUrl)) {
                _tmpVoiceUrl = null;
              } else {
                _tmpVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
              }
              final String _tmpCategoryId;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpCategoryId = null;
              } else {
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
              }
              final int _tmpIsHot;
              _tmpIsHot = _cursor.getInt(_cursorIndexOfIsHot);
              final int _tmpHotWordFlag;
              _tmpHotWordFlag = _cursor.getInt(_cursorIndexOfHotWordFlag);
              final String _tmpTags;
              if (_cursor.isNull(_cursorIndexOfTags)) {
                _tmpTags = null;
              } else {
                _tmpTags = _cursor.getString(_cursorIndexOfTags);
              }
              final String _tmpAreaKeywords;
              if (_cursor.isNull(_cursorIndexOfAreaKeywords)) {
                _tmpAreaKeywords = null;
              } else {
                _tmpAreaKeywords = _cursor.getString(_cursorIndexOfAreaKeywords);
              }
              final String _tmpSrcImageWh;
              if (_cursor.isNull(_cursorIndexOfSrcImageWh)) {
                _tmpSrcImageWh = null;
              } else {
                _tmpSrcImageWh = _cursor.getString(_cursorIndexOfSrcImageWh);
              }
              final int _tmpIsTopic;
              _tmpIsTopic = _cursor.getInt(_cursorIndexOfIsTopic);
              // Nullable numeric columns use boxed Integer or Long so a stored NULL comes back as
              // null instead of 0.
              final Integer _tmpIsRead;
              if (_cursor.isNull(_cursorIndexOfIsRead)) {
                _tmpIsRead = null;
              } else {
                _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
              }
              final Long _tmpReadTime;
              if (_cursor.isNull(_cursorIndexOfReadTime)) {
                _tmpReadTime = null;
              } else {
                _tmpReadTime = _cursor.getLong(_cursorIndexOfReadTime);
              }
              final Integer _tmpGroupType;
              if (_cursor.isNull(_cursorIndexOfGroupType)) {
                _tmpGroupType = null;
              } else {
                _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
              }
              final Integer _tmpCommentCount;
              if (_cursor.isNull(_cursorIndexOfCommentCount)) {
                _tmpCommentCount = null;
              } else {
                _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
              }
              final String _tmpCommentatorList;
              if (_cursor.isNull(_cursorIndexOfCommentatorList)) {
                _tmpCommentatorList = null;
              } else {
                _tmpCommentatorList = _cursor.getString(_cursorIndexOfCommentatorList);
              }
              // Constructor arguments follow the same order as the insert column list; the
              // entity's constructor must accept them in exactly this order.
              _result = new NewsInfoDetailEntity(_tmpNewsId,_tmpMediaId,_tmpPublishTime,_tmpLinkUrl,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpThumbnailUrl,_tmpVideoUrl,_tmpContent,_tmpMediaName,_tmpMediaIcon,_tmpContentTotalLength,_tmpMediaHomeUrl,_tmpType,_tmpAuthor,_tmpVoiceUrl,_tmpCategoryId,_tmpIsHot,_tmpHotWordFlag,_tmpTags,_tmpAreaKeywords,_tmpSrcImageWh,_tmpIsTopic,_tmpIsRead,_tmpReadTime,_tmpGroupType,_tmpCommentCount,_tmpCommentatorList);
            } else {
              // No matching row: the method resolves to null rather than throwing.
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
  public Object queryForIds(final List<Long> newsIds,
      final Continuation<? super List<NewsInfoDetailEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from NewsInfoDetailEntity where newsId in (");
    // The list size fixes both the placeholder count and the bind slot count, so the list must not
    // change while this method builds the query.
    final int _inputSize = newsIds.size();
    // With an empty list no placeholders are added and the clause becomes "in ()", which SQLite
    // evaluates as false, so the result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by publishTime desc");
    final String _sql = _stringBuilder.toString();
    // Only the IN list takes arguments, so the bind slot count equals the number of ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null id binds SQL NULL, and newsId = NULL is never true, so it adds no row; a repeated id
    // still returns its row only once.
    for (Long _item : newsIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      // Advances once per list element, keeping bind indices aligned with the placeholders
      // appended above.
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<NewsInfoDetailEntity>>() {
      @Override
      public List<NewsInfoDetailEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          // Same single-transaction read as queryForId, but every row of the cursor is mapped.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
            final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
            final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
            final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkUrl");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "orgImgUrl");
            final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaName");
            final int _cursorIndexOfMediaIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaIcon");
            final int _cursorIndexOfContentTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTotalLength");
            final int _cursorIndexOfMediaHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaHomeUrl");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "isHot");
            final int _cursorIndexOfHotWordFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "hotWordFlag");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "areaKeywords");
            final int _cursorIndexOfSrcImageWh = CursorUtil.getColumnIndexOrThrow(_cursor, "srcImageWh");
            final int _cursorIndexOfIsTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopic");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
            final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
            final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
            final int _cursorIndexOfCommentatorList = CursorUtil.getColumnIndexOrThrow(_cursor, "commentatorList");
            // Sized to the cursor's row count so the list does not grow while filling.
            final List<NewsInfoDetailEntity> _result = new ArrayList<NewsInfoDetailEntity>(_cursor.getCount());
            // Rows arrive in SQL order, so the result keeps the descending publishTime order, not
            // the order of the ids passed in.
            while(_cursor.moveToNext()) {
              final NewsInfoDetailEntity _item_1;
              final long _tmpNewsId;
              _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
              final long _tmpMediaId;
              _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
              final long _tmpPublishTime;
              _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
              final String _tmpLinkUrl;
              if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                _tmpLinkUrl = null;
              } else {
                _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpOrgImgUrl;
              if (_cursor.isNull(_cursorIndexOfOrgImgUrl)) {
                _tmpOrgImgUrl = null;
              } else {
                _tmpOrgImgUrl = _cursor.getString(_cursorIndexOfOrgImgUrl);
              }
              final String _tmpImgUrl;
              if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                _tmpImgUrl = null;
              } else {
                _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
              }
              final String _tmpThumbnailUrl;
              if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                _tmpThumbnailUrl = null;
              } else {
                _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
              }
              final String _tmpVideoUrl;
              if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                _tmpVideoUrl = null;
              } else {
                _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
              }
              final String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
              }
              final String _tmpMediaName;
              if (_cursor.isNull(_cursorIndexOfMediaName)) {
                _tmpMediaName = null;
              } else {
                _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
              }
              final String _tmpMediaIcon;
              if (_cursor.isNull(_cursorIndexOfMediaIcon)) {
                _tmpMediaIcon = null;
              } else {
                _tmpMediaIcon = _cursor.getString(_cursorIndexOfMediaIcon);
              }
              final int _tmpContentTotalLength;
              _tmpContentTotalLength = _cursor.getInt(_cursorIndexOfContentTotalLength);
              final String _tmpMediaHomeUrl;
              if (_cursor.isNull(_cursorIndexOfMediaHomeUrl)) {
                _tmpMediaHomeUrl = null;
              } else {
                _tmpMediaHomeUrl = _cursor.getString(_cursorIndexOfMediaHomeUrl);
              }
              final int _tmpType;
              _tmpType = _cursor.getInt(_cursorIndexOfType);
              final String _tmpAuthor;
              if (_cursor.isNull(_cursorIndexOfAuthor)) {
                _tmpAuthor = null;
              } else {
                _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
              }
              final String _tmpVoiceUrl;
              if (_cursor.isNull(_cursorIndexOfVoiceUrl)) {
                _tmpVoiceUrl = null;
              } else {
                _tmpVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
              }
              final String _tmpCategoryId;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpCategoryId = null;
              } else {
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
              }
              final int _tmpIsHot;
              _tmpIsHot = _cursor.getInt(_cursorIndexOfIsHot);
              final int _tmpHotWordFlag;
              _tmpHotWordFlag = _cursor.getInt(_cursorIndexOfHotWordFlag);
              final String _tmpTags;
              if (_cursor.isNull(_cursorIndexOfTags)) {
                _tmpTags = null;
              } else {
                _tmpTags = _cursor.getString(_cursorIndexOfTags);
              }
              final String _tmpAreaKeywords;
              if (_cursor.isNull(_cursorIndexOfAreaKeywords)) {
                _tmpAreaKeywords = null;
              } else {
                _tmpAreaKeywords = _cursor.getString(_cursorIndexOfAreaKeywords);
              }
              final String _tmpSrcImageWh;
              if (_cursor.isNull(_cursorIndexOfSrcImageWh)) {
                _tmpSrcImageWh = null;
              } else {
                _tmpSrcImageWh = _cursor.getString(_cursorIndexOfSrcImageWh);
              }
              final int _tmpIsTopic;
              _tmpIsTopic = _cursor.getInt(_cursorIndexOfIsTopic);
              final Integer _tmpIsRead;
              if (_cursor.isNull(_cursorIndexOfIsRead)) {
                _tmpIsRead = null;
              } else {
                _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
              }
              final Long _tmpReadTime;
              if (_cursor.isNull(_cursorIndexOfReadTime)) {
                _tmpReadTime = null;
              } else {
                _tmpReadTime = _cursor.getLong(_cursorIndexOfReadTime);
              }
              final Integer _tmpGroupType;
              if (_cursor.isNull(_cursorIndexOfGroupType)) {
                _tmpGroupType = null;
              } else {
                _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
              }
              final Integer _tmpCommentCount;
              if (_cursor.isNull(_cursorIndexOfCommentCount)) {
                _tmpCommentCount = null;
              } else {
                _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
              }
              final String _tmpCommentatorList;
              if (_cursor.isNull(_cursorIndexOfCommentatorList)) {
                _tmpCommentatorList = null;
              } else {
                _tmpCommentatorList = _cursor.getString(_cursorIndexOfCommentatorList);
              }
              // Same constructor argument order as in queryForId; both mappings have to change
              // together with the entity.
              _item_1 = new NewsInfoDetailEntity(_tmpNewsId,_tmpMediaId,_tmpPublishTime,_tmpLinkUrl,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpThumbnailUrl,_tmpVideoUrl,_tmpContent,_tmpMediaName,_tmpMediaIcon,_tmpContentTotalLength,_tmpMediaHomeUrl,_tmpType,_tmpAuthor,_tmpVoiceUrl,_tmpCategoryId,_tmpIsHot,_tmpHotWordFlag,_tmpTags,_tmpAreaKeywords,_tmpSrcImageWh,_tmpIsTopic,_tmpIsRead,_tmpReadTime,_tmpGroupType,_tmpCommentCount,_tmpCommentatorList);
              _result.add(_item_1);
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
  public Object queryRead(final Continuation<? super List<NewsInfoDetailEntity>> $completion) {
    // Rows whose readTime is NULL sort last under desc, because SQLite orders NULL before every
    // other value in ascending order.
    final String _sql = "select `NewsInfoDetailEntity`.`newsId` AS `newsId`, `NewsInfoDetailEntity`.`mediaId` AS `mediaId`, `NewsInfoDetailEntity`.`publishTime` AS `publishTime`, `NewsInfoDetailEntity`.`linkUrl` AS `linkUrl`, `NewsInfoDetailEntity`.`title` AS `title`, `NewsInfoDetailEntity`.`orgImgUrl` AS `orgImgUrl`, `NewsInfoDetailEntity`.`imgUrl` AS `imgUrl`, `NewsInfoDetailEntity`.`thumbnailUrl` AS `thumbnailUrl`, `NewsInfoDetailEntity`.`videoUrl` AS `videoUrl`, `NewsInfoDetailEntity`.`content` AS `content`, `NewsInfoDetailEntity`.`mediaName` AS `mediaName`, `NewsInfoDetailEntity`.`mediaIcon` AS `mediaIcon`, `NewsInfoDetailEntity`.`contentTotalLength` AS `contentTotalLength`, `NewsInfoDetailEntity`.`mediaHomeUrl` AS `mediaHomeUrl`, `NewsInfoDetailEntity`.`type` AS `type`, `NewsInfoDetailEntity`.`author` AS `author`, `NewsInfoDetailEntity`.`voiceUrl` AS `voiceUrl`, `NewsInfoDetailEntity`.`categoryId` AS `categoryId`, `NewsInfoDetailEntity`.`isHot` AS `isHot`, `NewsInfoDetailEntity`.`hotWordFlag` AS `hotWordFlag`, `NewsInfoDetailEntity`.`tags` AS `tags`, `NewsInfoDetailEntity`.`areaKeywords` AS `areaKeywords`, `NewsInfoDetailEntity`.`srcImageWh` AS `srcImageWh`, `NewsInfoDetailEntity`.`isTopic` AS `isTopic`, `NewsInfoDetailEntity`.`isRead` AS `isRead`, `NewsInfoDetailEntity`.`readTime` AS `readTime`, `NewsInfoDetailEntity`.`groupType` AS `groupType`, `NewsInfoDetailEntity`.`commentCount` AS `commentCount`, `NewsInfoDetailEntity`.`commentatorList` AS `commentatorList` from NewsInfoDetailEntity where isRead =1 order by readTime desc";
    // No arguments; the read filter is fixed in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<NewsInfoDetailEntity>>() {
      @Override
      public List<NewsInfoDetailEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Pre-sized to the number of read rows; stays empty when nothing is marked read.
            final List<NewsInfoDetailEntity> _result = new ArrayList<NewsInfoDetailEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final NewsInfoDetailEntity _item;
              final long _tmpNewsId;
              // Position 0 is newsId, position 1 mediaId and so on, following the select list;
              // reordering that list without changing these indices would put values in the wrong
              // fields.
              _tmpNewsId = _cursor.getLong(0);
              final long _tmpMediaId;
              _tmpMediaId = _cursor.getLong(1);
              final long _tmpPublishTime;
              _tmpPublishTime = _cursor.getLong(2);
              final String _tmpLinkUrl;
              if (_cursor.isNull(3)) {
                _tmpLinkUrl = null;
              } else {
                _tmpLinkUrl = _cursor.getString(3);
              }
              final String _tmpTitle;
              if (_cursor.isNull(4)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(4);
              }
              final String _tmpOrgImgUrl;
              if (_cursor.isNull(5)) {
                _tmpOrgImgUrl = null;
              } else {
                _tmpOrgImgUrl = _cursor.getString(5);
              }
              final String _tmpImgUrl;
              if (_cursor.isNull(6)) {
                _tmpImgUrl = null;
              } else {
                _tmpImgUrl = _cursor.getString(6);
              }
              final String _tmpThumbnailUrl;
              if (_cursor.isNull(7)) {
                _tmpThumbnailUrl = null;
              } else {
                _tmpThumbnailUrl = _cursor.getString(7);
              }
              final String _tmpVideoUrl;
              if (_cursor.isNull(8)) {
                _tmpVideoUrl = null;
              } else {
                _tmpVideoUrl = _cursor.getString(8);
              }
              final String _tmpContent;
              if (_cursor.isNull(9)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(9);
              }
              final String _tmpMediaName;
              if (_cursor.isNull(10)) {
                _tmpMediaName = null;
              } else {
                _tmpMediaName = _cursor.getString(10);
              }
              final String _tmpMediaIcon;
              if (_cursor.isNull(11)) {
                _tmpMediaIcon = null;
              } else {
                _tmpMediaIcon = _cursor.getString(11);
              }
              final int _tmpContentTotalLength;
              // Position 12 is contentTotalLength, read as a plain int like its counterpart in the
              // other mappings.
              _tmpContentTotalLength = _cursor.getInt(12);
              final String _tmpMediaHomeUrl;
              if (_cursor.isNull(13)) {
                _tmpMediaHomeUrl = null;
              } else {
                _tmpMediaHomeUrl = _cursor.getString(13);
              }
              final int _tmpType;
              _tmpType = _cursor.getInt(14);
              final String _tmpAuthor;
              if (_cursor.isNull(15)) {
                _tmpAuthor = null;
              } else {
                _tmpAuthor = _cursor.getString(15);
              }
              final String _tmpVoiceUrl;
              if (_cursor.isNull(16)) {
                _tmpVoiceUrl = null;
              } else {
                _tmpVoiceUrl = _cursor.getString(16);
              }
              final String _tmpCategoryId;
              if (_cursor.isNull(17)) {
                _tmpCategoryId = null;
              } else {
                _tmpCategoryId = _cursor.getString(17);
              }
              final int _tmpIsHot;
              _tmpIsHot = _cursor.getInt(18);
              final int _tmpHotWordFlag;
              _tmpHotWordFlag = _cursor.getInt(19);
              final String _tmpTags;
              if (_cursor.isNull(20)) {
                _tmpTags = null;
              } else {
                _tmpTags = _cursor.getString(20);
              }
              final String _tmpAreaKeywords;
              if (_cursor.isNull(21)) {
                _tmpAreaKeywords = null;
              } else {
                _tmpAreaKeywords = _cursor.getString(21);
              }
              final String _tmpSrcImageWh;
              if (_cursor.isNull(22)) {
                _tmpSrcImageWh = null;
              } else {
                _tmpSrcImageWh = _cursor.getString(22);
              }
              final int _tmpIsTopic;
              _tmpIsTopic = _cursor.getInt(23);
              // The WHERE clause guarantees isRead is 1 for every row here, but it is still read
              // through the nullable path used elsewhere.
              final Integer _tmpIsRead;
              if (_cursor.isNull(24)) {
                _tmpIsRead = null;
              } else {
                _tmpIsRead = _cursor.getInt(24);
              }
              // readTime can be NULL even on read rows, for example when a row was stored with
              // isRead 1 but no readTime.
              final Long _tmpReadTime;
              if (_cursor.isNull(25)) {
                _tmpReadTime = null;
              } else {
                _tmpReadTime = _cursor.getLong(25);
              }
              final Integer _tmpGroupType;
              if (_cursor.isNull(26)) {
                _tmpGroupType = null;
              } else {
                _tmpGroupType = _cursor.getInt(26);
              }
              final Integer _tmpCommentCount;
              if (_cursor.isNull(27)) {
                _tmpCommentCount = null;
              } else {
                _tmpCommentCount = _cursor.getInt(27);
              }
              final String _tmpCommentatorList;
              if (_cursor.isNull(28)) {
                _tmpCommentatorList = null;
              } else {
                _tmpCommentatorList = _cursor.getString(28);
              }
              // Same constructor order as the other two mappings.
              _item = new NewsInfoDetailEntity(_tmpNewsId,_tmpMediaId,_tmpPublishTime,_tmpLinkUrl,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpThumbnailUrl,_tmpVideoUrl,_tmpContent,_tmpMediaName,_tmpMediaIcon,_tmpContentTotalLength,_tmpMediaHomeUrl,_tmpType,_tmpAuthor,_tmpVoiceUrl,_tmpCategoryId,_tmpIsHot,_tmpHotWordFlag,_tmpTags,_tmpAreaKeywords,_tmpSrcImageWh,_tmpIsTopic,_tmpIsRead,_tmpReadTime,_tmpGroupType,_tmpCommentCount,_tmpCommentatorList);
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
  public Object resetReadState(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the finally after endTransaction, so the
        // shared statement goes back even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetReadState.acquire();
        __db.beginTransaction();
        try {
          // The count of changed rows is discarded; the method resolves to Unit whether zero or
          // many rows changed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfResetReadState.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final NewsInfoDetailEntity[] arrays,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Any element that fails aborts its statement and throws, which leaves
          // setTransactionSuccessful uncalled so earlier updates in the same array are rolled
          // back.
          __updateAdapterOfNewsInfoDetailEntity.handleMultiple(arrays);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
