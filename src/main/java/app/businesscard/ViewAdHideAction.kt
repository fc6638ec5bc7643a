/*
 * Hides the result activity's ad container entirely, so it takes no layout space.
 */
package app.businesscard

import android.view.View
import com.obmeren.ms.ui.businesscard.BusinessCardResultActivity

class ViewAdHideAction(private val activity: BusinessCardResultActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.viewAd.root.visibility = View.GONE
    }
}
