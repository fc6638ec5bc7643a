package splash

import app.quavaro.EntranceConfig

/**
 * What the start hands on for a deep link's entrance (SplashBaseActivity.navigateMainActivityWithAd
 * logs it): the entrance key and its code; null when the key names none of the scan entrances.
 */
fun EntranceConfig.getPreloadMap(entrance: String): Map<String, Any>? =
    if (iconResIds.containsKey(entrance)) linkedMapOf("entrance" to entrance, "code" to getEntranceCode(entrance)) else null
