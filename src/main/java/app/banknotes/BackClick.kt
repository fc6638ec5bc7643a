/*
 * Click handler that hands the click to the hosting activity's back-press dispatcher, and does
 * nothing when the fragment is detached.
 */
package app.banknotes

import android.view.View
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesFragment2

class BackClick(private val fragment: ScanBanknotesFragment2) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
