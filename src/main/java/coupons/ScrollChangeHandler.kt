/*
 * Reacts to scroll changes on one of two screens, chosen by callbackType. On the coupon detail
 * screen it refreshes the native ad. Then, for each native ad row of the tag list that lies in the
 * visible area, it shows an ad once per visible stretch and resets rows that scroll out. On the
 * other screen it asks the currency view to load its visible native ads.
 */
package coupons

import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdType
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import app.binding.GalriToResultBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.ui.coupons.CouponsDetailActivity
import com.obmeren.ms.ui.coupons.CouponsItemFragment

class ScrollChangeHandler(
    private val handlerData: Any,
    private val callbackType: Int,
) : View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // 0 expects a CouponsDetailActivity; any other value expects a GalriToResultBinding.
        when (callbackType) {
            0 -> {
                val activity = handlerData as CouponsDetailActivity
                // Filled with the scroll view's hit rectangle, then reused as the output of each
                // visibility check, each of which overwrites it.
                val rect = Rect()
                activity.refreshNativeAd()
                val binding = activity.binding
                // Nothing is checked while the tag list is hidden or wholly off screen.
                if (binding.recTags.visibility == View.VISIBLE) {
                    binding.svDetailFit.getHitRect(rect)
                    val binding1 = activity.binding
                    if (binding1.recTags.getLocalVisibleRect(rect)) {
                        val binding2 = activity.binding
                        val layoutManager = binding2.recTags.layoutManager
                        activity.adapter.data.forEachIndexed { position, item ->
                            val data = item as CouponsItemFragment.AdapterBean
                            // Items of type 2 hold a native ad slot
                            if (data.itemType == 2) {
                                // Null for rows that are not laid out. These go to the else
                                // branch, where the null-safe call does nothing.
                                val targetView = layoutManager?.findViewByPosition(position)
                                if (targetView != null && targetView.getLocalVisibleRect(rect)) {
                                    // The tag marks rows whose ad has already been requested
                                    if (targetView.tag != true) {
                                        val binding3 = activity.binding
                                        val holder = binding3.recTags.findViewHolderForLayoutPosition(position) as BaseViewHolder
                                        val placeholder = holder.getView<View>(R.id.placeholderAd)
                                        // An ad is shown when one is ready or the placeholder is
                                        // still showing; otherwise the mark stays unset and the
                                        // next scroll tries again.
                                        val adIsVisible = AdControl.isAdReady(AdType.NATIVE, null) || (placeholder != null && placeholder.visibility == View.VISIBLE)
                                        if (adIsVisible) {
                                            // Set before showing so that later scroll events do
                                            // not request a second ad for the same row.
                                            targetView.tag = true
                                            val adContainer = holder.getView<ViewGroup>(R.id.rl_ad)
                                            val app = ScanApp.getInstance()
                                            app.onNativeAdRequest()
                                            AdControl.showNativeAd(
                                                adContainer,
                                                AdPlacement.Native8,
                                                "CouponsDetails_List_${data.position}",
                                                HideChildAction(holder),
                                                PlaceholderAdListener(holder),
                                            )
                                        }
                                    }
                                } else {
                                    // Clearing the mark lets the row request a new ad after it
                                    // scrolls back into view.
                                    targetView?.tag = false
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                val holder = handlerData as GalriToResultBinding
                holder.viewCurrencyRecommend.loadVisibleNativeAds(holder.viewScroll)
            }
        }
    }
}
