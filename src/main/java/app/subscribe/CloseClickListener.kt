/*
 * Click handler that finishes the subscribe activity, ignoring which view was clicked.
 */
package app.subscribe

import android.view.View
import com.obmeren.ms.ui.pay.SubscribeActivity

internal class CloseClickListener(private val activity: SubscribeActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.finish()
    }
}
