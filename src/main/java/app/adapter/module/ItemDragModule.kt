package app.adapter.module

import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import callback.ItemDragCallback

/**
 * Item Drag Module
 */
internal class ItemDragModule(adapter: BaseQuickAdapter<*, *>) {
    val adapter = adapter
    var itemTouchHelper: ItemTouchHelper = ItemTouchHelper(ItemDragCallback(this))

    /**
     * Get the index of the ViewHolder in the data collection
     *
     * @param viewHolder ViewHolder
     * @return Array subscript
     */
    fun getViewHolderPosition(viewHolder: RecyclerView.ViewHolder): Int {
        // Can be RecyclerView.NO_POSITION (-1) while the item is being removed or a layout is
        // pending, so callers must check it.
        return viewHolder.adapterPosition
    }
}
