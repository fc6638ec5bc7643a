/*
 * Adjusts an ad row as its native ad is shown, hidden or loaded. It toggles the first child of the
 * holder's view and its vertical padding, and hides the placeholder once loaded.
 */
package coupons

import com.obmeren.ms.ad.AdListener2
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.healthapplines.scanner.ai.R
import poly.ad.model.Platform

class PlaceholderAdListener(
    private val holder: BaseViewHolder,
) : AdListener2() {
    override fun onAdVisible() {
        holder.itemView.setPadding(
            holder.itemView.paddingLeft,
            0,
            holder.itemView.paddingRight,
            0,
        )
        val container = holder.itemView as ViewGroup
        val firstChild = container.getChildAt(0)
        firstChild.visibility = View.VISIBLE
    }

    /**
     * A top and bottom padding of 1 pixel replaces the zero padding set while the ad is visible.
     */
    override fun onAdHidden() {
        holder.itemView.setPadding(
            holder.itemView.paddingLeft,
            1,
            holder.itemView.paddingRight,
            1,
        )
        val container = holder.itemView as ViewGroup
        val firstChild = container.getChildAt(0)
        firstChild.visibility = View.GONE
    }

    override fun onAdLoaded(platform: Platform, adId: String, price: Double, isTimeout: Boolean) {
        // The base handling runs before the placeholder is hidden.
        super.onAdLoaded(platform, adId, price, isTimeout)
        holder.getView<View>(R.id.placeholderAd).visibility = View.GONE
    }
}
