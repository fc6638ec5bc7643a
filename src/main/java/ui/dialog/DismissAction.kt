/*
 * Function object that dismisses its dialog each time it is invoked.
 */
package ui.dialog

class DismissAction(private val dialog: StarRatingDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
