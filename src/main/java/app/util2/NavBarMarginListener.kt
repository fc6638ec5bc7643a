/*
 * Waits until a view is attached, when root window insets can be read, and then sets a bottom
 * margin for the navigation bar. WindowInsetsUtils.applyNavBarBottomMargin registers it when the
 * view is not yet attached.
 */
package app.util2

import android.app.Activity
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class NavBarMarginListener(
    private val hostView: ViewGroup,
    private val c: Activity,
    private val viewGroup: ViewGroup,
    private val dp: Int
) :
    OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // The listener removes itself first, so it runs once and a later reattach does not set the
        // margin again.
        hostView.removeOnAttachStateChangeListener(this)

        val navigationBars: Int = WindowInsetsCompat.Type.navigationBars()
        val insets =
            ViewCompat.getRootWindowInsets(c.window.decorView)
        // If the decor view has no insets yet or the navigation bar is hidden, the margin is left
        // unchanged.
        if (insets == null || !insets.isVisible(navigationBars)) return
        if (viewGroup.layoutParams is ViewGroup.MarginLayoutParams) {
            val height = WindowInsetsUtils.getNavigationBarHeight(viewGroup.context)
            val params = viewGroup.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = DpUtils.dpToPx(v.context, dp) + height
            // The margin is dp in pixels plus the bar height, and it replaces the old bottom
            // margin. Assigning layoutParams again requests a new layout.
            viewGroup.layoutParams = params
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
