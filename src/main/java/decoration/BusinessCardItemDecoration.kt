package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the business card template grid: halfSpacing on each side of a cell, so two cells
 * side by side are spacing apart, and spacing below each row.
 */
class BusinessCardItemDecoration(private val spacing: Int, private val halfSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = halfSpacing
        outRect.right = halfSpacing
        outRect.bottom = spacing
    }
}
