package app.util

import android.content.Context

/** dp to pixels for the given context's screen density. */
object DensityUtils {
    fun dpToPx(dp: Float, context: Context): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
