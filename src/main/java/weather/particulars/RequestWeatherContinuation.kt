/*
 * Fetches forecast lists from the repository on the calling dispatcher. Then, on the main thread,
 * it passes the cached current weather, the new list and the old list to their callbacks in that
 * order, skipping any value that is null or empty.
 */
package weather.particulars

import com.obmeren.ms.network.news.entity.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WeatherParticularsViewModel.requestWeather(
    onInfoLoaded: (WeatherInfo) -> Unit,
    onNewListLoaded: (ArrayList<WeatherInfo>) -> Unit,
    onListLoaded: (ArrayList<WeatherInfo>) -> Unit
) {
    var currentInfo: WeatherInfo? = null
    val newWeatherList = ArrayList<WeatherInfo>()
    val oldWeatherList = ArrayList<WeatherInfo>()
    // Both lists start empty and are only checked after this call, so any entries they hold come
    // from it.
    repository.value.getWeatherForecastFromNet(newWeatherList, oldWeatherList)
    currentInfo = repository.value.getCachedCurrentWeather()
    currentInfo?.let {
        withContext(Dispatchers.Main) {
            onInfoLoaded(it)
        }
    }
    if (newWeatherList.isNotEmpty()) {
        withContext(Dispatchers.Main) {
            onNewListLoaded(newWeatherList)
        }
    }
    if (oldWeatherList.isNotEmpty()) {
        currentInfo?.let {
            // The cached current weather, when present, goes first in the old list before the list
            // is handed over.
            oldWeatherList.add(0, it)
        }
        withContext(Dispatchers.Main) {
            onListLoaded(oldWeatherList)
        }
    }
}
