/*
 * Moves the page indicator's selected dot to the first visible item of the result list on every
 * scroll.
 */
package app.galrito

import androidx.recyclerview.widget.RecyclerView
import com.obmeren.ms.ui.galrito.GalriToResultActivity

class PageIndicatorScrollListener(private val activity: GalriToResultActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Throws if the activity's layoutManager is still null when scrolling starts.
        val currentPosition = activity.layoutManager!!.findFirstVisibleItemPosition()

        activity.binding.viewIndicator.setSelectedDot(currentPosition)
    }
}
