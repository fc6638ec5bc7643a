package statusbar

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat
import app.util2.WindowInsetsUtils
import com.obmeren.ms.CTX

/**
 * Status bar look: dark or light icons, a transparent bar, and room for it above the content.
 */
object StatusBarHelper {
    /** [light] true gives dark icons for a light status bar. */
    @JvmStatic
    fun setLightMode(activity: Activity, light: Boolean) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = light
    }

    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) = setLightMode(activity, light)

    @JvmStatic
    fun setStatusBarLightMode(activity: Activity, light: Boolean) = setLightMode(activity, light)

    @JvmStatic
    fun setStatusBarDarkFont(activity: Activity, darkFont: Boolean) = setLightMode(activity, darkFont)

    /** Lays the content out under a transparent status bar. */
    @JvmStatic
    fun applyTranslucent(window: Window) {
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /** A transparent status bar over the window; [light] true gives dark icons. */
    @JvmStatic
    fun style(window: Window, light: Boolean) {
        applyTranslucent(window)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
    }

    @JvmStatic
    fun setTransparent(window: Window) = applyTranslucent(window)

    @JvmStatic
    fun setupStatusBar(window: Window) = applyTranslucent(window)

    @JvmStatic
    fun applyStatusBarWithOptionalBackground(window: Window) = applyTranslucent(window)

    @JvmStatic
    fun makeTransparent(window: Window) = applyTranslucent(window)

    @JvmStatic
    fun getStatusBarHeight(): Int = WindowInsetsUtils.getStatusBarHeight(CTX.app)

    /** Top padding of the status bar height. */
    @JvmStatic
    fun fitStatusBar(view: ViewGroup) = WindowInsetsUtils.applyStatusBarPadding(view)

    /** Bottom margin of the navigation bar height while that bar shows. */
    @JvmStatic
    fun applyBottomInset(view: ViewGroup) = WindowInsetsUtils.applyNavBarBottomMargin(view, 0)
}

typealias StatusBarUtils = StatusBarHelper
