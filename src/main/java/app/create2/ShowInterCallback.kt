package app.create2

import com.obmeren.ms.ad.AdListener2

/**
 * Given to the interstitial of the My QR screen; once the ad is closed, the form is saved.
 */
class ShowInterCallback(private val fragment: BaseCreateFragment) : AdListener2() {
    override fun onClose() {
        fragment.generateQrCode()
    }
}
