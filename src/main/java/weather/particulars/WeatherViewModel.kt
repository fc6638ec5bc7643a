package weather.particulars

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.obmeren.ms.network.news.entity.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The weather page's model: runs the cache read and the network request off the main thread in
 * the owner's scope; the callbacks come back on the main thread.
 */
class WeatherViewModel : WeatherParticularsViewModel() {

    fun loadLocalWeather(
        owner: LifecycleOwner,
        onInfo: (WeatherInfo) -> Unit,
        onLocalList: (ArrayList<WeatherInfo>) -> Unit,
        onNearbyList: (ArrayList<WeatherInfo>) -> Unit,
        onNoWeather: () -> Unit
    ) {
        owner.lifecycleScope.launch(Dispatchers.IO) {
            LocalWeatherCoroutine(this@WeatherViewModel, onNoWeather, onInfo, onLocalList, onNearbyList)
        }
    }

    fun requestWeather(
        owner: LifecycleOwner,
        onInfo: (WeatherInfo) -> Unit,
        onNewList: (ArrayList<WeatherInfo>) -> Unit,
        onList: (ArrayList<WeatherInfo>) -> Unit
    ) {
        // The request itself is WeatherParticularsViewModel's requestWeather (RequestWeatherContinuation).
        val model: WeatherParticularsViewModel = this
        owner.lifecycleScope.launch(Dispatchers.IO) {
            model.requestWeather(onInfo, onNewList, onList)
        }
    }
}
