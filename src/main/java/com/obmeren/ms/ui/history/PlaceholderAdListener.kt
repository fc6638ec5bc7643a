/*
 * Ad callback for a list item. When an ad loads, or fails to load, it hides the item's
 * placeholderAd view, so the placeholder does not stay visible once the request has finished.
 */
package com.obmeren.ms.ui.history

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.healthapplines.scanner.ai.R
import poly.ad.model.Platform
import com.obmeren.ms.ad.AdListener2

class PlaceholderAdListener(val holder: BaseViewHolder) : AdListener2() {
    override fun onAdLoaded(platform: Platform, adId: String, ecpm: Double, isAdvancedLoss: Boolean) {
        super.onAdLoaded(platform, adId, ecpm, isAdvancedLoss)
        holder.getView<View>(R.id.placeholderAd).visibility = View.GONE
    }

    override fun onLoadFailed() {
        holder.getView<View>(R.id.placeholderAd).visibility = View.GONE
    }
}
