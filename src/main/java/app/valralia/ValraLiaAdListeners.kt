package app.valralia

import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdListener2

/**
 * Back on the loading/fail screen: the screen closes however the Is_012 interstitial ends.
 */
class BackExitAdListener(private val activity: ValraLiaActivity) : AdListener2() {
    override fun onAdFinished() {
        activity.finish()
    }

    override fun onClose() {
        activity.finish()
    }
}

/**
 * "Scan again" on the fail screen: once the Is_012 interstitial ends, the food entrance opens the
 * code scanner again; coin and banknote entrances go through routeEntrance (quota check, camera).
 */
class RescanAdListener(private val activity: ValraLiaActivity) : AdListener2() {
    override fun onAdFinished() {
        rescan()
    }

    override fun onClose() {
        rescan()
    }

    private fun rescan() {
        if (activity.fromPage == "entranceFoods") {
            ScanApp.instance.handleEntrance(activity, activity.fromPage)
            activity.finish()
        } else {
            ValraLiaActivity.routeEntrance(activity)
        }
    }
}
