/*
 * Wraps an OnBackPressedCallback as a View click function, so a click runs the same back handling.
 */
package app.ui.qrcodestyle

import android.view.View
import androidx.activity.OnBackPressedCallback

class BackCallbackInvoker(private val backCallback: OnBackPressedCallback) : Function1<View, Unit> {
    override fun invoke(view: View) {
        backCallback.handleOnBackPressed()
    }
}
