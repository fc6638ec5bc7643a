/*
 * Ad listener for a list item. When an ad shows, it removes the item's top and bottom padding and
 * reveals its first child. Once an ad loads, it hides the placeholder view; closing does nothing.
 */
package app.news

import com.obmeren.ms.ad.AdListener2
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.healthapplines.scanner.ai.R
import poly.ad.model.Platform

class PlaceholderAdCallback(
    private val holder: BaseViewHolder
) : AdListener2() {
    override fun onAdShow() {
        holder.itemView.setPadding(holder.itemView.paddingLeft, 0, holder.itemView.paddingRight, 0)
        (holder.itemView as ViewGroup).getChildAt(0).visibility = View.VISIBLE
    }

    override fun onAdLoaded(platform: Platform, adId: String, ecpm: Double, isCached: Boolean) {
        super.onAdLoaded(platform, adId, ecpm, isCached)
        holder.getView<View>(R.id.placeholderAd).visibility = View.GONE
    }

    override fun onAdClose() = Unit
}
