package adsdk2

import com.obmeren.ms.ad.AdType

/** Asked by the ad managers before each load whether this format may load now. */
interface AdFilter {
    fun allows(type: AdType): Boolean
}
