/*
 * Hides the first child of a list item's root view; the root must be a ViewGroup with at least one
 * child.
 */
package ui.components

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HideChildAction(private val holder: BaseViewHolder): () -> Unit {
    override fun invoke() {
        val parent = holder.itemView as ViewGroup
        val child = parent.getChildAt(0)
        child.visibility = View.GONE
    }

}
