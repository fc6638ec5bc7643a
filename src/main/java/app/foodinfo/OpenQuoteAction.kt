/*
 * Click handler that parses the food item's quote string as a URI and opens it with an ACTION_VIEW
 * intent from the detail activity.
 */
package app.foodinfo

import android.content.Intent
import android.net.Uri
import android.view.View
import com.obmeren.ms.network.entity.resp.FoodInfoItem
import com.obmeren.ms.ui.foodinfo.FoodInfoDetailActivity

class OpenQuoteAction(
    private val item: FoodInfoItem,
    private val activity: FoodInfoDetailActivity,
) : (View) -> Unit {
    override fun invoke(it: View) {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(item.quote)
            activity.startActivity(this)
        }
    }
}
