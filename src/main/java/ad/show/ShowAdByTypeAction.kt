/*
 * Given the ad type to show, registers a refresh for this placement on the platform of that type's
 * Polymerization adapter, or on Admob when no adapter exists for it.
 */
package ad.show

import adsdk2.Polymerization
import android.view.ViewGroup
import com.obmeren.ms.ad.AdCallback
import com.obmeren.ms.ad.AdType
import poly.ad.model.Platform

class ShowAdByTypeAction(
    val container: ViewGroup?,
    val placeId: String,
    val parentListener: AdCallback?,
    val adType: AdType
) : (AdType) -> Unit {
    override fun invoke(showType: AdType) {
        val polymerization = Polymerization
        val platform = Polymerization.adapters[showType]?.getPlatform() ?: Platform.Admob
        // The refresh is registered under showType, while the AdAdapter carries the adType from
        // the constructor.
        AdRefresh.registerRefresh(
            placeId,
            platform,
            showType,
            AdAdapter(container, placeId, parentListener, adType)
        )
    }
}
