/*
 * Builds and shows the evening weather notification once the base push checks pass. It takes
 * current weather from the cache or the network, fetches the forecast, and puts current conditions
 * first in the list the notification renders. Only when the keyguard is locked does it probe
 * coupons and news, in an order chosen by a stored setting. It passes flags for whichever one has
 * data, builds the notification on the main thread, then saves the push time under the strategy
 * id.
 */
package com.obmeren.ms.notify.impl

import android.app.KeyguardManager
import app.news.NewsCategory
import analytics.EventReport
import analytics.FirebaseConfig
import app.prinelor.PrineLor
import app.util2.Logger
import com.obmeren.ms.CTX
import com.obmeren.ms.network.entity.resp.PloyEntity
import com.obmeren.ms.network.news.entity.WeatherInfo
import com.obmeren.ms.notify.PushControl
import com.obmeren.ms.notify.item.WeatherEveningPush
import com.obmeren.ms.notify.model.PushType
import com.obmeren.ms.notify.model.Source
import com.obmeren.ms.ui.news.NewsRepository
import com.obmeren.ms.ui.weather.repository.WeatherRepository
import com.tencent.mmkv.MMKV
import com.obmeren.ms.network.entity.resp.CouponsItem
import coupons.CouponsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeatherEveningImpl : BaseImpl() {

    override suspend fun execute(source: Source, lastPushTime: Long): Pair<Boolean, PloyEntity?> {
        val pair = super.execute(source, lastPushTime)
        // A false result from the base checks is returned unchanged, so no weather is fetched.
        if (!pair.first) {
            return pair
        }

        // Without a strategy entity there is no channel or id to record, so the base pair is
        // returned as it is.
        val polyEntity = pair.second ?: return pair
        val weatherRepository = WeatherRepository()
        // Cached current weather is preferred, and the network is only queried on a cache miss.
        val weatherInfo = WeatherRepository.getCachedCurrentWeather() ?: weatherRepository.getCurWeatherFromNet()
        if (weatherInfo == null) {
            Logger.debug("weather null", PushControl.TAG)
            EventReport.reportEvent("Push_Weather_Evening_Fail")
            return false to polyEntity
        }

        val listWeatherIfno = arrayListOf<WeatherInfo>()
        val resultWeatherInfo = arrayListOf<WeatherInfo>()
        weatherRepository.getWeatherForecastFromNet(listWeatherIfno, resultWeatherInfo)
        // Current weather goes to index 0, so the list holds current conditions followed by the
        // forecast entries.
        resultWeatherInfo.add(0, weatherInfo)

        // A size of 1 means the forecast added nothing, so the push fails without showing.
        if (resultWeatherInfo.size < 2) {
            return false to polyEntity
        }

        var hasNews = false
        var hasCoupons = false
        val context = CTX.application

        // Any failure reading the keyguard counts as unlocked, which skips coupons and news
        // entirely.
        val isLocked = try {
            (context.getSystemService("keyguard") as KeyguardManager).isKeyguardLocked
        } catch (e: Exception) {
            false
        }

        // On the lock screen the push shows either coupons or news
        if (isLocked) {
            val couponsInfoList = arrayListOf<CouponsItem>()
            val showType = try {
                MMKV.defaultMMKV().d(0, "key_push_weather_evening_show_content")
            } catch (e: Exception) {
                e.printStackTrace()
                0  // Default
            }
            
            // A non-zero stored value puts coupons first. Zero, which is also the fallback on
            // error, tries news first when news is enabled and falls back to coupons otherwise. At
            // most one of hasNews and hasCoupons becomes true.
            if (showType != 0) {
                // 先优惠券再新闻
                CouponsRepository.getPushCouponsList(couponsInfoList, false, false)
                hasCoupons = couponsInfoList.isNotEmpty()
                if (!hasCoupons && FirebaseConfig.isShowNews()) {
                    hasNews = NewsRepository.getPushData(NewsCategory.PushSleep).isNotEmpty()
                }
            } else {
                // 先新闻再优惠券
                if (FirebaseConfig.isShowNews()) {
                    hasNews = NewsRepository.getPushData(NewsCategory.PushSleep).isNotEmpty()
                    if (!hasNews) {
                        CouponsRepository.getPushCouponsList(couponsInfoList, false, false)
                        hasCoupons = couponsInfoList.isNotEmpty()
                    }
                } else {
                    CouponsRepository.getPushCouponsList(couponsInfoList, false, false)
                    hasCoupons = couponsInfoList.isNotEmpty()
                }
            }
        }

        val location = PrineLor.getCurrentCityDisplayName()
        // The notification is built and shown on the main dispatcher, and the returned item is not
        // used afterwards.
        withContext(Dispatchers.Main) {
            val item = WeatherEveningPush(
                CTX.application,
                weatherInfo,
                resultWeatherInfo,
                location,
                hasNews,
                hasCoupons
            )
            item.showNotification(pushType, true, channelId(polyEntity), polyEntity)
            EventReport.reportFirebaseEvent(null, "Push_Weather_Evening_Success")
            item
        }
        // The push time is recorded only after the notification was shown.
        savePushTime(polyEntity.id)
        // Returns the base pair, whose first value is true at this point.
        return pair
    }

    override val pushType: PushType
        get() = PushType.WEATHER_EVENING

}
