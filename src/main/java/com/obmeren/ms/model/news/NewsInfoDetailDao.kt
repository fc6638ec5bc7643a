/*
 * Room DAO for NewsInfoDetailEntity rows looked up by newsId, with upserts, inserts that skip
 * conflicts, updates and deletes, read-state queries ordered by readTime, id batches ordered by
 * publishTime and a row count.
 */
package com.obmeren.ms.model.news

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface NewsInfoDetailDao {

    /**
     * Matches rows by primary key; entities without a stored row are skipped without error.
     */
    @Transaction
    @Update
    suspend fun update(vararg mood: NewsInfoDetailEntity)

    /**
     * REPLACE deletes a conflicting row and inserts the new one; the returned row ids follow
     * argument order.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(vararg mood: NewsInfoDetailEntity): List<Long>

    /**
     * IGNORE leaves existing rows untouched, and each skipped entity yields -1 in the returned
     * list.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(vararg mood: NewsInfoDetailEntity): List<Long>

    @Delete
    @Transaction
    suspend fun delete(vararg mood: NewsInfoDetailEntity)

    @Transaction
    @Query("select * from NewsInfoDetailEntity where isRead =1 order by readTime desc")
    suspend fun queryRead(): List<NewsInfoDetailEntity>

    @Transaction
    @Query("select * from NewsInfoDetailEntity where newsId =:newsIds")
    suspend fun queryForId(newsIds: Long): NewsInfoDetailEntity?

    @Transaction
    @Query("select * from NewsInfoDetailEntity where newsId in (:newsIds) order by publishTime desc")
    suspend fun queryForIds(newsIds: List<Long>): List<NewsInfoDetailEntity>

    /**
     * Marks every read item unread, so queryRead then returns an empty list.
     */
    @Transaction
    @Query("update NewsInfoDetailEntity set isRead = 0 where isRead = 1")
    suspend fun resetReadState()

    @Transaction
    @Query("SELECT COUNT(*) FROM NewsInfoDetailEntity")
    suspend fun count(): Int

}
