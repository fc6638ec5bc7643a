package app.main

import adsdk.AdSdk
import adsdk.AppsFlyerTracker
import adsdk.SdkConfig
import analytics.AdInitializer
import analytics.CampaignSaver
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import app.network.ConnectivityReceiver
import app.order.CallbackAdapter
import app.tracking.ActivityStackManager
import app.util2.LocaleUtil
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
        // The in-house event SDK: its uploader's store, its activity tracker and its 60 s refresh. Its settings are
        // the app's own plain values; its upload goes through scanner.backend (HttpHelper, Backend.url).
        SdkConfig.instance.apply {
            serverUrl = "https://events.scanner.example/"
            appId = 1001
            appKey = "scanner-event-key"
            afKey = "scanner-af-key"
            language = LocaleUtil.getServiceLanguage()
            channel = "google_play"
        }
        // The install attribution AppsFlyer reports is stored and reported (campaign, media source).
        @Suppress("UNCHECKED_CAST")
        AppsFlyerTracker.attributionCallback = CallbackAdapter(0) { CampaignSaver.instance(it as Map<String, Any?>) }
        AdSdk.instance.init(app, SdkConfig.instance)
        // Connectivity changes (NetworkStateHolder) reach only a receiver registered at run time.
        ContextCompat.registerReceiver(app, ConnectivityReceiver(),
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
        // Foreground/background moves: the return-to-app splash, ad refresh and push checks.
        ActivityStackManager.listeners.add(ForegroundListener(app))
    }
}
