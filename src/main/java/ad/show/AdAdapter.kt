package ad.show

import android.view.ViewGroup
import com.obmeren.ms.ad.AdCallback
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.ad.AdType

/**
 * A banner's refresh as AdRefresh keeps it: shows a banner into the same container again. False
 * when the container is gone.
 */
class AdAdapter(
    val container: ViewGroup?,
    val placeId: String,
    val parentListener: AdCallback?,
    val adType: AdType
) : () -> Boolean {
    override fun invoke(): Boolean {
        val view = container ?: return false
        AdControl.showBannerAd(view, placeId, parentListener, adType)
        return true
    }
}
