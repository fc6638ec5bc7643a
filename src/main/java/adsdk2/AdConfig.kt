package adsdk2

/**
 * Settings Polymerization.initialize starts the ad layer with: the app name, where the ad
 * configuration is read from (localConfig, an asset path) and whether only that local file is used.
 */
class AdConfig(val appName: String) {
    var isDebug: Boolean = false
    var localConfig: String = ""
    var isLocalOnly: Boolean = false
    var channel: String = ""
    var baseUrl: String = ""
    var region: String = ""
}
