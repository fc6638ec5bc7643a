package com.obmeren.ms.ad

import poly.ad.model.Platform

/**
 * The app's listener for one ad show. The ad layer reports each event under one of several names
 * (the ad managers use onShowSuccess, onShowFailed, onClick/onShowClick, onClose, onNoAd...) and the
 * screens override the same events under the other names below. A name a listener does not override
 * passes the event on to the names it does, so whichever one a screen overrides is reached:
 * shown, failed and clicked go to every name of their event once; closed and no-ad go down the
 * list of their names (so a close reaches a screen's close handler only once).
 */
open class AdCallback {
    private var inShown = false
    private var inFailed = false
    private var inClicked = false

    private fun shown(from: Int, platform: Platform, adId: String, revenue: Double, isBidding: Boolean) {
        if (inShown) return
        inShown = true
        try {
            if (from != 0) onShowSuccess(platform, adId, revenue, isBidding)
            if (from != 1) onShown(platform, adId, revenue, isBidding)
            if (from != 2) onShowSucceeded(platform, adId, revenue, isBidding)
            if (from != 3) onAdShow(platform, adId, revenue, isBidding)
            if (from != 4) onAdShown(platform, adId, revenue, isBidding)
            if (from != 5) onShow(platform, adId, revenue, isBidding)
            if (from != 6) onAdImpression(platform, adId, revenue, isBidding)
            if (from != 7) onAdLoaded(platform, adId, revenue, isBidding)
            if (from != 8) onAdFailed(platform, adId, revenue, isBidding)
            if (from != 9) onAdShowClosed(platform, adId, revenue, isBidding)
            onAdShow()
            onAdShown()
            onShown()
            onAdLoaded()
            onLoaded()
            onAdShowSuccess()
            onAdVisible()
            showAd()
        } finally {
            inShown = false
        }
    }

    private fun failed(from: Int, platform: Platform, adUnitId: String?, code: Int?, message: String?) {
        if (inFailed) return
        inFailed = true
        try {
            if (from != 0) onShowFailed(platform, adUnitId, code, message)
            if (from != 1) onAdFailed(platform, adUnitId, code, message)
            failed(-1)
        } finally {
            inFailed = false
        }
    }

    private fun failed(from: Int) {
        if (inFailed && from >= 0) return
        val outer = inFailed
        inFailed = true
        try {
            if (from != 0) onShowFailed()
            if (from != 1) onAdShowFailed()
            if (from != 2) onAdFailed()
            if (from != 3) onFailed()
            if (from != 4) onLoadFailed()
            if (from != 5) onAdLoadFailed()
            if (from != 6) onAdNotShown()
            if (from != 7) onNotShown()
            if (!outer || from < 0) hideAd()
        } finally {
            inFailed = outer
        }
    }

    private fun clicked(from: Int, platform: Platform) {
        if (inClicked) return
        inClicked = true
        try {
            if (from != 0) onShowClick(platform)
            if (from != 1) onClick(platform)
            if (from != 2) onAdClick(platform)
            if (from != 3) onAdClicked(platform)
            if (from != 4) onClicked(platform)
            onAdClicked()
        } finally {
            inClicked = false
        }
    }

    // Shown: revenue arrives with the platform, the ad id and whether it was a bidding ad.
    open fun onShowSuccess(platform: Platform, adId: String, revenue: Double, isBidding: Boolean) =
        shown(0, platform, adId, revenue, isBidding)
    open fun onShown(platform: Platform, adId: String, revenue: Double, isBidding: Boolean) =
        shown(1, platform, adId, revenue, isBidding)
    open fun onShowSucceeded(platform: Platform, adId: String, revenue: Double, isPaid: Boolean) =
        shown(2, platform, adId, revenue, isPaid)
    open fun onAdShow(platform: Platform, adId: String, ecpm: Double, success: Boolean) =
        shown(3, platform, adId, ecpm, success)
    open fun onAdShown(platform: Platform, adId: String, revenue: Double, isRequestIntersAd: Boolean) =
        shown(4, platform, adId, revenue, isRequestIntersAd)
    open fun onShow(platform: Platform, adId: String, revenue: Double, isBidding: Boolean) =
        shown(5, platform, adId, revenue, isBidding)
    open fun onAdImpression(platform: Platform, adId: String, revenue: Double, isBidding: Boolean) =
        shown(6, platform, adId, revenue, isBidding)
    open fun onAdLoaded(platform: Platform, adId: String, price: Double, isCache: Boolean) =
        shown(7, platform, adId, price, isCache)
    open fun onAdFailed(platform: Platform, adId: String, ecpm: Double, isReady: Boolean) =
        shown(8, platform, adId, ecpm, isReady)
    open fun onAdShowClosed(platform: Platform, adId: String, revenue: Double, isBidding: Boolean) =
        shown(9, platform, adId, revenue, isBidding)
    open fun onAdShow() {}
    open fun onAdShown() {}
    open fun onShown() {}
    open fun onAdLoaded() {}
    open fun onLoaded() {}
    open fun onAdShowSuccess() {}
    open fun onAdVisible() {}

    // A banner refresh earns revenue again; paid events come here.
    open fun onRefresh(platform: Platform, adId: String, revenue: Double, isBidding: Boolean) =
        onPaid(platform, adId, revenue, isBidding)
    open fun onPaid(platform: Platform, adId: String, revenue: Double, isBidding: Boolean) {}

    // Show failed.
    open fun onShowFailed(platform: Platform, adUnitId: String?, code: Int?, message: String?) =
        failed(0, platform, adUnitId, code, message)
    open fun onAdFailed(platform: Platform, adUnitId: String?, code: Int?, message: String?) =
        failed(1, platform, adUnitId, code, message)
    open fun onShowFailed() = failed(0)
    open fun onAdShowFailed() = failed(1)
    open fun onAdFailed() = failed(2)
    open fun onFailed() = failed(3)
    open fun onLoadFailed() = failed(4)
    open fun onAdLoadFailed() = failed(5)
    open fun onAdNotShown() = failed(6)
    open fun onNotShown() = failed(7)

    // Nothing to show.
    open fun onNoFill() = onNoAd()
    open fun onAdUnavailable() = onNoAd()
    open fun onNoAd() = onNoReady()
    open fun onNoReady() {}
    open fun onAdNotReady() {}

    // Clicked.
    open fun onShowClick(platform: Platform) = clicked(0, platform)
    open fun onClick(platform: Platform) = clicked(1, platform)
    open fun onAdClick(platform: Platform) = clicked(2, platform)
    open fun onAdClicked(platform: Platform) = clicked(3, platform)
    open fun onClicked(platform: Platform) = clicked(4, platform)
    open fun onAdClicked() {}

    // Closed (or released without a show: onAdDismissed).
    open fun onAdDismissed() = onClose()
    open fun onClose() = onAdClosed()
    open fun onAdClosed() = onAdClose()
    open fun onAdClose() = onAdHidden()
    open fun onAdHidden() = onDismiss()
    open fun onDismiss() = onAdFinished()
    open fun onAdFinished() = onFinished()
    open fun onFinished() = onAdCompleted()
    open fun onAdCompleted() {}

    open fun onReward() {}

    /** The flow behind the ad may go on (the screens that override it finish here). */
    open fun onFinish() {}

    // Before the ad goes on screen.
    open fun onBeforeShow() = onCacheReady()
    open fun onCacheReady() = onAdStart()
    open fun onAdStart() = onStartShow()
    open fun onStartShow() {}

    // The screen's ad area: shown when an ad goes into it, hidden when none will (not allowed here,
    // or the show failed). showAd and hideAd pass on to showAdView and hideAdView.
    open fun showAd() = showAdView()
    open fun showAdView() {}
    open fun hideAd() = hideAdView()
    open fun hideAdView() {}

    /** False once the screen that asked for the ad is gone. */
    open fun isHostAlive(): Boolean = true
}
