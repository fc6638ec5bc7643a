/*
 * Reads cached weather through the view model's repository and feeds it to callbacks: the current
 * entry, the local list, and the nearby list with the current entry put first.
 */
package weather.particulars

import com.obmeren.ms.network.news.entity.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LocalWeatherCoroutine(viewModel: WeatherViewModel, onNoWeather: () -> Unit, onInfo : (WeatherInfo) -> Unit, onLocalList : (ArrayList<WeatherInfo>) -> Unit,onNearbyList: (ArrayList<WeatherInfo>) -> Unit){
    //先读取本地缓存
    var currentInfo: WeatherInfo? = null
    var localData = arrayListOf<WeatherInfo>()
    var nearbyData = arrayListOf<WeatherInfo>()

    viewModel.repository.value.getCachedCurrentWeather()?.let { cachedData ->
        currentInfo = cachedData
        withContext(Dispatchers.Main){
            onInfo(cachedData)
        }
    }

    viewModel.repository.value.loadCachedWeatherLists(localData, nearbyData)

    if (localData.isNotEmpty()) {
        withContext(Dispatchers.Main){
            onLocalList(localData)
        }
    }else{
        // Unlike the other callbacks, this one runs on the caller's dispatcher, not Main.
        onNoWeather()
    }

    if (nearbyData.isNotEmpty()) {
        // With current A and nearby [B, C], the callback gets [A, B, C]; an empty nearby list
        // sends nothing.
        currentInfo?.let {
            // 添加到第一个位置
            nearbyData.add(0, it)
        }

        withContext(Dispatchers.Main){
            onNearbyList(nearbyData)
        }
    }
}
