/*
 * Back-press handler for WeatherParticularsActivity. When the launching intent's "from" extra is
 * not "Push", it asks AdControl to show the "Weather_Back" interstitial with an AdFailureHandler.
 * Otherwise it finishes the activity directly.
 */
package weather

import androidx.activity.OnBackPressedCallback
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.ui.weather.WeatherParticularsActivity

class BackPressedCallbackHandler(private val activity: WeatherParticularsActivity) :
    (OnBackPressedCallback) -> Unit {
    override fun invoke(cb: OnBackPressedCallback) {
        // A missing intent or extra becomes "", so that case takes the ad path.
        val from = activity.intent?.getStringExtra("from") ?: ""
        if (from != "Push") {
            AdControl.showInterAd(
                activity,
                "Weather_Back",
                AdFailureHandler(activity)
            )
        } else {
            activity.finish()
        }
    }
}
