/*
 * Room queries over the pdf table: lookup by id, newest-first lists of all or favorite rows, a
 * count, insert, update and deletes. None is a suspend function, so each call blocks its thread.
 */
package com.obmeren.ms.model.pdf

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface PdfDao {
    /**
     * Returns at most one row, so an unknown id gives an empty list rather than null.
     */
    @Transaction
    @Query("SELECT * FROM pdf WHERE id = :id LIMIT 1")
    fun find(id: Long): List<PdfDoc>

    /**
     * REPLACE overwrites a row with the same id. With id 0, Room generates a new id and returns
     * it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    fun save(pdf: PdfDoc): Long

    @Transaction
    @Update
    fun update(pdf: PdfDoc)

    @Query("SELECT * FROM pdf ORDER BY date DESC")
    @Transaction
    fun getList(): List<PdfDoc>

    @Query("SELECT COUNT(*) FROM pdf")
    @Transaction
    fun getCount(): Int

    /**
     * Room stores the Boolean as 0 or 1, so favorites match 1.
     */
    @Query("SELECT * FROM pdf WHERE isFavorite = 1 ORDER BY date DESC")
    @Transaction
    fun getFavoritesList(): List<PdfDoc>

    @Query("DELETE FROM pdf WHERE id = :id")
    @Transaction
    fun delete(id: Long)


    @Query("DELETE FROM pdf")
    @Transaction
    fun deleteAll()
}
