/*
 * Click handler that logs an event and then releases the fragment's camera.
 */
package app.banknotes

import android.view.View
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesFragment2

class SopClick(private val fragment: ScanBanknotesFragment2) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.logEvent("sm_sop_dj")
        fragment.releaseCamera()
    }
}
