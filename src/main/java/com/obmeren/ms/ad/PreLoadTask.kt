/*
 * Preloads the pre-lists from the remote poly config for the modes set in ad_pre_load, then stores
 * the time under the key that AdControl.preLoad checks for its one-hour gap. AdControl.preLoad
 * runs it once the ad layer has started, and each load still passes AdControl.loadAd's own gates.
 */
package com.obmeren.ms.ad

import com.obmeren.ms.ad.AdType
import analytics.FirebaseConfig
import time.Clock2
import com.obmeren.ms.CTX
import com.obmeren.ms.ScanApp
import com.tencent.mmkv.MMKV
import app.util2.DateUtils
import app.util2.Logger

object PreLoadTask : () -> Unit {


    override fun invoke() {
        val  polyConfig = FirebaseConfig.getPolyConfig()
        Logger.debug("pre_load " + FirebaseConfig.getInt("ad_pre_load"), "AdControl")
        val preLoadMode = FirebaseConfig.getInt("ad_pre_load")
        // Modes 2, 4 and 5 load interstitials. Mode 4 thus loads interstitial and open ads, and
        // mode 5 loads all three types.
        if (preLoadMode == 2 || preLoadMode == 5 || preLoadMode == 4) {
            if (FirebaseConfig.isAdShowAllowed(AdType.INTER, "")) {
                AdControl.loadAd(
                    AdType.INTER, polyConfig.intersPre
                )
            }
        }
        val preLoadMode_2 = FirebaseConfig.getInt("ad_pre_load")
        // Native pre-units load only in modes 3 and 5, and only on the install date and install
        // day 1.
        if (preLoadMode_2 == 3 || preLoadMode_2 == 5) {
            val app = CTX.AppContextProvider.getContext() as ScanApp
            if (DateUtils.isSameDay(
                    System.currentTimeMillis(),
                    app.installTime
                )
            ) {
                if (FirebaseConfig.isAdShowAllowed(AdType.NATIVE, "")) {
                    if (ScanApp.getInstallDays(Clock2.now()) == 1L) {
                        AdControl.loadAd(AdType.NATIVE, polyConfig.nativePre)
                    }
                }
            }
        }
        val preLoadMode_3 = FirebaseConfig.getInt("ad_pre_load")
        // Modes 1, 4 and 5 load open ads.
        if (preLoadMode_3 == 1 || preLoadMode_3 == 5 || preLoadMode_3 == 4) {
            if (FirebaseConfig.isAdShowAllowed(AdType.OPEN, "")) {
                AdControl.loadAd(
                    AdType.OPEN, polyConfig.openPre
                )
            }
        }
        val currentTimeMillis = Clock2.now()
        // A failure here is only printed; AdControl.preLoad reads this key back with decodeLong.
        try {
            MMKV.defaultMMKV().m(currentTimeMillis, "last_pre_load_time")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
