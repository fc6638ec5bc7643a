/*
 * Lets a view click run the given back-press callback directly.
 */
package app.businesscard.edit

import android.view.View
import androidx.activity.OnBackPressedCallback

class BackPressedHandler(private val callback: OnBackPressedCallback) : (View) -> Unit {
    override fun invoke(p1: View) {
        callback.handleOnBackPressed()
    }
}
