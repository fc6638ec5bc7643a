/*
 * Forwards each view click straight to the callback's handleOnBackPressed, bypassing the back
 * dispatcher.
 */
package app.businesscard

import android.view.View
import androidx.activity.OnBackPressedCallback

class BackButtonClickHandler(private val callback: OnBackPressedCallback) : (View) -> Unit {
    override fun invoke(view: View) {
        callback.handleOnBackPressed()
    }
}
