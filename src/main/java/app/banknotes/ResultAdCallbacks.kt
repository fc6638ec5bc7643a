package app.banknotes

import android.view.View
import com.obmeren.ms.ad.AdListener2
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesResultActivity
import poly.ad.model.Platform

/** The banknote result's top native ad could not be shown: its slot is removed. */
class AdLoadFailedCallback(private val activity: ScanBanknotesResultActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.viewAd.root.visibility = View.GONE
    }
}

/** Shows the banknote result's top native ad slot once the ad is on screen, hides it on failure. */
class AdShowCallback(private val activity: ScanBanknotesResultActivity) : AdListener2() {
    override fun onAdShow() {
        activity.binding.viewAd.root.visibility = View.VISIBLE
    }

    override fun onAdFailed() {
        activity.binding.viewAd.root.visibility = View.GONE
    }

    override fun onAdLoaded(platform: Platform, adId: String, price: Double, isCache: Boolean) {
        super.onAdLoaded(platform, adId, price, isCache)
        activity.binding.viewAd.placeholderAd.visibility = View.GONE
    }
}
