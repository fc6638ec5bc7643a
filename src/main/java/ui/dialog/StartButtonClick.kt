/*
 * Click listener that disables the form's tvIc5 and, when a binding exists, five dialog views,
 * then starts predictRating.
 */
package ui.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.FormBinding
import kotlinx.coroutines.launch

class StartButtonClick(
    private val formBinding: FormBinding,
    private val dialog: StarRatingDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        formBinding.tvIc5.isEnabled = false
        dialog.binding?.let {
            it.imIc3.isEnabled = false
            it.imIc4.isEnabled = false
            it.imIc5.isEnabled = false
            it.imIc6.isEnabled = false
            it.imOc1.isEnabled = false
        }
        // The coroutine is tied to the dialog's lifecycle and is cancelled with it; nothing here
        // re-enables the views.
        dialog.lifecycleScope.launch {
            dialog.predictRating()
        }
    }

}
