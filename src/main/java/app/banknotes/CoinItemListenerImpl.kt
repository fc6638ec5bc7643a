/*
 * Handles item actions from SelectImageAdapter for the scanner fragment: a click opens an image
 * preview over all selected paths at the tapped position, and a delete refreshes the fragment's
 * count labels.
 */
package app.banknotes

import app.tracking.ActivityStackManager
import com.obmeren.ms.ui.previewimg.PreviewImgActivity
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesFragment2
import com.obmeren.ms.ui.galrito.SelectImageAdapter

class CoinItemListenerImpl(private val fragment: ScanBanknotesFragment2) : SelectImageAdapter.OnItemActionListener {
    override fun onItemClick(position: Int, itemBean: SelectImageAdapter.SelectItem) {
        // Nothing opens when no activity is current.
        ActivityStackManager.getCurrentActivity()?.let {
            PreviewImgActivity.Launcher.start(
                it,
                position,
                fragment.selectAdapter?.getSelectedPaths()
            )
        }
    }

    override fun onDelete() {
        fragment.updateCountLabels()
    }
}
