package dialog

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import popup.LoadingDialogConfig

/**
 * Called with the index and text of the item picked from a list dialog.
 */
fun interface OnSelectListener {
    fun onSelect(position: Int, text: String)
}

/**
 * A list of options in a dialog; picking one closes it and reports the pick to selectListener.
 * layoutId and itemLayoutId 0 mean the plain list look.
 */
class ListDialogBuilder(private val context: Context, private val layoutId: Int, private val itemLayoutId: Int) {
    var items: Array<String> = emptyArray()
    var iconIds: IntArray? = null
    var contentGravity: Int = Gravity.START
    var selectListener: OnSelectListener? = null
    var popupInfo: LoadingDialogConfig? = null

    fun show() {
        AlertDialog.Builder(context)
            .setItems(items) { _, which -> selectListener?.onSelect(which, items[which]) }
            .show()
    }
}
