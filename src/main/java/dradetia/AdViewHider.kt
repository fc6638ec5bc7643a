/*
 * A no-argument callback that hides the activity's whole ad container when it is invoked.
 */
package dradetia

import android.view.View
import com.obmeren.ms.ui.scannerpdf.DradeTiaActivity

class AdViewHider(private val activity: DradeTiaActivity) : () -> Unit {
    override fun invoke() {
        val root: View = activity.binding.viewAd.root
        root.visibility = View.GONE
    }
}
