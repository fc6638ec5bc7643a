/*
 * Loads and stores weather data for the weather screens. Network calls build their requests from
 * the current city and coordinates and run on the IO dispatcher. Results are kept in MMKV
 * key-value storage. The companion reads that storage back: the current and previous current
 * entries as Gson JSON, the timezone offset, and the indexed today and upcoming-day lists, with
 * the stored offset applied to each entry through setInfo. getWeatherForecastFromNet first fills
 * the caller's lists from cache and returns early while that cache is fresh. Otherwise it fetches
 * the forecast and rewrites the cached lists, timestamp, city and current entries.
 */
package com.obmeren.ms.ui.weather.repository

import android.text.TextUtils
import app.prinelor.PrineLor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.error.NewsApiHolder
import app.weather.weatherCurrentCoroutine
import app.weather.weatherDetailCoroutine
import app.ads.GsonHolder
import app.util2.DateUtils
import app.util2.Logger
import app.util2.Preferences
import com.google.gson.reflect.TypeToken
import com.obmeren.ms.network.news.entity.WeatherCurrentReq
import com.obmeren.ms.network.news.entity.WeatherDetailReq
import com.obmeren.ms.network.news.entity.WeatherInfo
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeatherRepository {

    /**
     * Freshness window for the cached forecast: 2 × 60 × 60 × 1000 = 7,200,000 ms, or two hours.
     */
    val cacheTimeoutMillis: Int = 2 * 60 * 60 * 1000

    // The cache reads, also callable on an instance.
    fun getCachedCurrentWeather(): WeatherInfo? = Companion.getCachedCurrentWeather()
    fun getCachedLastWeather(): WeatherInfo? = Companion.getCachedLastWeather()
    fun loadCachedWeatherLists(todayList: ArrayList<WeatherInfo>, nextList: ArrayList<WeatherInfo>) = Companion.loadCachedWeatherLists(todayList, nextList)

    /** The cached days to come, headed by the cached current weather as today (as the weather page shows them). */
    class LatestCache(val future: List<WeatherInfo>)

    /** Null when no daily forecast is cached. */
    fun getLatestCache(): LatestCache? {
        val todayList = ArrayList<WeatherInfo>()
        val nextList = ArrayList<WeatherInfo>()
        loadCachedWeatherLists(todayList, nextList)
        // With no upcoming days cached, there is nothing to show, even if a current entry exists.
        if (nextList.isEmpty()) return null
        // The current entry becomes element 0, so three cached days plus a cached current give a
        // list of four.
        getCachedCurrentWeather()?.let { nextList.add(0, it) }
        return LatestCache(nextList)
    }

    /**
     * The cache reads live here so callers can use them without an instance.
     */
    companion object {
        private const val TAG = "WeatherRepository"

        // === 获取当前温度 ===
        fun getCachedCurrentWeather(): WeatherInfo? {
            // The outer Throwable catch also covers failures inside setInfo, so this method
            // returns null instead of throwing.
            var result: WeatherInfo? = null
            try {
                val info = try {
                    var jsonStr = ""
                    try {
                        // Falls back to the default MMKV instance when Preferences holds none.
                        val mmkv = Preferences.mmkv ?: MMKV.defaultMMKV()
                        val value = mmkv.decodeString("mm_key_cache_weather_current")
                        if (value != null) {
                            jsonStr = value
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // A missing key leaves jsonStr empty. Malformed JSON is caught below and
                    // turned into null.
                    GsonHolder.getGson().fromJson(jsonStr, WeatherInfo::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // Applies the stored offset every time, because the offset is kept under its own
                // key rather than inside the JSON.
                info?.setInfo(getTimezoneOffset())
                result = info
            } catch (e: Throwable) {
                // 读取失败时返回 null
            }
            return result
        }

        // 获取本地缓存中最后一次天气数据
        fun getCachedLastWeather(): WeatherInfo? {
            // Same read as getCachedCurrentWeather but for the previous current entry. There is no
            // outer catch here, so an exception from setInfo propagates to the caller.
            val info = try {
                var jsonStr = ""
                try {
                    val mmkv = Preferences.mmkv ?: MMKV.defaultMMKV()
                    val value = mmkv.decodeString("mm_key_cache_weather_last")
                    if (value != null) {
                        jsonStr = value
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                GsonHolder.getGson().fromJson(jsonStr, WeatherInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            info?.setInfo(getTimezoneOffset())
            return info
        }

        // === 获取当前温度时区偏移量 ===
        fun getTimezoneOffset(): Int {
            // Both network methods write this key, so the value comes from whichever fetch
            // succeeded last. Read failures give 0.
            return try {
                val mmkv = Preferences.mmkv ?: MMKV.defaultMMKV()
                mmkv.decodeInt("mm_key_weather_current_timezone_offset")
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }

        fun getLastCacheTime(): Long {
            return try {
                // Reads the default instance directly, matching where getWeatherForecastFromNet
                // writes this timestamp.
                val mmkv = MMKV.defaultMMKV()
                mmkv.decodeLong("weather_last_cache_time")
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
        }

        // === 获取缓存天气预报 ===
        fun loadCachedWeatherLists(
            todayList: ArrayList<WeatherInfo>,
            nextList: ArrayList<WeatherInfo>
        ) {
            // 今日天气
            val t = ArrayList<WeatherInfo>()
            try {
                // Each list is stored as a count under the "_array_index" key plus one JSON entry
                // per index. A count of 0 yields no entries.
                val count = Preferences.getInt("mm_key_cache_weather_today_array_index", false)
                for (i in 0 until count) {
                    val json = Preferences.getString("mm_key_cache_weather_today$i", false)
                    // Empty slots are skipped, so the list can be shorter than the count.
                    if (!TextUtils.isEmpty(json)) {
                        val gson = GsonHolder.getGson()
                        t.add(gson.fromJson(json, object : TypeToken<WeatherInfo>() {}.type))
                    }
                }
            } catch (e: Exception) {
                // An exception mid-loop keeps the entries parsed before it, since t is only copied
                // afterwards.
                e.printStackTrace()
            }
            // Appends without clearing, so callers pass empty lists or get duplicates.
            todayList.addAll(t)

            // 后续天气
            val n = ArrayList<WeatherInfo>()
            try {
                val count = Preferences.getInt("mm_key_cache_weather_next" + "_array_index", false)
                for (i in 0 until count) {
                    val json = Preferences.getString("mm_key_cache_weather_next$i", false)
                    if (!TextUtils.isEmpty(json)) {
                        val gson = GsonHolder.getGson()
                        n.add(gson.fromJson(json, object : TypeToken<WeatherInfo>() {}.type))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            nextList.addAll(n)
            // The offset is read once and applied to both lists after loading.
            val offset = getTimezoneOffset()
            todayList.forEach { it.setInfo(offset) }
            nextList.forEach { it.setInfo(offset) }

        }
    }

    /**
     * 调用Current接口获取当前天气数据
     */
    suspend fun getCurWeatherFromNet(): WeatherInfo? {
        // The ASCII city name goes into the request. The cache comparison in
        // getWeatherForecastFromNet uses getCurrentCityName instead.
        val cityName = PrineLor.getCurrentCityNameASCII()
        val coords = PrineLor.getCurrentCoordinates().let { (lng, lat) -> Pair(lat, lng) } // (lat, lon): getCurrentCoordinates gives (lng, lat)
        val req = WeatherCurrentReq(
            name = cityName,
            lat = coords.first.toDouble(),
            lon = coords.second.toDouble()
        )
        // tryResult wraps the call into a result holding either data or error. Both fields are
        // checked below.
        val repsone = withContext(Dispatchers.IO) {
            NewsApiHolder.instance.tryResult { weatherCurrentCoroutine(req) }
        }
        val resp = repsone.data
        val error = repsone.error
        // 成功
        if (error == null && resp != null) {
            val weatherCurrentData = resp.data
            if (weatherCurrentData != null) {
                // A response without a current block falls through to the null return.
                weatherCurrentData.current?.let {
                    Logger.debug("weatherPush getCurWeatherFromNet Suc $weatherCurrentData", TAG)

                    // 当前温度的时区偏移量：weatherCurrentData.timezone
                    val timeZoneOffset = weatherCurrentData.timezone
                    try {
                        val mmkv = Preferences.mmkv ?: MMKV.defaultMMKV()
                        // Saved so later cache reads apply the same offset that is set on the
                        // returned entry.
                        mmkv.encode("mm_key_weather_current_timezone_offset", timeZoneOffset)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    it.setInfo(weatherCurrentData.timezone)
                    // The returned entry is not written to the cache here.
                    return it
                }
            }
            Logger.debug("weatherPush getCurWeatherFromNet data is null", TAG)
            return null
        } else {
            // 失败
            Logger.debug("weatherPush getCurWeatherFromNet Fail $error", TAG)
            // The raw response is logged even when error is null but the body was missing.
            FirebaseCrashlytics.getInstance().log("weather response json: $resp")
            if (error != null) {
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        }
        return null
    }

    /**
     * 调用Forecast接口获取最新天气预报
     */
    suspend fun getWeatherForecastFromNet(
        todayList: ArrayList<WeatherInfo>,
        nextList: ArrayList<WeatherInfo>
    ) {

        // The caller's lists are filled from cache first. They keep these entries if the fetch
        // fails or returns no data.
        loadCachedWeatherLists(todayList, nextList)
        // 使用本地缓存
        if (getCachedLastWeather() != null && todayList.isNotEmpty() && nextList.isNotEmpty()) {
            val cityName = PrineLor.getCurrentCityName()
            val lastCacheCity = try {
                val mmkv = MMKV.defaultMMKV()
                mmkv.decodeString("weather_last_cache_city_name") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // Compares against the non-ASCII city name saved on the last successful fetch. A city
            // change always forces a fetch.
            if (cityName == lastCacheCity) {
                //判断是否为同一天
                val isSameDay = DateUtils.isSameDay(System.currentTimeMillis(), getLastCacheTime())
                if (isSameDay) {
                    // Example: cached at 09:00, now 10:30, gives 5,400,000 ms, which is under
                    // 7,200,000, so the cache is used. At 11:30 it gives 9,000,000 and a fetch
                    // follows. A cache from the previous day is refetched whatever its age.
                    val offsetTime = (System.currentTimeMillis() - getLastCacheTime())
                    if (offsetTime < cacheTimeoutMillis) {
                        return
                    }
                }
            }
        }

        val cityNameAscii = PrineLor.getCurrentCityNameASCII()
        val coords = PrineLor.getCurrentCoordinates().let { (lng, lat) -> Pair(lat, lng) } // (lat, lon): getCurrentCoordinates gives (lng, lat)
        Logger.error("$cityNameAscii" + " " + coords.first.toString() + " " + coords.second, TAG)
        val req = WeatherDetailReq(
            name = cityNameAscii,
            lat = coords.first.toDouble(),
            lon = coords.second.toDouble(),
        )
        val repsone = withContext(Dispatchers.IO) {
            NewsApiHolder.instance.tryResult { weatherDetailCoroutine(req) }
        }
        val resp = repsone.data
        val error = repsone.error
        // On failure the lists keep the cached entries loaded at the start.
        if (error != null || resp == null) {
            Logger.error("getWeatherForcastFromNet Fail $error", TAG)

            FirebaseCrashlytics.getInstance().log("Forcast weather response json: $resp")
            if (error != null) {
                FirebaseCrashlytics.getInstance().recordException(error)
            }

        } else {
            resp.data?.detail?.let { weather ->
                val currentTime = System.currentTimeMillis()
                try {
                    val mmkv = MMKV.defaultMMKV()
                    // Time and city are recorded before the lists are saved. Together they decide
                    // whether the next call skips the network.
                    mmkv.encode("weather_last_cache_time", currentTime)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val cityName = PrineLor.getCurrentCityName()
                try {
                    val mmkv = MMKV.defaultMMKV()
                    mmkv.encode("weather_last_cache_city_name", cityName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                Logger.debug("getWeatherForcastFromNet Suc $weather", TAG)
                // 预测天气的时区偏移量：weather.timezone
                Preferences.putInt(weather.timezone, "mm_key_weather_current_timezone_offset", false)
                // Read before the new current entry is written, so it holds the previous fetch's
                // value. That value is then saved as the last entry.
                val curWeatherInfo = getCachedCurrentWeather()
                weather.current?.run {
                    Preferences.putObject(this, "mm_key_cache_weather_current", false)
                }
                curWeatherInfo?.run {
                    // The last entry is written here only when a current entry already existed,
                    // and the cache path above requires it.
                    Preferences.putObject(this, "mm_key_cache_weather_last", false)
                }

                // 今天天气,只取 8 个
                weather.todayList?.let { l ->
                    if (l.isNotEmpty()) {
                        // The list is cleared only when the server sends entries. An empty or null
                        // today list leaves the cached entries in place.
                        todayList.clear()
                        // Caps at 8 entries. Nulls are filtered after taking, so 8 taken with one
                        // null stores 7.
                        val take = minOf(8, l.size)
                        if (take > 0) {
                            todayList.addAll(l.take(take).filterNotNull())
                            Preferences.putList("mm_key_cache_weather_today", todayList)
                        }
                    }
                }

                // 取5天的
                weather.nextList?.let { l ->
                    nextList.clear()
                    // Unlike todayList, nextList is cleared even for an empty server list, and
                    // nothing is stored then. Example: 10 days received gives 5 kept.
                    val take = minOf(5, l.size)
                    if (take > 0) {
                        nextList.addAll(l.take(take).filterNotNull())
                        Logger.debug("getWeatherForcastFromNet Suc Local news weather nextList = $nextList", TAG)
                        Preferences.putList("mm_key_cache_weather_next", nextList)
                    }
                }
                // 设置 todayList 时区
                todayList.forEach { it.setInfo(weather.timezone) }
                // 设置 nextList 时区
                nextList.forEach { it?.setInfo(weather.timezone) }
            }
        }
    }
}
