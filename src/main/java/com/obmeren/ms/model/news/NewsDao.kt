/*
 * Room DAO for cached news rows keyed by newsId, offering REPLACE upserts, single and paged reads
 * with newest updateTime first, and cleanup of all rows or of rows older than a cutoff.
 */
package com.obmeren.ms.model.news

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface NewsDao {

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(entity: NewsEntity)

    @Transaction
    @Query("select * from NewsEntity where newsId =:id limit 1")
    suspend fun queryNewsEntity(id: Long): NewsEntity?

    @Query("SELECT * FROM NewsEntity ORDER BY updateTime DESC LIMIT :pageSize OFFSET :offset")
    fun queryNewsByPage(pageSize: Int, offset: Int): List<NewsEntity>

    @Transaction
    @Query("DELETE FROM NewsEntity")
    suspend fun deleteAll()

    /**
     * Returns the number of deleted rows; rows whose updateTime equals time are kept.
     */
    @Transaction
    @Query("DELETE FROM NewsEntity WHERE updateTime<:time")
    suspend fun deleteByTime(time: Long): Int

    @Query("""
    SELECT EXISTS(SELECT 1 FROM NewsEntity WHERE newsId = :newsId)
""")
    fun hasNewsWithId(newsId: Long):Boolean

}
