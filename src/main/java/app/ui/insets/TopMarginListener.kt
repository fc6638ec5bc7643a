/*
 * One-shot attach listener that, on the anchor's first attach, sets the margin view's top margin
 * to the status bar height plus a dp offset.
 */
package app.ui.insets

import android.view.View
import android.view.ViewGroup

@Suppress("MemberVisibilityCanBePrivate")
class TopMarginListener(
    private val anchorView: View, private val topOffsetDp: Int, private val marginView: View
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        // Unregisters first so the margin is applied only once, even if the view is later
        // reattached.
        anchorView.removeOnAttachStateChangeListener(this)

        // Set margin now that the view is attached
        (marginView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = WindowInsetsUtils.getStatusBarHeight(marginView.context) + DimensionUtils.dpToPx(
                view.context, topOffsetDp
            )
            marginView.layoutParams = this
        }
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
