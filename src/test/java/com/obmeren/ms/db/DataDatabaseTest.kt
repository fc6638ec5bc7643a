/*
 * Saves two barcodes through the Room DAO from DataDatabase, one scanned and one generated, and
 * checks which list each appears in. The scanned one is then deleted. Every DAO call goes through
 * io, which submits it to a new single-thread executor and blocks on the result.
 */
package com.obmeren.ms.db

import com.obmeren.ms.model.Barcode
import com.obmeren.ms.model.BarcodeFormat
import com.obmeren.ms.model.schema.BarcodeSchema
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

/** History: a scanned code is saved in the app's database, listed, and deleted again. */
@RunWith(RobolectricTestRunner::class)
class DataDatabaseTest {
    // Room refuses queries on the main thread, as the app's callers know.
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun scannedCodeIsListedInHistoryUntilDeleted() {
        val dao = DataDatabase.getInstance().getBarcodeDao()
        val scanned = Barcode(
            text = "https://example.org", formattedText = "https://example.org", format = BarcodeFormat.QR_CODE,
            schema = BarcodeSchema.URL, date = 2000L, isScan = true
        )
        // The copy keeps the QR format but sets isScan to false and isGenerated to true, so this
        // row must stay out of getScanList.
        val created = scanned.copy(text = "hello", formattedText = "hello", schema = BarcodeSchema.OTHER,
            date = 1000L, isScan = false, isGenerated = true)
        // save returns the row id that find and delete use below.
        val id = io { dao.save(scanned) }
        io { dao.save(created) }

        assertEquals(listOf("https://example.org"), io { dao.getScanList() }.map { it.text })
        // Both rows are listed, and the expected order puts the date-2000 row ahead of the
        // date-1000 one.
        assertEquals(listOf("https://example.org", "hello"), io { dao.getList() }.map { it.text })
        assertEquals(BarcodeSchema.URL, io { dao.find(id) }.single().schema)

        io { dao.delete(id) }
        // Only the scanned row was deleted; the generated row still exists but was never in the
        // scan list.
        assertTrue(io { dao.getScanList() }.isEmpty())
    }
}
