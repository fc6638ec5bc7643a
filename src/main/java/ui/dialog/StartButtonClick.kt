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
        // Controls are disabled before prediction starts so repeated taps cannot change or restart
        // it.
        formBinding.labelFive.isEnabled = false
        dialog.binding?.let {
            it.iconThree.isEnabled = false
            it.iconFour.isEnabled = false
            it.iconFive.isEnabled = false
            it.iconSix.isEnabled = false
            it.iconSeven.isEnabled = false
        }
        // Runs in the dialog's lifecycle scope, so prediction is cancelled when that lifecycle
        // ends.
        dialog.lifecycleScope.launch {
            dialog.predictRating()
        }
    }

}
