/*
 * Routes dialog cancellation through FoodInfoDialog.dismissAllowingStateLoss, the close button's
 * exit path.
 */
package ic

import android.content.DialogInterface

class CancelListener(private val dialog: FoodInfoDialog) : DialogInterface.OnCancelListener{
    override fun onCancel(dialogInterface: DialogInterface?) {
        dialog.dismissAllowingStateLoss()
    }
}
