/*
 * Hides the first child of the holder's item view; the item view must be a ViewGroup or the cast
 * throws.
 */
package coupons

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HideChildAction(
    private val holder: BaseViewHolder,
) : () -> Unit {
    override fun invoke() {
        val container = holder.itemView as ViewGroup
        val firstChild = container.getChildAt(0)
        firstChild.visibility = View.GONE
    }
}
