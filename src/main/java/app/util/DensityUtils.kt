package app.util

import android.content.Context
import com.obmeren.ms.CTX

/**
 * dp to pixel conversion with the display density of the given context (the application's when
 * none is given).
 */
object DensityUtils {

    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float {
        return dp * context.resources.displayMetrics.density
    }

    @JvmStatic
    @JvmOverloads
    fun dp2px(dp: Float, context: Context = CTX.get()): Float {
        return dpToPx(dp, context)
    }
}
