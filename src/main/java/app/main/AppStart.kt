package app.main

import adsdk.AdSdk
import adsdk.SdkConfig
import analytics.AdInitializer
import app.tracking.ActivityStackManager
import com.obmeren.ms.ScanApp

/**
 * The parts of the start that stand on analytics and the ad layer. ScanApp.onCreate runs [start]
 * once the context holder, the key-value store and the activity-stack tracking are up.
 */
object AppStart {

    @JvmStatic
    fun start(app: ScanApp) {
        // Tracking auto-init, Firebase and the remote-config fetch (whose end preloads the ads).
        val initializer = AdInitializer(app)
        initializer.setupAds()
        initializer.onAppStart()
        // The in-house event SDK: its uploader's store, its activity tracker and its 60 s refresh.
        AdSdk.instance.init(app, SdkConfig.instance)
        // Foreground/background moves: the return-to-app splash, ad refresh and push checks.
        ActivityStackManager.listeners.add(ForegroundListener(app))
    }
}
