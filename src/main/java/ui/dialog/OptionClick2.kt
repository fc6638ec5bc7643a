/*
 * Click listener calling StarRatingDialog.resetAndPlay for its dialog with 2.
 */
package ui.dialog

import android.view.View

class OptionClick2(private val dialog: StarRatingDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        StarRatingDialog.resetAndPlay(dialog, 2)
    }
}
