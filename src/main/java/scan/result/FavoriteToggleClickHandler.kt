/*
 * A click handler that flips the favorite flag on the activity's barcode, saves the change and
 * updates the favorite icon. It does nothing beyond logging when the barcode is null.
 */
package scan.result

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.obmeren.ms.ui.result.CreateResultActivity
import com.obmeren.ms.db.DataDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavoriteToggleClickHandler(
    private val activity: CreateResultActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.logClassifyEvent("cj_cjjgy_sc_dj")

        val barcode = activity.barcode
        if (barcode != null) {
            barcode.isFavorite = !barcode.isFavorite
            // The save runs on the IO dispatcher, and the icon update on the next line does not
            // wait for it.
            activity.lifecycleScope.launch(Dispatchers.IO) { DataDatabase.getInstance().getBarcodeDao().save(barcode) }
            activity.updateFavoriteIcon(barcode.isFavorite)
        }
    }

}
