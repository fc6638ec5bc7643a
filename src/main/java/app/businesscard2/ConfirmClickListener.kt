/*
 * Passes frontBitmap to the dialog's onResult when ready is true, otherwise backBitmap, then
 * dismisses the dialog.
 */
package app.businesscard2

import android.view.View

class ConfirmClickListener(
    private val dialog: BusinessCardShareDialog
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        dialog.onResult(if (dialog.ready) {
            dialog.frontBitmap
        } else {
            dialog.backBitmap
        })
        dialog.dismiss()
    }
}
