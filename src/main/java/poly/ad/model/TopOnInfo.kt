/*
 * Mutable pair of TopOn application credentials, both required at construction.
 */
package poly.ad.model

data class TopOnInfo(var appId: String, var appKey: String)
