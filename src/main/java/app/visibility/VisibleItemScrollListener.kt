/*
 * Feeds scroll events to a VisibleItemTracker. Each scroll adds the negated vertical delta to a
 * shared offset and calls the callback's onIdle. Visible positions are reported when scrolling
 * settles or after a layout pass.
 */
package app.visibility

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class VisibleItemScrollListener(
    val tracker: VisibleItemTracker,
    val scrollOffset: Ref.IntRef
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // A downward scroll with dy 30 lowers the offset by 30.
        val distance = -dy
        scrollOffset.element += distance
        tracker.callback.onIdle()
        // RecyclerView passes zero deltas when the visible range changes after a layout without
        // any user scroll.
        if (dx == 0 && dy == 0) {
            tracker.reportVisibleItems()
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            tracker.reportVisibleItems()
        }
    }
}
