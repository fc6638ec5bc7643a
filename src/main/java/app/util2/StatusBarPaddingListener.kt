/*
 * Once the host view is attached, sets a view group's top padding to the status bar height plus dp
 * and keeps the other three paddings unchanged.
 */
package app.util2

import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.ViewGroup

class StatusBarPaddingListener(
    private val hostView: ViewGroup,
    private val dp: Int,
    private val viewGroup: ViewGroup
) : OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // The listener removes itself on the first attach, so the padding is applied only once.
        hostView.removeOnAttachStateChangeListener(this)
        val height = WindowInsetsUtils.getStatusBarHeight(viewGroup.context)
        val top = DpUtils.dpToPx(v.context, dp) + height
        viewGroup.setPadding(
            viewGroup.paddingLeft,
            top,
            viewGroup.paddingRight,
            viewGroup.paddingBottom
        )
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
