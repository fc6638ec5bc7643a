/*
 * Click handler that removes the chosen logo image from the business edit dialog. It clears the
 * picked URI and the stored path, hides the selected-image group, shows the add button again, and
 * then recomputes whether Save is enabled.
 */
package app.businesscard2

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import app.binding.DetailPanelBinding

class ClearSelectionHandler(
    private val dialog: BusinessEditDialog,
    private val binding: DetailPanelBinding
) : (android.view.View) -> Unit {

    override fun invoke(view: View) {
        dialog.selectedImageUri = null
        dialog.imagePath = ""
        val groupSelect : Group = binding.groupSelect
        groupSelect.isVisible = false
        binding.ivAdd.isVisible = true
        val count: Int = dialog.inputViews.count {
            (!it.text.isNullOrBlank())
        }
        // With exactly one content type, Save stays enabled even when every input is blank (count
        // 0).
        dialog.setSaveEnabled(count > 0 || dialog.contentTypes.size == 1)
    }
}
