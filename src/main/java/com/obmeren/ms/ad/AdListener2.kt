package com.obmeren.ms.ad

import poly.ad.model.Platform

/**
 * The listener the screens hand to AdControl's show calls (and AdControl to the ad managers).
 */
open class AdListener2 : AdCallback() {
    open fun onAdShowClosed(platform: Platform, adId: String, revenue: Double, isBidding: Boolean) {}

    /** Whether the ad may still be shown now (a full-screen native page refuses after a click). */
    open fun canShow(): Boolean = true

    /** The show is over and the listener let go. */
    open fun release() {}
}
