/*
 * Shows an evening weather card with the present conditions and four upcoming days. init inflates
 * the layout and collects its views into InfoGridBinding, throwing at construction if any required
 * child is missing. setup ties the card to a LifecycleOwner: it observes WeatherEvent on the event
 * bus, starts location through CityWeatherLoader and launches a first load. Each load reads the
 * latest cached weather on an IO coroutine and fills the views on the main thread through
 * setFutureWeather. Nothing is loaded until setup is called.
 */
package com.obmeren.ms.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.InfoGridBinding
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.network.news.entity.WeatherInfo
import com.obmeren.ms.ui.weather.repository.WeatherRepository
import app.location.event.WeatherEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.prinelor.CityWeatherLoader
import evranix.EventBusCore
import evranix.EventBusStore

class SleepNewWeatherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each card creates its own WeatherRepository, and loadWeather uses it only through
     * getLatestCache.
     */
    private val repository = WeatherRepository()
    /**
     * Field names do not match content: iconRow4 and futureTimeText hold the present icon and
     * temperature, and timeTextLeft holds the present label. iconRow0 to iconRow3 with textRow0 to
     * textRow3 hold the next four icons and temperatures, valRow1 to valRow4 hold their day
     * labels, and textRow4 holds the position text.
     */
    private val binding: InfoGridBinding

    init {
        // 1. 加载布局
        val view = LayoutInflater.from(context).inflate(R.layout.layout_weather_evening, this, false)
        addView(view)

        // 2. 绑定子视图，缺失时抛出异常
        // 图标
        val ivNext0 = view.requireChildView<ImageView>(R.id.img_next0)
        val ivNext1 = view.requireChildView<ImageView>(R.id.img_next1)
        val ivNext2 = view.requireChildView<ImageView>(R.id.img_next2)
        val ivNext3 = view.requireChildView<ImageView>(R.id.img_next3)
        val ivPresent = view.requireChildView<ImageView>(R.id.img_present)
        val ivBg = view.requireChildView<ImageView>(R.id.iv_bg)

        // 行容器
        val llRow0 = view.requireChildView<LinearLayout>(R.id.ll1)
        val llRow1 = view.requireChildView<LinearLayout>(R.id.ll2)
        val llRow2 = view.requireChildView<LinearLayout>(R.id.ll3)
        val llRow3 = view.requireChildView<LinearLayout>(R.id.ll4)
        val llRow4 = view.requireChildView<LinearLayout>(R.id.ll5)
        // The result is discarded; this lookup only makes construction fail if ll_weather is
        // absent. The same holds for view_content below.
        view.requireChildView<LinearLayout>(R.id.ll_weather)

        // 文字
        val tvNext0Temp = view.requireChildView<TextView>(R.id.tv_next0_temperature)
        val tvNext1Temp = view.requireChildView<TextView>(R.id.tv_next1_temperature)
        val tvNext2Temp = view.requireChildView<TextView>(R.id.tv_next2_temperature)
        val tvNext3Temp = view.requireChildView<TextView>(R.id.tv_next3_temperature)
        val tvPosition = view.requireChildView<TextView>(R.id.tv_position)
        val tvPresentTemp = view.requireChildView<TextView>(R.id.tv_present_temperature)
        val tvPresentTime = view.requireChildView<TextView>(R.id.tv_present_time)
        val tvTime0 = view.requireChildView<TextView>(R.id.tv_time_next0)
        val tvTime1 = view.requireChildView<TextView>(R.id.tv_time_next1)
        val tvTime2 = view.requireChildView<TextView>(R.id.tv_time_next2)
        val tvTime3 = view.requireChildView<TextView>(R.id.tv_time_next3)
        view.requireChildView<LinearLayout>(R.id.view_content)

        // Root
        val llRoot = view as LinearLayout

        // 3. 绑定
        binding = InfoGridBinding(
            rootContainer = llRoot,
            iconRow0 = ivNext0,
            iconRow1 = ivNext1,
            iconRow2 = ivNext2,
            iconRow3 = ivNext3,
            iconRow4 = ivPresent,
            bgImage = ivBg,

            container0 = llRow0,
            container1 = llRow1,
            container2 = llRow2,
            container3 = llRow3,
            container4 = llRow4,

            textRow0 = tvNext0Temp,
            textRow1 = tvNext1Temp,
            textRow2 = tvNext2Temp,
            textRow3 = tvNext3Temp,
            textRow4 = tvPosition,

            futureTimeText = tvPresentTemp,
            timeTextLeft = tvPresentTime,
            valRow1 = tvTime0,
            valRow2 = tvTime1,
            valRow3 = tvTime2,
            valRow4 = tvTime3
        )
    }

    /**
     * 初始化逻辑，需要 LifecycleOwner
     */
    fun setup(lifecycleScope: LifecycleOwner) {
        // 1. 监听天气更新事件
        val dispatcher = Dispatchers.Main.immediate
        // Throws ClassCastException if the store's bus is not an EventBusCore.
        val eventBus = EventBusStore.getEventBus() as EventBusCore
        // The parameter named lifecycleScope is the LifecycleOwner. Observation is keyed by
        // WeatherEvent's class name, with CREATED as the lifecycle state, and the handler runs on
        // Main.immediate.
        eventBus.observeEvent(
            lifecycleScope,
            WeatherEvent::class.java.name,
            Lifecycle.State.CREATED,
            dispatcher
        ) { _: WeatherEvent ->
            lifecycleScope.lifecycleScope.launch(Dispatchers.IO) {
                // The event's content is ignored, and every event triggers a fresh read of the
                // cache. The read runs on IO in the owner's lifecycleScope, which is cancelled
                // when the owner is destroyed.
                loadWeather()
            }
        }

        // 2. 触发定位和加载
        CityWeatherLoader.startLocate(lifecycleScope.lifecycleScope)
        // This first load does not wait for startLocate. It shows whatever is cached now, and
        // later changes reach the card only through the WeatherEvent handler above.
        lifecycleScope.lifecycleScope.launch(Dispatchers.IO) {
            loadWeather()
        }
    }

    private suspend fun loadWeather() {
        // With no cache the method returns early and leaves the views as they are.
        val latest = repository.getLatestCache() ?: return
        // Views must be touched on the main thread, and loadWeather is launched on Dispatchers.IO.
        withContext(Dispatchers.Main) {
            setFutureWeather(latest.future)
        }
    }

    // 查找子视图，找不到时按资源名抛出异常
    private fun <T : View> View.requireChildView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    // =============================================================
    // 逻辑：根据数据动态隐藏视图
    // =============================================================

    private fun setFutureWeather(future: List<WeatherInfo>) {
        // Entry 0 fills the present slot (iconRow4, futureTimeText and a fixed label in
        // timeTextLeft). Entry 1 fills the tomorrow row, and entries 2 to 4 fill the weekday rows.
        // Each absent entry sets one container INVISIBLE, which keeps its space. A list of 3 hides
        // container3 and container4, and an empty list hides all five. Each present entry sets its
        // container VISIBLE again.
        if (future.size >= 1) {
            val item = future[0]
            // The present slot gets a fixed string label instead of a weekday.
            binding.timeTextLeft.text = context.getString(R.string.App_Create77)
            // 图标处理
            val resId = item.resIdForNotNight
            // Every slot, the present one included, takes its icon from resIdForNotNight.
            binding.iconRow4.setImageResource(resId)
            binding.container0.visibility = View.VISIBLE

            binding.futureTimeText.text = item.tempStr
        } else {
            // Hiding does not clear text or icon, so a row hidden after a longer list still holds
            // its old values until it is filled again.
            binding.container0.visibility = View.INVISIBLE
        }

        if (future.size >= 2) {
            val item = future[1]
            // Entry 1 is always labelled by a fixed tomorrow string, while entries 2 to 4 use each
            // item's showWeekDay.
            binding.valRow1.text = context.getString(R.string.App_Date_Tomorrow_Full)
            val resId = item.resIdForNotNight
            binding.iconRow0.setImageResource(resId)
            binding.container1.visibility = View.VISIBLE

            binding.textRow0.text = item.tempStr
        } else {
            binding.container1.visibility = View.INVISIBLE
        }

        if (future.size >= 3) {
            val item = future[2]
            binding.valRow2.text = item.showWeekDay
            val resId = item.resIdForNotNight
            binding.iconRow1.setImageResource(resId)
            binding.container2.visibility = View.VISIBLE

            binding.textRow1.text = item.tempStr
        } else {
            binding.container2.visibility = View.INVISIBLE
        }

        if (future.size >= 4) {
            val item = future[3]
            binding.valRow3.text = item.showWeekDay
            val resId = item.resIdForNotNight
            binding.iconRow2.setImageResource(resId)
            binding.container3.visibility = View.VISIBLE

            binding.textRow2.text = item.tempStr
        } else {
            binding.container3.visibility = View.INVISIBLE
        }

        // Entries past index 4 are never read, so a list of 7 fills the five slots and drops the
        // last two.
        if (future.size >= 5) {
            val item = future[4]
            binding.valRow4.text = item.showWeekDay
            val resId = item.resIdForNotNight
            binding.iconRow3.setImageResource(resId)
            binding.container4.visibility = View.VISIBLE

            binding.textRow3.text = item.tempStr
        } else {
            binding.container4.visibility = View.INVISIBLE
        }
    }
}
