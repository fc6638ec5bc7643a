/*
 * Saves status rows through the DAO's blocking REPLACE insert in one database transaction, logging
 * failures instead of throwing them.
 */
package com.obmeren.ms.model.news

import android.os.Looper
import android.util.Log

import com.obmeren.ms.db.DataDatabase

import kotlinx.coroutines.launch

import app.ui.view.AppScope

fun NewsPushStatusDao.save(vararg mood: NewsPushStatusEntity) {
    val runnable = Runnable {
        DataDatabase.getInstance().runInTransaction {
            try {
                insertOrUpdate(*mood)
            } catch (e: Exception) {
                Log.e("NewsPushStatusDao", "Saving news push status rows failed", e)
            }
        }
    }
    // Room does not allow database access on the main thread
    if (Looper.getMainLooper() == Looper.myLooper()) {
        // Launched asynchronously, so the rows may not exist yet when save returns on the main
        // thread.
        AppScope.launch {
            runnable.run()
        }
    } else {
        runnable.run()
    }
}
