/*
 * Shows a weather image with two text views, inflated into this ConstraintLayout by hand. The
 * constructor inflates layout_weather, checks for each required child and wraps them in an
 * ImageTextPairBinding. setup must then be called with a lifecycle scope: it wires a click that
 * reports an analytics event and opens WeatherParticularsActivity, and it starts CityWeatherLoader
 * in that scope.
 */
package com.obmeren.ms.ui.weather.widget

import analytics.EventReport
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.viewbinding.ViewBindings
import app.binding.ImageTextPairBinding
import app.prinelor.CityWeatherLoader
import app.ui.view.setOnDebounceClickListener
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.weather.WeatherParticularsActivity
import com.obmeren.ms.ui.weather.repository.WeatherRepository

class WeatherView : ConstraintLayout {
    val binding: ImageTextPairBinding

    private val repository: WeatherRepository by lazy {
        WeatherRepository()
    }

    /**
     * There is no Context-only constructor, so code that creates this view must pass an
     * AttributeSet, which may be null.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {

        // Inflating against this parent with attachToRoot false gives the root layout params
        // generated by this ConstraintLayout, and addView then attaches it.
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_weather, this, false)
        addView(view)
        // Each lookup fails fast with a NullPointerException naming the missing resource ID, so a
        // layout edit that drops iv_weather, tv_temp or tv_unit crashes at construction.
        val ivWeather = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_weather)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.iv_weather
                    )
                )
            )
        val tvTemp = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_temp)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.tv_temp
                    )
                )
            )
        val tvUnit = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_unit)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.tv_unit
                    )
                )
            )
        // The root of layout_weather must be a LinearLayout, or this cast throws
        // ClassCastException.
        binding = ImageTextPairBinding(view as LinearLayout, ivWeather, tvTemp, tvUnit)
    }

    fun setup(lifecycleScope: LifecycleCoroutineScope) {
        binding.rootView.setOnDebounceClickListener {
            EventReport.reportEvent("Home_Weather_Click")
            // Casting context to Activity throws ClassCastException if the view was inflated with
            // a context that is not an Activity.
            WeatherParticularsActivity.Navigator.start(context as Activity, "Home")
        }
        CityWeatherLoader.startLocate(lifecycleScope)
    }
}
