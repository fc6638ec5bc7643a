/*
 * Room DAO for push status rows per news item and type, with a blocking REPLACE upsert and
 * cleanup, a suspend lookup by both key columns, an update, and an insert that keeps existing
 * rows.
 */
package com.obmeren.ms.model.news

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface NewsPushStatusDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    fun insertOrUpdate(vararg mood: NewsPushStatusEntity): List<Long>

    @Query("""
        SELECT * FROM NewsPushStatusEntity WHERE newsId=:newsId AND type=:source
    """)
    suspend fun query(newsId: Long, source: Int): NewsPushStatusEntity?

    @Transaction
    @Update
    suspend fun update(mood: NewsPushStatusEntity)

    /**
     * Blocking; removes rows whose publishTime is strictly before time.
     */
    @Transaction
    @Query("delete from NewsPushStatusEntity where publishTime<:time")
    fun clearOut(time: Long)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @Transaction
    suspend fun insert(vararg mood: NewsPushStatusEntity)

}
