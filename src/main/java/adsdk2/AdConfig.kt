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
    var baseUrl: String = ""
    var region: String = ""
}
