package app.ads

import com.google.gson.annotations.SerializedName

/**
 * One item of a placement's waterfall from the ad configuration: which network and unit to load, at
 * which floor price, and the bid that came in for it. A slot's items (ConfigResponse2.SlotConfig.items)
 * carry network (4 AdMob, 6 Pangle, 11 Meta, 22 TradPlus, 26 TopOn), unit, price and realtime; ConfigManager
 * fills in the rest.
 */
class AdInfo2(
    var id: Long = 0L,
    var placementId: String = "",
    @field:SerializedName("unit") var unitId: String = "",
    var configId: Long = 0L,
    var requestTag: String = "",
    @field:SerializedName("price") var price: Double = 0.0,
    var format: Int = 0,
    @field:SerializedName("network") var platform: Int = 0,
    var kind: Int = 0
) {
    var bidInfo: BidInfo? = null
    val networkId: Int get() = platform
    /** Bids in real time: its price is the bid the server-side request (/dbid) answers (BidManager). */
    @SerializedName("realtime")
    var realtime: Boolean = false
    var label: String = ""

    /** Extra request text of the item, sent with the load as HWu6lSHh. */
    var extras: Extras? = null
    /** Placements sharing a group serve each other's loaded ads (ItemCache). */
    var group: String = ""
    /** The placement whose filter the item's removal is checked against (ItemCache.remove). */
    val condition: String get() = placementId
    /** The network whose adapter must be ready to serve the item. */
    val priority: Int get() = platform

    val adUnitId: String get() = unitId
    val sourceId: Int get() = platform
    val network: Int get() = platform

    class Extras(val value: String)
}
