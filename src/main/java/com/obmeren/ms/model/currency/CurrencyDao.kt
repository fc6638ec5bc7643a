/*
 * Room data access for currency rows: inserts, updates, lookups by id, deletions, favorites and
 * counts, each wrapped in a transaction.
 */
package com.obmeren.ms.model.currency

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface CurrencyDao {

    /**
     * With REPLACE, saving a row whose id already exists overwrites that row; the returned Long is
     * the inserted row id.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(currency: Currency): Long

    @Transaction
    @Update
    fun update(currency: Currency)

    @Transaction
    @Query("SELECT * FROM currency ORDER BY date DESC")
    fun getList(): List<Currency>

    /**
     * Returns a list holding at most one row, or an empty list when no row has that id.
     */
    @Transaction
    @Query("SELECT * FROM currency WHERE id = :id LIMIT 1")
    fun find(id: Long): List<Currency>

    @Transaction
    @Query("DELETE FROM currency")
    fun deleteAll()

    @Transaction
    @Query("DELETE FROM currency WHERE id = :id")
    fun delete(id: Long)

    @Transaction
    @Query("SELECT * FROM currency WHERE isFavorite = 1 ORDER BY date DESC")
    fun getFavoritesList(): List<Currency>

    @Transaction
    @Query("SELECT COUNT(*) FROM currency")
    fun getCount(): Int
}
