/*
 * Declares the Room access interface for the barcode table: list queries return rows newest first
 * by date, filtered by the favorite, scan or generated flags and by schema, alongside single-row
 * lookups, insert-or-replace, update, deletes and a row count. The save with REPLACE overwrites
 * any row sharing the same primary key, which the helpers in BarcodeKt rely on to refresh an
 * existing record.
 */
package com.obmeren.ms.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.obmeren.ms.model.schema.BarcodeSchema

/**************
 ***   SQL SYNTAX
 ***   operators: WHERE, AND, OR, NOT, ORDER BY, LIMIT
 ***   comparisons: =, <>, >, <, >=, <=, BETWEEN, IN, LIKE
 *** Query
 *** Insert
 *** Update
 *** Transaction
 **************/
@Dao
interface BarcodeDao {
    /**
     * ### Query
     */
    @Transaction
    @Query("SELECT * FROM barcode ORDER BY date DESC")
    fun getList(): List<Barcode>

    @Transaction
    @Query("SELECT * FROM barcode WHERE isFavorite = 1 ORDER BY date DESC")
    fun getFavoritesList(): List<Barcode>

    /**
     * Lists generated rows of every schema except the one passed, MYQR by default, so those rows
     * only come back through getMYQR.
     */
    @Transaction
    @Query("SELECT * FROM barcode WHERE isGenerated = 1 AND schema !=:schema ORDER BY date DESC")
    fun getCreateList(schema: BarcodeSchema = BarcodeSchema.MYQR): List<Barcode>

    @Transaction
    @Query("SELECT * FROM barcode WHERE isGenerated = 1 AND schema =:schema ORDER BY date DESC")
    fun getMYQR(schema: BarcodeSchema = BarcodeSchema.MYQR): List<Barcode>
    /**
     * Runs the same query as getMYQR; only the default schema differs, so either returns whichever
     * schema is passed.
     */
    @Transaction
    @Query("SELECT * FROM barcode WHERE isGenerated = 1 AND schema =:schema ORDER BY date DESC")
    fun getMYBusinessCard(schema: BarcodeSchema = BarcodeSchema.BUSINESSCARD_MY): List<Barcode>

    @Transaction
    @Query("SELECT * FROM barcode WHERE isScan = 1 ORDER BY date DESC")
    fun getScanList(): List<Barcode>

    /**
     * Returns a list holding at most one row, empty when the id is absent.
     */
    @Transaction
    @Query("SELECT * FROM barcode WHERE id = :id LIMIT 1")
    fun find(id: Long): List<Barcode>

    /**
     * Format is matched as a String, which saveIfNotPresent supplies from format.name; the isScan
     * argument is matched rather than the stored barcode's own flag.
     */
    @Transaction
    @Query("SELECT * FROM barcode WHERE format = :format AND schema = :schema AND text = :text AND isScan =:isScan LIMIT 1")
    fun find(format: String, text: String, schema: BarcodeSchema, isScan: Boolean): List<Barcode>

    /**
     * ### INSERT, REPLACE
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(barcode: Barcode): Long

    /**
     * Finds the row by primary key id; a Barcode whose id is not in the table changes nothing.
     */
    @Transaction
    @Update
    fun update(barcode: Barcode)

    /**
     * ###开启事务进行删除
     * 通过id删除列表数据
     */
    @Transaction
    @Query("DELETE FROM barcode WHERE id = :id")
    fun delete(id: Long)


    /**
     * ###开启事务进行删除
     * 清空表数据
     */
    @Transaction
    @Query("DELETE FROM barcode")
    fun deleteAll()

    /**
     * ###开启事务
     * 获取表记录的总行数
     */
    @Transaction
    @Query("SELECT COUNT(*) FROM barcode")
    fun getCount(): Int
}
