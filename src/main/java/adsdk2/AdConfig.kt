package adsdk2

/**
 * Settings Polymerization.initialize starts the ad layer with: the app name, where the ad
 * configuration is read from (localConfig, an asset path) and whether only that local file is used.
 */
class AdConfig(val appName: String) {
    var isDebug: Boolean = false
    var localConfig: String = ""
    var isLocalOnly: Boolean = false
    /** Test switch: the managers report a random eCPM in place of a real one. */
    var mockEcpm: Boolean = false
    var channel: String = ""
    /** The ad servers (example addresses, as the app's other servers have): /shell/dinit here, /dbid at region. */
    var baseUrl: String = "https://ads.scanner.example"
    var region: String = "https://bid.scanner.example"
    /** TopOn's app id and key and TradPlus's app id (example values, which the SDK stand-ins take). */
    var topOn: app.ads.AdPairConfig = app.ads.AdPairConfig("topon-app-id", "topon-app-key", "")
    var tradPlus: app.ads.AdUnitId = app.ads.AdUnitId("tradplus-app-id")
}
