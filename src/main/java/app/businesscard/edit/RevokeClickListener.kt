/*
 * Undo for the first card page: moves the newest state onto the undone list, shows the state
 * beneath it and then refreshes the buttons.
 */
package app.businesscard.edit

import android.view.View
import app.util2.Logger
import com.obmeren.ms.ui.businesscard.edit.BusinessCardEditActivity

class RevokeClickListener(private val activity: BusinessCardEditActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val pageFragment = activity.cardPages[0]
        val state = pageFragment.state
        // At least two states are needed, so the first state is never removed; e.g. [A,B,C]
        // becomes [A,B], C is kept for redo and B is shown.
        val lastRevokeState = if (state.states.size > 1) {
            state.states.removeLast().apply {
                state.undoneStates.add(this)
            }
            state.states.lastOrNull()
        } else {
            null
        }

        lastRevokeState?.let {
            Logger.logScanner("BusinessCardEditFragment Revoke $it")
            pageFragment.setContents(it)
            pageFragment.updateButtons()
        } ?: pageFragment.updateButtons()
    }

}
