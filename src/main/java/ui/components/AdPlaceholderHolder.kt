/*
 * Ad listener for a list item that shows the item's first child once the ad is shown. It also
 * hides the placeholder view once an ad has loaded.
 */
package ui.components

import android.view.View
import android.view.ViewGroup
import com.obmeren.ms.ad.AdListener2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.healthapplines.scanner.ai.R
import poly.ad.model.Platform

class AdPlaceholderHolder(private val holder: BaseViewHolder) : AdListener2() {
    override fun onAdShow() {
        with(holder.itemView) {
            // Clears the vertical padding and keeps the horizontal padding unchanged.
            setPadding(paddingLeft, 0, paddingRight, 0)
        }
        val parent = holder.itemView as ViewGroup
        // Assumes the item view is a ViewGroup with at least one child; otherwise the cast or the
        // visibility call throws.
        val child = parent.getChildAt(0)
        child.visibility = View.VISIBLE
    }

    override fun onAdLoaded(platform: Platform, adId: String, price: Double, isCache: Boolean) {
        super.onAdLoaded(platform, adId, price, isCache)
        // The view with id placeholderAd must exist in this item's layout.
        val placeholderView = holder.getView<View>(R.id.placeholderAd)
        placeholderView.visibility = View.GONE

    }
}
