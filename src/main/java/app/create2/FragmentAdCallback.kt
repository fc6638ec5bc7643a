package app.create2

import com.obmeren.ms.ad.AdListener2

/**
 * Given to the interstitial shown when Create is tapped; once the ad is closed (or none shows),
 * the form's content is encoded and saved.
 */
class FragmentAdCallback(private val fragment: BaseCreateFragment) : AdListener2() {
    override fun onClose() {
        fragment.generateQrCode()
    }
}
