/*
 * Converts dp to pixels from the display density of a Context's or View's resources.
 */
package app.ui.insets

import android.content.Context
import android.view.View

object DimensionUtils {
    /**
     * Rounds half up: 5dp at density 1.5 gives 7.5 + 0.5 = 8 px; any exception yields 0.
     */
    fun dpToPx(context: Context, dp: Int): Int = try {
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    } catch (e: Exception) {
        0
    }

    fun viewDpToPx(view: View, dp: Int): Int = try {
        (dp * view.resources.displayMetrics.density + 0.5f).toInt()
    } catch (e: Exception) {
        0
    }

    /** [dp] in pixels, unrounded, for drawing sizes. */
    fun dp(view: View, dp: Int): Float = dp * view.resources.displayMetrics.density
}
