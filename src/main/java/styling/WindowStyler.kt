package styling

import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Full-screen look for ad pages and dialogs: the content is laid out under transparent status and
 * navigation bars (the screens then keep their views clear of the bars with margins).
 */
object WindowStyler {
    /** [lightBars] true gives dark bar icons, for a light page. */
    @JvmStatic
    fun style(window: Window, lightBars: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = lightBars
            isAppearanceLightNavigationBars = lightBars
        }
    }
}
