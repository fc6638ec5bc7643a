/*
 * Declares the app's Room database, stored under the name "codes", with one DAO per area:
 * barcodes, plants, PDFs, currencies, ID cards and the news tables. getInstance builds it lazily
 * from the application context and returns the same object afterward.
 */
package com.obmeren.ms.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.blankj.utilcode.util.Utils
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.model.BarcodeDao
import com.obmeren.ms.model.currency.Currency
import com.obmeren.ms.model.currency.CurrencyDao
import com.obmeren.ms.model.idcard.IdCard
import com.obmeren.ms.model.idcard.IdCardDao
import com.obmeren.ms.model.news.NewsDao
import com.obmeren.ms.model.news.NewsEntity
import com.obmeren.ms.model.news.NewsInfoDetailDao
import com.obmeren.ms.model.news.NewsInfoDetailEntity
import com.obmeren.ms.model.news.NewsPushDao
import com.obmeren.ms.model.news.NewsPushEntity
import com.obmeren.ms.model.news.NewsPushStatusDao
import com.obmeren.ms.model.news.NewsPushStatusEntity
import com.obmeren.ms.model.pdf.PdfDao
import com.obmeren.ms.model.pdf.PdfDoc
import com.obmeren.ms.model.plant.Plant
import com.obmeren.ms.model.plant.PlantDao

/**
 * Room derives each migration step from the exported schemas, which is why exportSchema is true. A
 * database at version 1 is walked through 1 to 2, 2 to 3, then 3 to 4. Changing an entity requires
 * raising version to 5 and adding a from 4 to 5 entry; otherwise Room rejects the changed schema
 * when opening.
 */
@Database(
    entities = [
        Barcode::class,
        Plant::class,
        PdfDoc::class,
        Currency::class,
        IdCard::class,
        NewsEntity::class,
        NewsPushEntity::class,
        NewsInfoDetailEntity::class,
        NewsPushStatusEntity::class,
    ],
    autoMigrations = [
        AutoMigration(
            from = 1,
            to = 2,
        ),
        AutoMigration(
            from = 2,
            to = 3,
        ),
        AutoMigration(
            from = 3,
            to = 4,
        ),
    ],
    version = 4,
    exportSchema = true
)
abstract class DataDatabase : RoomDatabase() {
    abstract fun getBarcodeDao(): BarcodeDao
    abstract fun getPlantDao(): PlantDao
    abstract fun getPdfDao(): PdfDao
    abstract fun getCurrencyDao(): CurrencyDao
    abstract fun getIdCardDao(): IdCardDao
    abstract fun getNewsDao(): NewsDao
    abstract fun getNewsPushDao(): NewsPushDao
    abstract fun getNewsInfoDetailDao(): NewsInfoDetailDao
    abstract fun getNewsPushStatusDao(): NewsPushStatusDao

    companion object InstanceHolder {
        @Volatile
        private var instance: DataDatabase? = null

        fun getInstance(): DataDatabase {
            // Every call takes the lock on the companion, so only one thread can run the builder.
            // Later calls find instance already set and skip it.
            synchronized(this) {
                if (instance == null)
                    instance = Room.databaseBuilder(Utils.getApp(), DataDatabase::class.java, "codes")
                        .build()
            }
            // The value is non-null here because the block above assigns it whenever it was null.
            return instance!!
        }
    }
}
