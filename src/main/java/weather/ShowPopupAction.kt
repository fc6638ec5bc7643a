/*
 * Click action that shows the temperature-unit popup anchored to the current-temperature layout.
 * It passes the popup a WeatherViewUpdater as its callback. Nothing is shown when the anchor view
 * is null, the activity is finishing, or the popup reports it is already showing. The x offset is
 * chosen from the layout direction and device model. Any exception thrown while showing is printed
 * and not rethrown.
 */
package weather

import android.os.Build
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.obmeren.ms.CTX
import com.obmeren.ms.ui.weather.WeatherParticularsActivity
import app.weather.unit.WeatherUnitPopup
import util.ScreenUtils

class ShowPopupAction(private val activity: WeatherParticularsActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        val bottomOffset = 152f
        val startOffset = 15f
        val rightAdjust = 8388611
        val view = activity.binding.llyCurTemp
        val updater = WeatherViewUpdater(activity)
        view?.let { v ->
            if (!activity.isFinishing) {
                val popup = WeatherUnitPopup(activity, updater)
                if (!popup.isShowing) {
                    try {
                        // In RTL the offset is negative: -152dp on the one named model and -15dp
                        // on others. In LTR it is +15dp. The y offset is always 20dp.
                        val offset = if (CTX.getApp().resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL)
                            -(if (Build.MODEL.equals("LLD-AL20", ignoreCase = true)) SizeUtils.dp2px(bottomOffset) else SizeUtils.dp2px(startOffset))
                        else SizeUtils.dp2px(startOffset)
                        popup.showAsDropDown(v, offset, ScreenUtils.dp2px(20f), rightAdjust)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
