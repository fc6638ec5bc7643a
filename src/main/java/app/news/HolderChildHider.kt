/*
 * Hides the first child view of a holder's item view when invoked, assuming that item view is a
 * ViewGroup.
 */
package app.news

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HolderChildHider(
    private val holder: BaseViewHolder
) : () -> Unit {
    override fun invoke() {
        (holder.itemView as ViewGroup).getChildAt(0).visibility = View.GONE
    }

}
