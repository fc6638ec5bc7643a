/*
 * Shows weather in a layout made of one image, a ShapeableImageView and four text views, bound by
 * hand into a ShapeAvatarBinding. The constructor inflates layout_alarm_weather and requires all
 * six children. setup must be called once a LifecycleOwner is available. It stamps today's date,
 * subscribes to WeatherEvent on the shared event bus, starts CityWeatherLoader and runs one
 * refresh at once. Each refresh hands the view to LocalWeatherRefresh on the IO dispatcher. The
 * coroutines are launched in the owner's lifecycleScope, so they are cancelled when that owner is
 * destroyed.
 */
package com.obmeren.ms.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.ShapeAvatarBinding
import time.Clock2
import com.google.android.material.imageview.ShapeableImageView
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.weather.repository.WeatherRepository
import app.location.event.WeatherEvent
import evranix.EventBusCore
import evranix.EventBusStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prinelor.CityWeatherLoader
import ui.components.LocalWeatherRefresh

class AlarmWeatherView : ConstraintLayout {
    val binding: ShapeAvatarBinding
    private val repository = WeatherRepository()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        // As in the other weather view, inflating against this parent without attaching gives the
        // root params from this ConstraintLayout before addView.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_alarm_weather, this, false)
        addView(view)
        // A missing child ID throws a NullPointerException naming that resource, so the layout
        // must keep all six IDs.
        val ivWeather = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_weather)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.iv_weather
                    )
                )
            )
        val ivWeatherBg = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_weather_bg)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.iv_weather_bg
                    )
                )
            )
        val tvCity = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_city)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.tv_city
                    )
                )
            )
        val tvDate = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_date)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.tv_date
                    )
                )
            )
        val tvRange = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_range)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.tv_range
                    )
                )
            )
        val tvWeather = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_weather)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.tv_weather
                    )
                )
            )
        // The root of layout_alarm_weather must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        binding = ShapeAvatarBinding(
            view as ConstraintLayout,
            ivWeather,
            ivWeatherBg,
            tvCity,
            tvDate,
            tvRange,
            tvWeather
        )
    }

    /**
     * The parameter is a LifecycleOwner despite its name. Both the event subscription and every
     * coroutine below are tied to it, so the view's work follows that owner's lifetime.
     */
    fun setup(lifecycleScope: LifecycleOwner) {
        // The fixed MM/dd pattern uses the English locale, so 5 March shows as 03/05 on every
        // device.
        binding.iosTvPass.text =
            SimpleDateFormat("MM/dd", Locale.ENGLISH).format(Date(Clock2.currentTimeMillis()))
        // Refresh whenever a weather event arrives while the owner is at least CREATED
        val eventBus = EventBusStore.getEventBus() as EventBusCore
        // Events are matched by the WeatherEvent class name used as the key.
        // Dispatchers.Main.immediate runs the handler without reposting when it is already on the
        // main thread.
        eventBus.observeEvent(
            lifecycleScope,
            WeatherEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate
        ) { _: WeatherEvent ->
            refreshWeather(lifecycleScope.lifecycleScope)
        }
        CityWeatherLoader.startLocate(lifecycleScope.lifecycleScope)
        // This first refresh does not wait for an event, so the view is filled once even if no
        // WeatherEvent ever arrives.
        refreshWeather(lifecycleScope.lifecycleScope)
    }

    /**
     * Each call builds a new LocalWeatherRefresh for this view and runs it on Dispatchers.IO in
     * the given scope. Nothing cancels or joins an earlier job, so events that arrive close
     * together start overlapping refreshes.
     */
    private fun refreshWeather(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            LocalWeatherRefresh(this@AlarmWeatherView).refresh()
        }
    }
}
