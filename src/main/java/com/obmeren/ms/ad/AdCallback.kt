package com.obmeren.ms.ad

import poly.ad.model.Platform

/**
 * The app's listener for one ad show. The ad managers report through onShowSuccess, onShowFailed,
 * onClick/onShowClick, onClose, onNoAd (onNoFill, onAdUnavailable), onReward and onRefresh; the
 * screens override the same events under the other names below. Each event's names are chained, so
 * whichever name a listener overrides is reached (and a listener's super call goes on down the
 * chain, where the rest do nothing).
 */
open class AdCallback {
    // Shown: revenue arrives with the platform, the ad id and whether it was a bidding ad.
    open fun onShowSuccess(platform: Platform, adId: String, revenue: Double, isBidding: Boolean) =
        onAdShow(platform, adId, revenue, isBidding)
    open fun onAdShow(platform: Platform, adId: String, ecpm: Double, success: Boolean) =
        onAdShown(platform, adId, ecpm, success)
    open fun onAdShown(platform: Platform, adId: String, revenue: Double, isRequestIntersAd: Boolean) =
        onShown(platform, adId, revenue, isRequestIntersAd)
    open fun onShown(platform: Platform, adId: String, revenue: Double, isBidding: Boolean) =
        onShowSucceeded(platform, adId, revenue, isBidding)
    open fun onShowSucceeded(platform: Platform, adId: String, revenue: Double, isPaid: Boolean) =
        onShow(platform, adId, revenue, isPaid)
    open fun onShow(platform: Platform, adId: String, revenue: Double, isBidding: Boolean) =
        onAdImpression(platform, adId, revenue, isBidding)
    open fun onAdImpression(platform: Platform, adId: String, revenue: Double, isBidding: Boolean) =
        onAdLoaded(platform, adId, revenue, isBidding)
    open fun onAdLoaded(platform: Platform, adId: String, price: Double, isCache: Boolean) = onAdShow()
    open fun onAdShow() = onAdShown()
    open fun onAdShown() = onShown()
    open fun onShown() = onAdLoaded()
    open fun onAdLoaded() = onLoaded()
    open fun onLoaded() = onAdShowSuccess()
    open fun onAdShowSuccess() = onAdVisible()
    open fun onAdVisible() {}

    // A banner refresh earns revenue again; paid events come here.
    open fun onRefresh(platform: Platform, adId: String, revenue: Double, isBidding: Boolean) =
        onPaid(platform, adId, revenue, isBidding)
    open fun onPaid(platform: Platform, adId: String, revenue: Double, isBidding: Boolean) {}

    // Show failed.
    open fun onShowFailed(platform: Platform, adUnitId: String?, code: Int?, message: String?) =
        onAdFailed(platform, adUnitId, code, message)
    open fun onAdFailed(platform: Platform, adUnitId: String?, code: Int?, message: String?) = onShowFailed()
    open fun onShowFailed() = onAdShowFailed()
    open fun onAdShowFailed() = onAdFailed()
    open fun onAdFailed() = onFailed()
    open fun onFailed() = onLoadFailed()
    open fun onLoadFailed() = onAdLoadFailed()
    open fun onAdLoadFailed() = onAdNotShown()
    open fun onAdNotShown() = onNotShown()
    open fun onNotShown() {}

    // Nothing to show.
    open fun onNoFill() = onNoAd()
    open fun onAdUnavailable() = onNoAd()
    open fun onNoAd() = onNoReady()
    open fun onNoReady() {}
    open fun onAdNotReady() {}

    // Clicked.
    open fun onShowClick(platform: Platform) = onClick(platform)
    open fun onClick(platform: Platform) = onAdClick(platform)
    open fun onAdClick(platform: Platform) = onAdClicked(platform)
    open fun onAdClicked(platform: Platform) = onClicked(platform)
    open fun onClicked(platform: Platform) = onAdClicked()
    open fun onAdClicked() {}

    // Closed.
    open fun onClose() = onAdClosed()
    open fun onAdClosed() = onAdClose()
    open fun onAdClose() = onAdDismissed()
    open fun onAdDismissed() = onAdHidden()
    open fun onAdHidden() = onDismiss()
    open fun onDismiss() = onAdFinished()
    open fun onAdFinished() = onFinished()
    open fun onFinished() = onAdCompleted()
    open fun onAdCompleted() {}

    open fun onReward() {}

    // Before the ad goes on screen.
    open fun onBeforeShow() = onCacheReady()
    open fun onCacheReady() = onAdStart()
    open fun onAdStart() = onStartShow()
    open fun onStartShow() {}

    /** False once the screen that asked for the ad is gone. */
    open fun isHostAlive(): Boolean = true
}
