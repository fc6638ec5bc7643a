/*
 * Click listener that passes every click to the wrapped callback's handleOnBackPressed.
 */
package weather

import android.view.View
import androidx.activity.OnBackPressedCallback

class BackPressedAction(private val callback: OnBackPressedCallback) : (View) -> Unit {
    override fun invoke(it: View) {
        callback.handleOnBackPressed()
    }
}
