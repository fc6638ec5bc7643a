package langad

import android.view.View
import com.obmeren.ms.ui.selectlanguage.LangSelectActivity

/**
 * No native ad to show on the language screen: its ad area is hidden.
 */
class LangSelectAdAction(private val activity: LangSelectActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.viewAd.root.visibility = View.GONE
    }
}
