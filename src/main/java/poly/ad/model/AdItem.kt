/*
 * Mutable data holder for one ad unit's identifiers, platform and floor.
 */
package poly.ad.model

data class AdItem constructor(
    var adId: String,
    var instanceId: Int,
    var platform: Int,
    var isDynamic: Boolean,
    var minECPM: Double = 0.0,
)
