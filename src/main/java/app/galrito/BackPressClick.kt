/*
 * Click handler that forwards to the activity's back-press dispatcher and does nothing when no
 * activity is attached.
 */
package app.galrito

import android.view.View
import com.obmeren.ms.ui.galrito.GalriToBaseFragment

/**
 * Click: back button.
 */
internal class BackPressClick(
    private val f: GalriToBaseFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        f.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
