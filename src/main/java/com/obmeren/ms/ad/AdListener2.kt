package com.obmeren.ms.ad

import poly.ad.model.Platform

/**
 * The listener the screens hand to AdControl's show calls (and AdControl to the ad managers).
 */
open class AdListener2 : AdCallback() {
    open fun onAdShowClosed(platform: Platform, adId: String, revenue: Double, isBidding: Boolean) {}
}
