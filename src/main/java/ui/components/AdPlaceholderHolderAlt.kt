/*
 * Ad listener for a list item that toggles the item's first child. The child is shown with zero
 * vertical padding when the ad appears, and hidden with 1px top and bottom padding when the ad
 * fails. The placeholder is hidden once an ad has loaded.
 */
package ui.components

import android.view.View
import android.view.ViewGroup
import com.obmeren.ms.ad.AdListener2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.healthapplines.scanner.ai.R
import poly.ad.model.Platform

class AdPlaceholderHolderAlt(private val holder: BaseViewHolder) : AdListener2() {
    override fun onAdShow() {
        with(holder.itemView) {
            setPadding(paddingLeft, 0, paddingRight, 0)
        }
        val parent = holder.itemView as ViewGroup
        val child = parent.getChildAt(0)
        child.visibility = View.VISIBLE
    }

    override fun onAdFailed() {
        with(holder.itemView) {
            // Leaves 1px of vertical padding rather than 0, so the item keeps a minimal height
            // after the child is hidden.
            setPadding(paddingLeft, 1, paddingRight, 1)
        }
        val parent = holder.itemView as ViewGroup
        val child = parent.getChildAt(0)
        // GONE also removes the child from layout, so the item collapses to its padding.
        child.visibility = View.GONE
    }

    override fun onAdLoaded(platform: Platform, adId: String, price: Double, isCache: Boolean) {
        super.onAdLoaded(platform, adId, price, isCache)
        val placeholderView = holder.getView<View>(R.id.placeholderAd)
        placeholderView.visibility = View.GONE

    }
}
