/*
 * Deletes a currency row from the database by its id and closes the given activity only if the
 * delete succeeds.
 */
package app.galrito

import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.currency.CurrencyHelper
import com.obmeren.ms.ui.galrito.GalriToResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.util.Log

suspend fun deleteCurrencyCoroutine(currencyHelper: CurrencyHelper, activity: android.app.Activity) {
    val id = currencyHelper.currency.id

    // A thrown exception is logged and turned into -1 rather than rethrown, so a failed delete
    // leaves the screen open.
    val status = try {
        DataDatabase.getInstance().getCurrencyDao().delete(id)
        0
    } catch (e: Exception) {
        Log.e("deleteCurrency", "Failed to delete currency $id", e)
        -1
    }
    withContext(Dispatchers.Main) {
        if (status != -1) {
            activity.finish()
        }
    }
}
