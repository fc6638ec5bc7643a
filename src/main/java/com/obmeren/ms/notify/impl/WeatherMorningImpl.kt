/*
 * Builds and posts the morning weather notification once the base gate allows a push and a ploy
 * exists. It fetches current weather from the network, or from cache if that gives null, then
 * fills the forecast lists and lays out a detached hourly line chart on the main thread. The chart
 * is snapshot to a scaled bitmap on the IO dispatcher. On a locked screen it also decides whether
 * the notification flags coupons or news. NewsPushData push info then selects between the two
 * notification classes, and the push time is saved last.
 */
package com.obmeren.ms.notify.impl

import app.news.NewsPushData
import app.news.NewsCategory
import com.blankj.utilcode.util.SizeUtils
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import analytics.EventReport
import analytics.FirebaseConfig
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.CTX
import com.obmeren.ms.network.entity.resp.PloyEntity
import com.obmeren.ms.network.entity.resp.CouponsItem
import com.obmeren.ms.network.news.entity.WeatherInfo
import com.obmeren.ms.notify.PushControl
import com.obmeren.ms.notify.item.WeatherMorningNoNewsPush
import com.obmeren.ms.notify.item.WeatherMorningPush
import com.obmeren.ms.notify.model.PushType
import com.obmeren.ms.notify.model.Source
import com.obmeren.ms.ui.news.NewsRepository
import com.obmeren.ms.ui.weather.repository.WeatherRepository
import com.obmeren.ms.ui.weather.widget.WeatherLineChartView
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import coupons.CouponsRepository
import util.ScreenUtils
import app.prinelor.PrineLor
import app.util2.BitmapUtils
import app.util2.DpUtils
import app.util2.Logger

class WeatherMorningImpl: BaseImpl() {

    override suspend fun execute(source: Source,lastPushTime: Long): Pair<Boolean,PloyEntity?> {
        // BaseImpl decides whether a push may go out; a refusal is passed back unchanged, with no
        // weather fetch and no saved push time.
        val (canSend, ploy) = super.execute(source, lastPushTime)
        if (!canSend){
            return Pair(canSend, ploy)
        }
        // A null ploy returns with canSend still true but shows nothing, since ploy supplies the
        // channel id and the id passed to savePushTime.
        ploy?:return Pair(canSend, ploy)
        val repository = WeatherRepository()
        val nowWeather = repository.getCurWeatherFromNet() ?: repository.getCachedCurrentWeather()
        // Only when both network and cache give null is the failure event reported and false
        // returned.
        if (nowWeather == null){
            Logger.debug("weather null",PushControl.TAG)
            EventReport.reportEvent("Push_Weather_Morning_Fail")
            return Pair(false, ploy)
        }

        val hourList = ArrayList<WeatherInfo>()
        val daysList = ArrayList<WeatherInfo>()
        // Both lists are filled in place by the repository; only hourList is later handed to the
        // chart.
        repository.getWeatherForecastFromNet(hourList, daysList)

        // This single value picks both the chart height below and whether WeatherMorningNoNewsPush
        // or WeatherMorningPush is built.
        val info = NewsPushData.getPushInfo()
        // Inflating and laying out views runs on the main thread; the chart view itself, not a
        // bitmap, is returned from this block.
        val bitmapLineChart = withContext(Dispatchers.Main){
            val view = LayoutInflater.from(CTX.getApp()).inflate(
                R.layout.layout_push_weather_hour, null,
                false
            )

            val weatherLineChart =
                view.findViewById<WeatherLineChartView>(R.id.weather_line_chart)
            val width = weatherLineChart.width
            val height = weatherLineChart.height

            weatherLineChart.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )

            // The view is never attached to a window, so layout is called by hand with the screen
            // width to give captureView real bounds.
            val viewWidth = ScreenUtils.getScreenWidth()
            // The layout height depends on push info: 160dp without it, SizeUtils.dp2px(125f) with it.
            weatherLineChart.layout(0, 0, viewWidth,
                if (info == null){
                    DpUtils.dpToPx(weatherLineChart, 160)
                }else{
                    SizeUtils.dp2px(125f)
                })
            weatherLineChart.updateData(hourList,false)
            weatherLineChart
        }

        // A fixed 300 ms pause sits between updating the chart data and capturing it.
        delay(300)

        val bitmap = withContext(Dispatchers.IO) {
            if (bitmapLineChart == null) return@withContext null
            // captureView may yield null; the let calls below keep a null as null instead of
            // scaling it.
            var lineChartShot = BitmapUtils.captureView(bitmapLineChart)
            // On Android 12 (S) the snapshot is scaled to SizeUtils.dp2px(200f) square; all other versions
            // use SizeUtils.dp2px(300f).
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
                lineChartShot = lineChartShot?.let{ BitmapUtils.scaleToFit(it, SizeUtils.dp2px(200f), SizeUtils.dp2px(200f)) }
            }else{
                lineChartShot = lineChartShot?.let{ BitmapUtils.scaleToFit(it, SizeUtils.dp2px(300f), SizeUtils.dp2px(300f)) }
            }
            return@withContext lineChartShot
        }
        // Both flags start false and stay false when the screen is unlocked, so the notification
        // then carries neither coupons nor news.
        val isHasNews = Ref.BooleanRef()
        val isCoupons = Ref.BooleanRef()
        // If the keyguard query throws, isLocked keeps this false default.
        var isLocked = false
        try {
            val keyguardManager =
                CTX.getApp().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            isLocked = keyguardManager.isKeyguardLocked
        }catch (e: Exception){
            // treated as unlocked
        }
        if (isLocked){
            val news = mutableListOf<CouponsItem>()
            var isShowNews = false
            try {
                // A nonzero result selects the coupon-first order below; zero or an exception
                // keeps the news-first order.
                isShowNews = MMKV.defaultMMKV().d(0, "key_push_weather_morning_show_content") != 0
            }catch (e : Exception){
                e.printStackTrace()
            }
            if(isShowNews){
                // The list is filled in place, and isCoupons is true only if at least one item was
                // added.
                CouponsRepository.getPushCouponsList(news, false, false)
                isCoupons.element = news.isNotEmpty()
                // no coupons: fall back to news
                if (!isCoupons.element && FirebaseConfig.isShowNews()){
                    val newsInfo = NewsRepository.getPushData(NewsCategory.PushWakeUp)
                    isHasNews.element = newsInfo.isNotEmpty()
                }
            }else{
                // News is tried first only while FirebaseConfig allows it; otherwise coupons are
                // the sole option.
                if (FirebaseConfig.isShowNews()){
                    val newsInfo = NewsRepository.getPushData(NewsCategory.PushWakeUp)
                    isHasNews.element = newsInfo.isNotEmpty()
                    // no news: fall back to coupons
                    if (!isHasNews.element){
                        CouponsRepository.getPushCouponsList(news, false, false)
                        isCoupons.element = news.isNotEmpty()
                    }
                }else{
                    CouponsRepository.getPushCouponsList(news, false, false)
                    isCoupons.element = news.isNotEmpty()
                }
            }
        }

        if(info == null){
            withContext(Dispatchers.Main){
                WeatherMorningNoNewsPush(
                    CTX.getApp(),
                    nowWeather,
                    bitmap,
                    isHasNews.element,
                    isCoupons.element
                ).apply {
                    showNotification(this@WeatherMorningImpl.pushType,true, channelId(ploy), ploy)
                    EventReport.reportFirebaseEvent(null, "Push_Weather_Morning_Success")
                }
            }
        }else{
            // The city name is read before switching to the main thread and is used only by the
            // variant that has push info.
            val cityName = PrineLor.getCurrentCityDisplayName()
            withContext(Dispatchers.Main) {
                WeatherMorningPush(
                    CTX.getApp(),
                    nowWeather,
                    bitmap,
                    cityName,
                    info,
                    isHasNews.element,
                    isCoupons.element,
                ).apply {
                    showNotification(this@WeatherMorningImpl.pushType,true, channelId(ploy), ploy)
                    EventReport.reportFirebaseEvent(
                        null,
                        "Push_Weather_Morning_Success"
                    )
                }
            }
        }
        // Reached only after a notification was posted, so every early return leaves the last push
        // time unchanged.
        savePushTime(ploy.id)
        return Pair(canSend, ploy)
    }

    /**
     * Both showNotification calls pass this type through this@WeatherMorningImpl.
     */
    override val pushType: PushType
        get() = PushType.WEATHER_MORNING
}
