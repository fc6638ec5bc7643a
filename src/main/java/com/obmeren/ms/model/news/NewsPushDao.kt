/*
 * Room DAO for news waiting to be pushed, where rows with isPushed false are pending;
 * queryNewsEntity(pushType) returns at most the ten newest pending rows of one type, and
 * deleteByTime prunes rows older than a cutoff.
 */
package com.obmeren.ms.model.news

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface NewsPushDao {

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(vararg entity: NewsPushEntity)

    @Transaction
    @Delete
    suspend fun delete(vararg mood: NewsPushEntity)

    @Query("""
    SELECT EXISTS(SELECT 1 FROM NewsPushEntity WHERE newsId = :newsId AND isPushed =0)
""")
    /**
     * Blocking call that is true only if the news exists and is still pending, since Room stores
     * false as 0.
     */
    fun hasNewsPushedWithId(newsId: Long): Boolean

    @Transaction
    @Query("select * from NewsPushEntity where newsId=:id limit 1")
    suspend fun queryNewsEntity(id: Long): NewsPushEntity?

    @Transaction
    @Query("select * from NewsPushEntity where isPushed =0 AND pushType =:pushType order by updateTime desc limit 10")
    suspend fun queryNewsEntity(pushType: Int): List<NewsPushEntity>

    @Transaction
    @Query("DELETE FROM NewsPushEntity WHERE updateTime<:time")
    suspend fun deleteByTime(time: Long): Int
}
