/*
 * Fills the alarm weather view from the cached current weather, with no network call. It returns
 * early when nothing is cached. Otherwise it switches to the main dispatcher so the view updates
 * happen on the UI thread.
 */
package ui.components

import app.prinelor.PrineLor
import com.obmeren.ms.ui.weather.repository.WeatherRepository
import com.obmeren.ms.ui.widget.AlarmWeatherView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalWeatherRefresh(private val view: AlarmWeatherView) {

    suspend fun refresh() {
        // With no cached weather, the views keep whatever they showed before.
        val now = WeatherRepository.getCachedCurrentWeather() ?: return
        withContext(Dispatchers.Main) {


            val icon = now.resId
            // A resource id of 0 is skipped, so the previous icon stays instead of
            // setImageResource being called with 0.
            if (icon != 0) {
                view.binding.imCamera.setImageResource(icon)
            }

            view.binding.barcodeImage.setImageResource(now.bgHeader)


            view.binding.iosTvActivate.text = now.main?.getRangTempDes("~")

            view.binding.iosTvPrivacy.text = now.weather?.getMainDesc(view.context)

            view.binding.iosTvContinue.text = PrineLor.getCurrentCityDisplayName()
        }
    }
}
