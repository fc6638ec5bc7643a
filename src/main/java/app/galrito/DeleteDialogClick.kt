package app.galrito

import android.view.View
import androidx.camera.camera2.interop.c_2
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.galrito.GalriToResultActivity
import popup.LoadingDialogConfig
import dialogview.DialogBuilder

class DeleteDialogClick(private val activity: GalriToResultActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        val config = LoadingDialogConfig()
        val activity = activity
        val title = activity.getString(R.string.App_Create95)
        val message = activity.getString(R.string.App_DeleteDialoge_Content)
        // Runs when the delete is confirmed.
        val confirmListener = c_2(activity, 22)
        val dialog = DialogBuilder(activity)
        dialog.title = title
        dialog.content = message
        // The nulls set here are replaced below, so both buttons end up with delete labels.
        dialog.cancelText = null
        dialog.confirmText = null
        dialog.confirmListener = confirmListener
        // Keeps the cancel button visible.
        dialog.hideCancel = false
        dialog.config = config
        dialog.confirmText = activity.getString(R.string.dialog_delete_positive_button)
        dialog.cancelText = activity.getString(R.string.dialog_delete_negative_button)
        dialog.show()
    }
}
