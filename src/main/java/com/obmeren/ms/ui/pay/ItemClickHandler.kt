/*
 * Handles a click on a goods card by selecting it, if it is not already selected, and redrawing
 * both the old and the new card.
 */
package com.obmeren.ms.ui.pay

import android.view.View

class ItemClickHandler(
    private val adapter: GoodsAdapter,
    private val position: Int
) : (View) -> Unit {
    override fun invoke(v: View) {
        if (adapter.selectedIndex != position) {
            val prev = adapter.selectedIndex
            adapter.selectedIndex = position
            // The old row is redrawn so it goes back to the unselected look; the new row's bind
            // then fires the selection listener.
            adapter.notifyItemChanged(prev)
            adapter.notifyItemChanged(position)
        }
    }
}
