/*
 * Click handler that finishes the subscribe activity; the clicked view goes unused.
 */
package app.subscribe

import android.view.View
import com.obmeren.ms.ui.pay.SubscribeActivity

internal class DismissClickListener(private val activity: SubscribeActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.finish()
    }
}
