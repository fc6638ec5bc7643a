/*
 * Deletes the currency row by its id in the caller's coroutine context, then switches to the main
 * dispatcher so the fragment reloads its data.
 */
package com.obmeren.ms.ui.history

import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.currency.CurrencyHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteCurrencyJob(it: CurrencyHelper, host: HistoryItemFragment) {
    val id = it.currency.id
    // Any delete failure is swallowed, and the reload runs either way.
    try {
        DataDatabase.getInstance().getCurrencyDao().delete(id)
        0
    } catch (e: Exception) {
        -1
    }
    withContext(Dispatchers.Main) {
        HistoryItemFragment.DEFAULT_MODE
        host.loadData()
    }
}
