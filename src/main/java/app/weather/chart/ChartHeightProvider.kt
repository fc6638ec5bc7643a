package app.weather.chart

import com.blankj.utilcode.util.k_2
import com.obmeren.ms.ui.weather.widget.WeatherLineChartView

class ChartHeightProvider(val view: WeatherLineChartView) : () -> Float {
    /**
     * Reads the view height on every call, so the result follows later layouts.
     */
    override fun invoke(): Float {
        return view.height.toFloat() - k_2.a(12f)
    }
}
