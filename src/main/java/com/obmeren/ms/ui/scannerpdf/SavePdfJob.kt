package com.obmeren.ms.ui.scannerpdf

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine block the scanner result starts on the IO dispatcher: saves the scanned PDF at
 * [path] and opens it (see [savePdfDoc]).
 */
class SavePdfJob(
    private val path: String,
    private val activity: DradeTiaActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        savePdfDoc(path, activity)
    }
}
