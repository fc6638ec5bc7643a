/*
 * Click listener that ignores the view and dismisses through DismissAction.
 */
package ui.dialog

import android.view.View

class DismissClick(private val dialog: StarRatingDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        DismissAction(dialog).invoke()
    }
}
