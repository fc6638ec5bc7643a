/*
 * Waits 800 ms, then requests camera permission only if the fragment is still visible.
 */
package app.banknotes

import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesFragment2
import kotlinx.coroutines.delay

suspend fun checkCameraCoroutine(fragment: ScanBanknotesFragment2) {
    delay(800)
    if (fragment.isVisible) {
        fragment.requestCameraPermission()
    }
}
