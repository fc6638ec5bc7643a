package app.businesscard

import android.app.Activity
import com.obmeren.ms.ad.AdListener2

/** Leaves the business card screen once its back interstitial is over (closed or not shown). */
class FinishAdCallback(private val activity: Activity) : AdListener2() {
    override fun onFinish() {
        activity.finish()
    }

    override fun onClose() {
        activity.finish()
    }
}
