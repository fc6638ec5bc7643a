package util

import android.content.Context
import android.content.res.Resources

/**
 * dp to pixel conversions, as Float.
 */
object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun dp2px(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dp2px(dp: Float, context: Context): Float = dpToPx(dp, context)
}
