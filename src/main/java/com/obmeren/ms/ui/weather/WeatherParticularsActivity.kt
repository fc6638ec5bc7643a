/*
 * Shows a full weather screen: current conditions, an hourly chart, a daily list, an optional news
 * feed, a banner ad and a native ad. requestWeatherData asks the view model for local data first
 * and falls back to fetchWeather. Either path returns results through the three bind methods.
 * Event-bus observers set up in initViews re-run the request when a location or weather event
 * arrives. Scrolling fades in the toolbar background and re-checks whether the native ad slot is
 * on screen, using the slot view's tag to remember that an ad was already requested.
 */
package com.obmeren.ms.ui.weather

import weather.BackPressedAction
import weather.BackPressedCallbackHandler
import weather.LocationPermissionAction
import weather.ShowPopupAction
import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdType
import com.obmeren.ms.ad.AdListener2
import analytics.EventReport
import analytics.FirebaseConfig
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.doOnAttach
import androidx.core.view.doOnPreDraw
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.healthapplines.scanner.ai.R
import com.healthapplines.scanner.ai.databinding.ActivityWeatherParticularsBinding
import com.obmeren.ms.CTX
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.network.news.entity.WeatherInfo
import com.obmeren.ms.ui.news.widget.WeatherNewsView
import com.obmeren.ms.ui.weather.model.City
import com.obmeren.ms.ui.weather.model.WeatherWeeklyInfo
import decoration.WeeklyDividerDecoration
import ui.weather.dialog.LocationChooseDialog
import app.location.event.LocationChooseCallbackEvent
import app.location.event.LocationChooseEvent
import app.location.event.LocationEvent
import app.location.event.WeatherEvent
import evranix.EventBusCore
import evranix.EventBusStore
import app.ui.insets.DimensionUtils
import app.util2.WindowInsetsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prinelor.PrineLor
import poly.ad.model.Platform
import app.util2.Preferences
import util.DrawableUtils
import statusbar.StatusBarHelper
import app.ui.view.setOnDebounceClickListener
import weather.particulars.WeatherViewModel

class WeatherParticularsActivity : BaseActivity() {
    lateinit var binding: ActivityWeatherParticularsBinding
    /**
     * Set only at the end of bindCurrentWeather, so it stays null until the first current-weather
     * result has been bound.
     */
    var curWeatherInfo: WeatherInfo? = null
    var dataCache: LocationChooseDialog? = null
    var useNewsStyle = false
    /**
     * Replaced by the selectCity of each LocationChooseCallbackEvent.
     */
    var city: City? = null
    /**
     * Holds element 1 of the daily list, the same entry shown in the tomorrow fields, and is only
     * set when that list has at least two entries.
     */
    var todayWeather: WeatherInfo? = null

    private val weatherViewModel = WeatherViewModel()

    /**
     * One adapter instance is reused, so every weekly bind replaces its rows through setList
     * instead of creating a new adapter.
     */
    val weeklyAdapter: WeeklyForecastAdapter by lazy { WeeklyForecastAdapter() }
    /**
     * Registered in onCreate, which meets the Activity Result API rule that launchers be
     * registered before the activity is started.
     */
    lateinit var requestLocationPermissionLauncher: ActivityResultLauncher<String>

    companion object {
        private const val defaultIndex = 0

        // The weather view model's callbacks (weather/*Callback) hand their results here.
        fun updateWeatherInfo(activity: WeatherParticularsActivity, info: WeatherInfo) = activity.bindCurrentWeather(info)

        // The cast is unchecked because of type erasure, so a list holding other element types
        // fails only when an element is later read as WeatherInfo.
        @Suppress("UNCHECKED_CAST")
        fun updateForecastList(activity: WeatherParticularsActivity, list: ArrayList<*>) = activity.bindHourlyForecast(list as ArrayList<WeatherInfo>)

        @Suppress("UNCHECKED_CAST")
        fun updateDailyList(activity: WeatherParticularsActivity, list: ArrayList<*>) = activity.bindWeeklyForecast(list as ArrayList<WeatherInfo>)
    }
    /**
     * Registers four event-bus observers against this activity, each with Lifecycle.State.CREATED
     * and the immediate main dispatcher.
     */
    override fun initViews() {
        (EventBusStore.getCore() as EventBusCore).observeEvent(this, LocationEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate) { locationEvent: LocationEvent ->
            if (locationEvent.code == 0) {
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.tvLocation.text = PrineLor.getCurrentCityDisplayName()
                    requestWeatherData()
                }
            }
        }
        (EventBusStore.getCore() as EventBusCore).observeEvent(this, LocationChooseEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate) { chooseEvent: LocationChooseEvent ->
            lifecycleScope.launch(Dispatchers.Main) {
                CityDialogCoroutine(this@WeatherParticularsActivity, chooseEvent).run()
            }
        }
        (EventBusStore.getCore() as EventBusCore).observeEvent(this, LocationChooseCallbackEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate) { callbackEvent: LocationChooseCallbackEvent ->
            city = callbackEvent.selectCity
            // A manually chosen city replaces the GPS location
            Preferences.putObject(null, "mm_key_gps_location_city", false)
            lifecycleScope.launch(Dispatchers.Main) {
                WeatherNewsCoroutine(callbackEvent, this@WeatherParticularsActivity).run()
            }
        }
        (EventBusStore.getCore() as EventBusCore).observeEvent(this, WeatherEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate) { _: WeatherEvent ->
            requestWeatherData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        WindowInsetsUtils.transparentStatusBar(this)
        super.onCreate(savedInstanceState)
        binding = ActivityWeatherParticularsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarHelper.setStatusBarLightMode(this, false)
        val weatherBg = binding.clWeatherBg
        // Keep the header content below the status bar and the 48dp toolbar
        weatherBg.doOnAttach {
            val statusBarHeight = WindowInsetsUtils.getStatusBarHeight(weatherBg.context)
            // Top padding is 48dp converted to pixels plus the status bar height; for example, at
            // density 3 with a 72px status bar it is 144 + 72 = 216px.
            weatherBg.setPadding(weatherBg.paddingLeft, DimensionUtils.dpToPx(it.context, 48) + statusBarHeight, weatherBg.paddingRight, weatherBg.paddingBottom)
        }
        WindowInsetsUtils.fitStatusBar(binding.toolbar)
        // A missing extra is reported as an empty From value.
        val from = intent?.getStringExtra("from") ?: ""
        EventReport.logEvent("Weather_Show", Pair("From", from))
        lifecycleScope.launch(Dispatchers.Main) {
            binding.tvLocation.text = PrineLor.getCurrentCityDisplayName()
        }
        binding.tvCurTemperatureUnit.text = WeatherInfo.getUnit()
        requestWeatherData()
        binding.llyLocation.setOnDebounceClickListener(LocationPermissionAction(this))
        // The returned callback is kept so the toolbar back button can be routed through the same
        // dispatcher handler.
        val callback = onBackPressedDispatcher.addCallback(onBackPressed = BackPressedCallbackHandler(this))
        binding.ivWeatherBack.setOnDebounceClickListener(BackPressedAction(callback))
        binding.llyCurTemp.setOnDebounceClickListener(ShowPopupAction(this))
        // Stays 0 until the header's first pre-draw, and the scroll listener skips the fade while
        // it is 0, which avoids a division by zero.
        var weatherBgHeight = 0
        binding.clWeatherBg.doOnPreDraw { weatherBgHeight = it.measuredHeight }
        binding.nsvContent.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            // Fade in the toolbar background while the header scrolls away
            if (weatherBgHeight > 0) {
                // For example, with a 600px header, scrollY 300 gives alpha 0.5, and scrollY 900
                // gives 1.5, which is capped to 1.
                binding.ivToolbarBg.alpha = (scrollY.toFloat() / weatherBgHeight).coerceAtMost(1f)
            }
            // Runs on every scroll change so the native ad is requested as soon as its slot
            // becomes visible.
            updateBannerAd()
        })
        if (FirebaseConfig.isShowNews()) {
            WeatherNewsView.setupAdapter(binding.viewNewsList, getColor(R.color.white), getColor(R.color.white30), getColor(R.color.white80))
            useNewsStyle = true
        } else {
            binding.viewNewsList.visibility = View.GONE
        }

        // The permission result is ignored; a granted permission takes effect only through later
        // location handling.
        requestLocationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
        // Ask for the location permission only once
        val hasAskedForLocationPermission = Preferences.getBoolean("mm_key_location_permisson")
        if (!hasAskedForLocationPermission && ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestLocationPermissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
            // The flag is written as soon as the request is launched, whatever the user answers,
            // so this screen never asks again.
            Preferences.putBoolean("mm_key_location_permisson", true, false)
        }
        AdControl.showBannerAd(binding.bannerAd, "Weather_Detail")
    }

    // Loads the native ad once its slot scrolls into view
    fun updateBannerAd() {
        val rect = Rect()
        // getHitRect fills rect with the scroll view's frame, and getLocalVisibleRect then
        // overwrites it and reports whether any part of the ad slot is visible.
        binding.nsvContent.getHitRect(rect)
        if (binding.viewAd.root.getLocalVisibleRect(rect).not()) {
            // Clearing the tag when the slot leaves the screen means the ad is requested again the
            // next time it scrolls into view.
            binding.viewAd.root.tag = false
            return
        }
        if (binding.viewAd.placeholderAd.visibility != View.VISIBLE) {
            // While the placeholder is visible a request is always made; once it is hidden (after
            // a failure), a request is made only if a native ad is already ready.
            if (!AdControl.isAdReady(AdType.NATIVE, null)) return
        }
        // The tag prevents repeated requests on every scroll step while the slot stays on screen.
        if (binding.viewAd.root.tag != true) {
            binding.viewAd.root.tag = true
            // The lambda and the listener together show the ad container on load and hide it on
            // close.
            AdControl.showNativeAd(binding.viewAd.rlAd, AdPlacement.Native9, "Weather_Recommend", { binding.viewAd.root.visibility = View.GONE }, AdVisibilityListener(binding))
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A null event is treated as a touch at (0, 0).
        val x = ev?.rawX?.toInt() ?: 0
        val y = ev?.rawY?.toInt() ?: 0
        val view = binding.weatherLineChart
        val intArray = IntArray(2)
        view.getLocationOnScreen(intArray) // 获取 View 在屏幕中的位置
        val viewX = intArray[0] // 获取 View 的 x 坐标
        val viewY = intArray[1] // 获取 View 的 y 坐标
        val viewRight = viewX + view.measuredWidth // 计算 View 的右侧 x 坐标
        val viewBottom = viewY + view.measuredHeight // 计算 View 的底部 y 坐标
        // Touches inside the chart, edges included, are left for the chart to handle.
        if (y >= viewY && y <= viewBottom && x >= viewX && x <= viewRight) { }
        else {
            // Any touch outside the chart clears its selection; the check avoids a redraw when
            // nothing is selected.
            if (binding.weatherLineChart.selectedIndex != -1) {
                binding.weatherLineChart.selectedIndex = -1
                binding.weatherLineChart.postInvalidate()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun requestWeatherData() {
        // The bind methods receive the results, and fetchWeather is passed as the fallback for the
        // local load.
        weatherViewModel.loadLocalWeather(this, this::bindCurrentWeather, this::bindHourlyForecast, this::bindWeeklyForecast, this::fetchWeather)
    }

    // Called when no local weather data is available
    fun fetchWeather() {
        weatherViewModel.requestWeather(this, this::bindCurrentWeather, this::bindHourlyForecast, this::bindWeeklyForecast)
    }

    /**
     * The three flags decide the dividers. For example, with wind and an alert but no humidity,
     * div1 is GONE and div2 is VISIBLE. div2 shows only with an alert plus wind or humidity.
     */
    private fun bindCurrentWeather(currentWeather: WeatherInfo) {
        var haveWind = false;
        var haveHumidity = false;
        var haveVisibility = false;
        currentWeather.wind?.getWindDes(this)?.let {
            binding.tvWind.text = it
            haveWind = true
        }
        currentWeather.main?.let {
            binding.tvCurTemperature.text = it.getTempDes()
            binding.tvCurTemperatureRang.text = it.getRangTempDes()
            binding.tvCurWeather.text = currentWeather.weather?.getMainDesc(this) ?: ""
            it.getHumidityDes(this)?.let { humidity ->
                binding.tvHumidity.text = humidity
                haveHumidity = true
            }
        }
        if (currentWeather.isAbnormalWeather()) {
            setAlertVisibility(View.VISIBLE)
            binding.tvAlert.text = getString(R.string.App_Alert_Content, currentWeather.weather?.getMainDesc(this) ?: "")
            haveVisibility = true
        } else {
            setAlertVisibility(View.GONE)
        }
        binding.div1.visibility = if (haveWind && haveHumidity) View.VISIBLE else View.GONE
        binding.div2.visibility = if (haveVisibility) {
            if (haveHumidity) View.VISIBLE else if (haveWind) View.VISIBLE
            else View.GONE
        } else {
            View.GONE
        }
        binding.tvSunrise.text = currentWeather.sunRiseTime
        binding.clWeatherBg.setBackgroundResource(currentWeather.bgResId)
        binding.root.setBackgroundResource(currentWeather.bgColorId)
        // A resId of 0 leaves the previously shown icon in place.
        if (currentWeather.resId != 0) {
            binding.ivCurWeather.setImageResource(currentWeather.resId)
        }
        // Set again outside the main block so the description is filled even when main is null.
        binding.tvCurWeather.text = currentWeather.weather?.getMainDesc(this) ?: ""
        curWeatherInfo = currentWeather
    }

    private fun bindHourlyForecast(hourlyForecasts: ArrayList<WeatherInfo>) {
        binding.llyHourlyForecast.visibility = View.VISIBLE
        binding.weatherLineChart.updateData(hourlyForecasts, true)
    }

    private fun bindWeeklyForecast(dailyForecasts: ArrayList<WeatherInfo>) {
        // Index 1 is used for the tomorrow fields, and the size check prevents an out-of-range
        // read on shorter lists.
        if (dailyForecasts.size > 1) {
            dailyForecasts?.get(1)?.also { todayWeather = it }?.apply {
                binding.tvTomorrowWeather.text = weather?.getMainDesc(this@WeatherParticularsActivity) ?: ""
                main?.let { binding.tvTomorrowTemperature.text = it.getRangTempDes("~") }
            }
        }
        // The weekly section appears only with at least three daily entries; otherwise it keeps
        // its previous visibility and rows.
        if (dailyForecasts.size > 2) {
            binding.llyWeeklyForecast.visibility = View.VISIBLE
            val filteredList = dailyForecasts.toMutableList()
            val formattedList = ArrayList<WeatherWeeklyInfo>()
            val currentWeather = weatherViewModel.repository.value.getCachedCurrentWeather()
            val lastWeather = weatherViewModel.repository.value.getCachedLastWeather()
            val isPresentTime = currentWeather?.isOneDayOffset(lastWeather?.dt ?: 0L) ?: false
            // The cached last weather is put in front when isOneDayOffset reports true for its dt,
            // which shifts every label by one row.
            if (isPresentTime && (lastWeather != null)) {
                filteredList.add(0, lastWeather)
            }
            // For example, with 7 daily entries and a prepended entry, 6 rows are labelled
            // App_Create78, App_Create77, tomorrow, then weekdays. Without it, 5 rows are labelled
            // App_Create77, tomorrow, then weekdays.
            val limit = if (isPresentTime && lastWeather != null) 6 else 5
            filteredList.take(limit).forEachIndexed { index, weatherInfo ->
                val day = if (index == 0) {
                    if (isPresentTime) DrawableUtils.getString(R.string.App_Create78) else DrawableUtils.getString(R.string.App_Create77)
                } else if (index == 1) {
                    if (isPresentTime) DrawableUtils.getString(R.string.App_Create77) else DrawableUtils.getString(R.string.App_Date_Tomorrow_Full)
                } else if (index == 2 && isPresentTime) {
                    DrawableUtils.getString(R.string.App_Date_Tomorrow_Full)
                } else {
                    weatherInfo.showWeekDay
                }
                formattedList.add(WeatherWeeklyInfo(day, weatherInfo))
            }
            // Added only once, because adding it on every bind would stack the dividers.
            if (binding.rvWeeklyForecast.itemDecorationCount == 0) {
                binding.rvWeeklyForecast.addItemDecoration(WeeklyDividerDecoration(Utils.getApp(), SizeUtils.dp2px(1.0f), ContextCompat.getColor(Utils.getApp(), R.color.color_weather_weekly_div_bg)))
            }
            binding.rvWeeklyForecast.adapter = weeklyAdapter
            weeklyAdapter.setList(formattedList)
        }
        // The weekly list can change the layout, so the ad slot may come into view without any
        // scroll.
        updateBannerAd()
    }

    /**
     * The alert icon and the alert text are always shown or hidden together.
     */
    private fun setAlertVisibility(visibility: Int) {
        binding.ivAlert.visibility = visibility
        binding.tvAlert.visibility = visibility
    }

    object Navigator {
        /**
         * A null activity starts nothing; the from extra is read back in onCreate for the show
         * event.
         */
        fun start(activity: Activity?, from: String) {
            if (activity != null) {
                val intent = Intent(activity, WeatherParticularsActivity::class.java)
                intent.putExtra("from", from)
                activity.startActivity(intent)
            }
        }
    }

    // 天气详情适配器
    inner class WeeklyForecastAdapter : BaseQuickAdapter<WeatherWeeklyInfo, BaseViewHolder>(R.layout.item_weather_weekly_forecast, null) {
        /**
         * A null main passes null as the temperature text.
         */
        override fun convert(holder: BaseViewHolder, item: WeatherWeeklyInfo) {
            holder.setText(R.id.tv_day, item.day)
            holder.setText(R.id.tv_weather, item.weatherInfo.weather?.getMainDesc(CTX.AppContextHolder.getApp()) ?: "")
            holder.setText(R.id.tv_temperature, item.weatherInfo.main?.getRangTempDes("~"))
        }
    }

    /**
     * Holds the binding for the whole ad lifetime. A failure hides only the placeholder, so the
     * container keeps its current visibility.
     */
    private class AdVisibilityListener(val binding: ActivityWeatherParticularsBinding) : AdListener2() {
        override fun onAdLoaded() {
            binding.viewAd.root.visibility = View.VISIBLE
        }

        override fun onAdClosed() {
            binding.viewAd.root.visibility = View.GONE
        }

        override fun onAdFailed(platform: Platform, adUnitId: String?, code: Int?, message: String?) {
            super.onAdFailed(platform, adUnitId, code, message)
            binding.viewAd.placeholderAd.visibility = View.GONE
        }
    }
}
