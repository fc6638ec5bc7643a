/*
 * Supplies 35dp converted to pixels at the current screen density.
 */
package app.weather.chart

import com.blankj.utilcode.util.SizeUtils

object Dp35Provider : () -> Float {
    override fun invoke(): Float {
        return SizeUtils.dp2px(35f).toFloat()
    }
}
