/*
 * Deletes all rows from every history table whose earlier count was nonzero, then posts a
 * ClearHistoryEvent on the main thread. The DAO calls run on whichever dispatcher the caller uses,
 * and clearHistory calls this function from Dispatchers.IO.
 */
package app.history

import com.obmeren.ms.db.DataDatabase
import app.location.event.ClearHistoryEvent
import evranix.EventBusCore
import evranix.EventBusStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteTables(
    barcodeSize: Int,
    plantSize: Int,
    currencySize: Int,
    pdfSize: Int,
    idCardSize: Int
) {
    if (barcodeSize != 0) DataDatabase.getInstance().getBarcodeDao().deleteAll()
    if (plantSize != 0) DataDatabase.getInstance().getPlantDao().deleteAll()
    if (currencySize != 0) DataDatabase.getInstance().getCurrencyDao().deleteAll()
    if (pdfSize != 0) DataDatabase.getInstance().getPdfDao().deleteAll()
    if (idCardSize != 0) DataDatabase.getInstance().getIdCardDao().deleteAll()
    // Tell observers on the main thread that the history was cleared; the event is keyed by its class name
    withContext(Dispatchers.Main) {
        val event = ClearHistoryEvent()
        // The cast throws ClassCastException if the bus returned by EventBusStore is not an
        // EventBusCore.
        val eventBus = EventBusStore.getBus() as EventBusCore
        eventBus.postEvent(event, ClearHistoryEvent::class.java.name)
    }
}
