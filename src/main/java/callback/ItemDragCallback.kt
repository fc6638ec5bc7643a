package callback

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.adapter.module.ItemDragModule
import java.util.Collections

/**
 * Drags the items of an ItemDragModule's adapter: a held item moves in any direction and takes the
 * place of the one it is dragged over, in the list and on screen. Swiping does nothing.
 */
internal class ItemDragCallback(private val module: ItemDragModule) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = module.getViewHolderPosition(source)
        val to = module.getViewHolderPosition(target)
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        val adapter = module.adapter
        // Adapter positions count the header rows; the data list does not.
        val header = adapter.headerLayoutCount
        val data = adapter.data
        if (from - header !in data.indices || to - header !in data.indices) return false
        Collections.swap(data, from - header, to - header)
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
