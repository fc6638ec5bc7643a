/*
 * Drives splash startup from the ad id: once the id arrives, an open notification is reported once
 * and the ad SDK is initialized with a nested callback. That callback gates event reporting by
 * install day, forwards JSON reports, starts the splash flow on initialization, and answers the
 * SDK's id requests by fetching the ids again through a wrapped setter.
 */
package splash

import analytics.EventReport
import analytics.FirebaseConfig
import adsdk2.ParamsSetter
import adid.AdIdFetcher
import adid.AdIdListener
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.ui.splash.SplashBaseActivity
import time.Clock2

class AdIdInitCallback(private val activity: SplashBaseActivity) : AdIdListener {
    /**
     * Ad init starts only after the ad id arrives, and the splash flow starts only from
     * onInitialized.
     */
    override fun onAdIdReady(advertisingId: String, deviceId: String) {
        EventReport.reportNotifyOpenOnce()
        AdControl.init(activity.application, AdEventCallback(activity))
    }

    class AdEventCallback(private val activity: SplashBaseActivity) : AdControl.SdkCallback {
        override fun onEvent(eventId: String, pair: Array<out Pair<String, String>>) {
            // Events are reported only while the install day is at most the remote-config limit;
            // for example, day 3 against a limit of 2 drops the event.
            val installDay = ScanApp.getInstallDay(Clock2.now())
            if (installDay <= FirebaseConfig.getInt("key_ad_report_install_day")) {
                EventReport.reportEvent(eventId, *pair)
            }
        }

        override fun onInitialized() {
            activity.startSplashFlow()
        }

        override fun onReport(jsonObject: com.google.gson.JsonObject) {
            EventReport.trackEvent(jsonObject)
        }

        override fun onCall(callback: ParamsSetter) {
            AdIdFetcher.fetch(
                activity,
                AdIdCallbackWrapper(callback)
            )
        }
    }
}
