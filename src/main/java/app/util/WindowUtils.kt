package app.util

import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Window set-up shared by the app's dialogs. */
object WindowUtils {

    /** Lets the dialog's window resize for the soft keyboard, so an input in it stays visible. */
    @JvmStatic
    fun setupWindow(window: Window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /** Height in pixels of the soft keyboard over this window, 0 while it is hidden. */
    @JvmStatic
    fun keyboardHeight(window: Window?): Int {
        val decor = window?.decorView ?: return 0
        return ViewCompat.getRootWindowInsets(decor)?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
    }
}
