/*
 * Works out which adapter positions a RecyclerView shows and passes them to a callback.
 * reportVisibleItems asks the linear layout manager for the first and last visible positions.
 * collectVisible turns that span into a list of positions, and the callback receives it. The
 * scroll listener drives these calls.
 */
package app.visibility

import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class VisibleItemTracker(
    val recyclerView: RecyclerView,
    val callback: VisibleItemsCallback
) {

    fun collectVisible(
        first: Int,
        last: Int,
        manager: LinearLayoutManager
    ) {
        val visible = ArrayList<Int>()
        // findFirstVisibleItemPosition gives -1 for an empty list, so the start is clamped to 0.
        // With last also -1, the range 0..-1 is empty and an empty list is reported.
        for (i in maxOf(first, 0)..last) {
            // With checkVisibleRect false, as declared, every position in the span is added.
            if (checkVisibleRect) {
                val view = manager.findViewByPosition(i)
                if (view != null && view.getGlobalVisibleRect(Rect())) {
                    visible.add(i)
                }
            } else {
                visible.add(i)
            }
        }
        callback.onVisibleItems(visible)
    }

    // When true, only positions whose view is actually on screen are reported.
    val checkVisibleRect = false

    fun reportVisibleItems() {
        val manager = recyclerView.layoutManager
        if (manager is LinearLayoutManager) {
            collectVisible(
                manager.findFirstVisibleItemPosition(),
                manager.findLastVisibleItemPosition(),
                manager
            )
        } else if (manager is GridLayoutManager) {
            collectVisible(
                manager.findFirstVisibleItemPosition(),
                manager.findLastVisibleItemPosition(),
                manager
            )
        }
    }

    interface VisibleItemsCallback {
        fun onVisibleItems(visible: ArrayList<Int>)
        fun onIdle()
    }

    abstract class EmptyVisibleItemsCallback : VisibleItemsCallback {
        override fun onIdle() {
        }
    }
}
