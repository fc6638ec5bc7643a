/*
 * Room data access for idcard rows, with the same queries as the currency DAO: save, update, find,
 * delete, favorites and count.
 */
package com.obmeren.ms.model.idcard

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface IdCardDao {

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(pdf: IdCard): Long

    @Transaction
    @Update
    fun update(pdf: IdCard)

    /**
     * Rows come newest first because they are ordered by date descending.
     */
    @Transaction
    @Query("SELECT * FROM idcard ORDER BY date DESC")
    fun getList(): List<IdCard>

    @Transaction
    @Query("SELECT * FROM idcard WHERE id = :id LIMIT 1")
    fun find(id: Long): List<IdCard>

    @Transaction
    @Query("DELETE FROM idcard")
    fun deleteAll()

    @Transaction
    @Query("DELETE FROM idcard WHERE id = :id")
    fun delete(id: Long)

    /**
     * Favorites are matched with isFavorite = 1 because Room stores the Boolean as an integer.
     */
    @Transaction
    @Query("SELECT * FROM idcard WHERE isFavorite = 1 ORDER BY date DESC")
    fun getFavoritesList(): List<IdCard>

    @Transaction
    @Query("SELECT COUNT(*) FROM idcard")
    fun getCount(): Int
}
