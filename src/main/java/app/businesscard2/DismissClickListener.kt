/*
 * A click handler that only dismisses the given share dialog.
 */
package app.businesscard2

import android.view.View

class DismissClickListener(
    private val dialog: BusinessCardShareDialog
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
