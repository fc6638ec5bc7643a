package app.foodinfo

import com.obmeren.ms.ad.AdListener2
import com.obmeren.ms.ui.foodinfo.FoodInfoDetailActivity

/** Leaves the food article once the back interstitial is over (closed or not shown). */
class BackAdCallback(private val activity: FoodInfoDetailActivity) : AdListener2() {
    override fun onFinish() {
        activity.finish()
    }

    override fun onClose() {
        activity.finish()
    }
}
