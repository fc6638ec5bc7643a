/*
 * Supplies the view's current height in pixels minus 12dp, re-read on every call.
 */
package app.weather.chart

import com.blankj.utilcode.util.SizeUtils
import com.obmeren.ms.ui.weather.widget.WeatherLineChartView

class ChartHeightProvider(val view: WeatherLineChartView) : () -> Float {
    override fun invoke(): Float {
        return view.height.toFloat() - SizeUtils.dp2px(12f)
    }
}
