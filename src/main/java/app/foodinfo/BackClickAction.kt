/*
 * On a view click, hands the detail activity, the "Food_Details_Back" placement and a
 * BackAdCallback to AdControl.checkAndShowInter.
 */
package app.foodinfo

import android.view.View
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.ui.foodinfo.FoodInfoDetailActivity

class BackClickAction(private val activity: FoodInfoDetailActivity) : (View) -> Unit {
    override fun invoke(p1: View) {
        AdControl.checkAndShowInter(
            activity,
            "Food_Details_Back",
            BackAdCallback(activity)
        )
    }
}
