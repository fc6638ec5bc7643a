/*
 * getItemOffsets reserves height px under a row and onDraw paints a rectangle into that gap. Both
 * read the adapter's item count, so the last row gets neither the gap nor the line.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Draws a line of the given height and colour below every row of a vertical list but the last. */
class WeeklyDividerDecoration(context: Context, private val height: Int, color: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // The range 0 until count - 1 leaves out the last row and NO_POSITION (-1). E.g. with 5
        // items, rows 0 to 3 get height and row 4 gets 0.
        outRect.set(0, 0, 0, if (position in 0 until count - 1) height else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Skipping unbound children (negative position) and the last row matches the zero
            // offset they got.
            if (position < 0 || position >= count - 1) continue
            val top = child.bottom.toFloat()
            // The line starts at child.bottom and spans the list's padded width, so it fills the
            // gap reserved below the row.
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + height, paint)
        }
    }
}
