/*
 * Redo for the first card page: moves the most recently undone state back onto the history, shows
 * it and then refreshes the buttons.
 */
package app.businesscard.edit

import android.view.View
import app.util2.Logger
import com.obmeren.ms.ui.businesscard.edit.BusinessCardEditActivity

class RecoverClickListener(private val activity: BusinessCardEditActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        val pageFragment = activity.cardPages[0]
        val state = pageFragment.state
        // E.g. states [A,B] with undone [C] become states [A,B,C], and the page shows C; with no
        // undone state only the buttons refresh.
        val lastRecoverState = if (state.undoneStates.isNotEmpty()) {
            state.undoneStates.removeLast().apply {
                state.states.add(this)
            }
        } else {
            null
        }
        lastRecoverState?.let {
            Logger.logScanner("BusinessCardEditFragment Recovery $it")
            pageFragment.setContents(it)
            pageFragment.updateButtons()
        } ?: pageFragment.updateButtons()
    }

}
