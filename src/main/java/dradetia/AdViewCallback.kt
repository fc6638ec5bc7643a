/*
 * Sets the visibility of the activity's ad container from ad events: a shown ad reveals it, a
 * failure hides it, and a load hides only the placeholder inside it.
 */
package dradetia

import com.obmeren.ms.ad.AdListener2
import android.view.View
import com.obmeren.ms.ui.scannerpdf.DradeTiaActivity
import poly.ad.model.Platform

class AdViewCallback(private val activity: DradeTiaActivity) : AdListener2() {
    override fun onAdShow() {
        val root: View = activity.binding.viewAd.root
        root.visibility = View.VISIBLE
    }

    override fun onAdFailed() {
        val root: View = activity.binding.viewAd.root
        root.visibility = View.GONE
    }

    override fun onAdLoaded(platform: Platform, adId: String, price: Double, isBidding: Boolean) {
        // The base listener's load handling runs before the placeholder is hidden.
        super.onAdLoaded(platform, adId, price, isBidding)
        val placeholder: View = activity.binding.viewAd.placeholderAd
        placeholder.visibility = View.GONE
    }
}
