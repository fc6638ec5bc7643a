/*
 * Shows an ad in an interstitial slot for placement mId from a coroutine. It can first wait for an
 * interstitial to load, then compares the INTER and NATIVE eCPMs from Polymerization and shows
 * whichever is higher. An anonymous AdListener2 passes SDK events back to the caller's AdCallback,
 * updates shared AdControl state (place sets, counters, cooldown time) and reports to EventReport
 * and RevenueReport. A NATIVE winner is shown through NativeIntersActivity, and any other winner
 * goes through Polymerization.showAd. Every path that finishes the polling dismisses the loading
 * dialog on Dispatchers.Main.
 */
package ad.show


import android.app.Activity
import android.content.Intent
import adsdk2.Polymerization
import analytics.EventReport
import analytics.RevenueReport
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.ad.act.NativeIntersActivity
import com.obmeren.ms.notify.RetentionPush
import time.Clock2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import base.BaseActivity
import popup.LoadingDialog as Dismisser
import poly.ad.model.Platform
import com.obmeren.ms.ad.AdType
import com.obmeren.ms.ad.AdCallback
import com.obmeren.ms.ad.AdListener2
import app.tracking.ActivityStackManager
import app.util2.Logger

suspend fun showInterCoroutine(
    waitForAd: Boolean,
    current: Long,
    mId: String,
    callback: AdCallback?,
    dismisser: Dismisser,
    act: Activity,
) {
    // Poll every 100 ms, for up to (3000 - current) ms, until an interstitial is ready.
    if (!AdControl.isAdReady(AdType.INTER, null) && waitForAd) {
        // Integer division: with current = 1000 this is 20, so the loop ends when tries reaches
        // 21, after at most 21 × 100 = 2100 ms counting the first delay; when current is 3000 or
        // more, maxTries is 0 or below and the loop exits after one load request.
        val maxTries = (3000 - current) / 100
        var tries = 0
        var hasFountAd = AdControl.isAdReady(AdType.INTER, null)
        delay(100)
        while (true) {
            // A new load is requested when tries is 0, 5, 10 and so on, which is about every 500
            // ms rather than on every poll.
            if (!hasFountAd && tries % 5 == 0) {
                AdControl.loadAdWithDefaults(AdType.INTER)
            }
            tries++
            if (hasFountAd || tries > maxTries) {
                break
            }
            hasFountAd = AdControl.isAdReady(AdType.INTER, null)
            delay(100)
        }
    }
    val interEcpm = Polymerization.getEcpm(AdType.INTER, null)
    val nativeEcpm = Polymerization.getEcpm(AdType.NATIVE, null)
    val revenueMap = mapOf( AdType.INTER to interEcpm, AdType.NATIVE to nativeEcpm)
    if (revenueMap.isNotEmpty()) {
        Logger.log("Inter Revenue:$revenueMap", "AdControl")
    }
    // maxBy returns the first largest entry in the map's insertion order, so INTER wins a tie with
    // NATIVE.
    val maxEntry = revenueMap.maxBy { it.value }
    // When the best eCPM is -1.0 nothing is shown: the caller gets onAdDismissed, the place is
    // marked closed and the dialog is dismissed on the main thread.
    if (maxEntry.value == -1.0) {
        Polymerization.setScene(AdType.INTER, mId)
        callback?.onAdDismissed()
        AdControl.addClosedPlace(mId)
        withContext(Dispatchers.Main) {
            dismisser.dismiss()
        }
        return
    }
    // Shared by onClose and the activity's resumeAction, so only the first of them to run calls
    // callback.onClose and sets the cooldown time.
    var hasClosed = false
    val interListener = object : AdListener2() {
        override fun onAdDismissed() {
            AdControl.addClosedPlace(mId)
            callback?.onAdDismissed()
        }

        override fun onAdFailed(platform: Platform, gType: String?, code: Int?, msg: String?) {
            // The caller always receives onAdDismissed before onAdFailed.
            callback?.onAdDismissed()
            callback?.onAdFailed(platform, gType, code, msg)
        }

        override fun onAdShown(
            platform: Platform,
            adId: String,
            revenue: Double,
            isBidding: Boolean,
        ) {
            super.onAdShown(platform, adId, revenue, isBidding)
            callback?.onAdShown(platform, adId, revenue, isBidding)

            if (maxEntry.key != AdType.NATIVE) {
                EventReport.reportAdShow(
                    AdType.INTER,
                    mId,
                    platform.name,
                    revenue,
                    maxEntry.key
                )
            }

            RevenueReport.addRevenue(revenue)
            RevenueReport.reportAdImpression(
               platform, maxEntry.key, adId, revenue, isBidding
            )

            // Show bookkeeping: mId joins unusedPlaceIds, its placeClickCount entry goes up by one
            // on every show, and mId and its supplement ids are removed from closedPlaceIds.
            AdControl.unusedPlaceIds.add(mId)
            val clickCount = AdControl.placeClickCount[mId] ?: 0
            AdControl.placeClickCount[mId] = clickCount + 1

            AdControl.closedPlaceIds.remove(mId)
            val supplementIds = AdControl.supplementAdMap[mId]
            if (!supplementIds.isNullOrEmpty()) {
                supplementIds.forEach {
                    AdControl.closedPlaceIds.remove(it)
                }
            }
            AdControl.loadAdWithDefaults()
            AdControl.recordShow(AdType.INTER)
            RetentionPush.waitNotify(RetentionPush.Type.Ad)
            // Only a BaseActivity gets the resume hook; for any other activity, the close reaches
            // the caller only through onClose.
            if (act is BaseActivity) {
                act.resumeAction = {
                    if (!hasClosed) {
                        AdControl.lastInterCdTime = Clock2.now()
                        Logger.log("AD Close From onResume", "AdControl")
                        callback?.onClose()
                        RetentionPush.clear()
                        hasClosed = true
                    }
                }
            }
            AdControl.lastFromAdType = AdType.INTER
        }

        override fun onAdClicked(platform: Platform) {
            callback?.onAdClicked(platform)
            if (maxEntry.key != AdType.NATIVE) {
                EventReport.reportAdClick(AdType.INTER, mId, platform.name, maxEntry.key)
            }
            AdControl.lastAdType = AdType.INTER
        }

        override fun onClose() {
            RetentionPush.clear()
            if (!hasClosed) {
                try {
                    AdControl.lastInterCdTime = Clock2.now()
                    callback?.onClose()
                    hasClosed = true
                } catch (_: Exception) {
                }
            }
            AdControl.lastFromAdType = null
        }

    }
    Logger.log(
        "Inter show:" + maxEntry.key.name + " revenue " + maxEntry.value + " placementId:" + null,
        "AdControl"
    )

    // The loading dialog stays up for one more second before either show path runs.
    delay(1000)
        if(maxEntry.key == AdType.NATIVE){
                withContext(Dispatchers.Main){
                    dismisser.dismiss()
                    // If the activity is finishing or destroyed, the dialog is still dismissed,
                    // but no ad is shown and the callback gets no event.
                    if(!act.isFinishing && !act.isDestroyed) {
                        // The listener is handed over through a static field on
                        // NativeIntersActivity. Any existing instance is finished before a new one
                        // is started with mId as key_data.
                        NativeIntersActivity.adCallback = interListener
                        ActivityStackManager.finishActivity(NativeIntersActivity::class.java)
                        val intent = Intent(act, NativeIntersActivity::class.java)
                        intent.putExtra("key_data", mId)
                        act.startActivity(intent)
                    }
                }
        }else{
            withContext(Dispatchers.Main){
                dismisser.dismiss()
                Polymerization.showAd(act, null, maxEntry.key, mId, AdType.INTER, interListener, null)
            }

        }

}
