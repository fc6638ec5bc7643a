package weather

import com.obmeren.ms.ad.AdListener2
import com.obmeren.ms.ui.weather.WeatherParticularsActivity

/** Closes the weather page once the back interstitial is closed or could not be shown. */
class AdFailureHandler(private val activity: WeatherParticularsActivity) : AdListener2() {
    override fun onShowFailed() {
        activity.finish()
    }

    override fun onClose() {
        activity.finish()
    }
}
