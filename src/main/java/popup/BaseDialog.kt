package popup

import android.app.Dialog
import android.content.Context
import android.view.Window

/**
 * Base of the app's plain (non-fragment) dialogs.
 */
open class BaseDialog(context: Context) : Dialog(context) {

    fun getHostWindow(): Window? = window

    /** Closes the dialog if it is still showing. */
    fun dismissLoading() {
        if (isShowing) dismiss()
    }
}
