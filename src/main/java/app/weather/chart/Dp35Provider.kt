package app.weather.chart

import com.blankj.utilcode.util.k_2

/**
 * The value is computed again on every call and is not cached.
 */
object Dp35Provider : () -> Float {
    override fun invoke(): Float {
        return k_2.a(35f)
    }
}
