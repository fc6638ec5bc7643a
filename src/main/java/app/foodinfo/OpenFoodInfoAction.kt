/*
 * Starts the food detail activity with the item and a source tag as extras, then runs the optional
 * onFinished callback.
 */
package app.foodinfo

import android.content.Context
import android.content.Intent
import com.obmeren.ms.network.entity.resp.FoodInfoItem
import com.obmeren.ms.ui.foodinfo.FoodInfoDetailActivity

class OpenFoodInfoAction(
    private val context: Context,
    private val item: FoodInfoItem,
    private val source: String,
    private val onFinished: (() -> Unit)?,
) : () -> Unit {

    override fun invoke() {
        Intent(
            context, FoodInfoDetailActivity::class.java
        ).apply {
            putExtra("key_food_item", item)
            putExtra("key_source", source)
            context.startActivity(this)
            // Runs right after startActivity returns, not when the detail screen closes; a null
            // callback is skipped.
            onFinished?.invoke()
        }
    }
}
