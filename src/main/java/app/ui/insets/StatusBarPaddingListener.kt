package app.ui.insets

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Once the anchor view is attached, sets the top padding of the padded view below the status bar
 */
class StatusBarPaddingListener(
    private val anchorView: ConstraintLayout,
    private val paddedView: ConstraintLayout
) : View.OnAttachStateChangeListener {
    /**
     * This is added on top of the status bar height.
     */
    private val topOffsetDp: Int = 48

    override fun onViewAttachedToWindow(view: View) {
        // Removal is on anchorView, so the listener must be registered there or it will run on
        // every attach.
        anchorView.removeOnAttachStateChangeListener(this)

        // This replaces the top padding. For example, a 24 px bar plus 48 dp at density 2 gives 24
        // + 96 = 120 px.
        paddedView.setPadding(
            paddedView.paddingLeft,
            WindowInsetsUtils.getStatusBarHeight(paddedView.context) + DimensionUtils.dpToPx(view.context, topOffsetDp),
            paddedView.paddingRight, paddedView.paddingBottom
        )
    }

    //Silent...
    override fun onViewDetachedFromWindow(view: View) {}
}
