/*
 * Room queries over the plant table: lookup by id, newest-first lists of all or favorite rows, a
 * count, insert, update and deletes. None is a suspend function, so each call blocks its thread.
 */
package com.obmeren.ms.model.plant

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface PlantDao {
    /**
     * Returns at most one row, so an unknown id gives an empty list rather than null.
     */
    @Transaction
    @Query("SELECT * FROM plant WHERE id = :id LIMIT 1")
    fun find(id: Long): List<Plant>

    /**
     * REPLACE overwrites a row with the same id. With id 0, Room generates a new id and returns
     * it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    fun save(plant: Plant): Long

    @Transaction
    @Update
    fun update(plant: Plant)

    @Query("SELECT * FROM plant ORDER BY date DESC")
    @Transaction
    fun getList(): List<Plant>

    @Query("SELECT COUNT(*) FROM plant")
    @Transaction
    fun getCount(): Int

    /**
     * Room stores the Boolean as 0 or 1, so favorites match 1.
     */
    @Query("SELECT * FROM plant WHERE isFavorite = 1 ORDER BY date DESC")
    @Transaction
    fun getFavoritesList(): List<Plant>

    @Query("DELETE FROM plant WHERE id = :id")
    @Transaction
    fun delete(id: Long)


    @Query("DELETE FROM plant")
    @Transaction
    fun deleteAll()
}
