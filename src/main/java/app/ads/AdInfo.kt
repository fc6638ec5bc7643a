package app.ads

/**
 * One loaded (or loading) ad as the ad layer reports it: unit id, price and the network it came from.
 * AdLoader2 builds it from the waterfall item (AdInfo2) it loads; bid win/loss notices carry it too.
 */
class AdInfo(
    @JvmField var unitId: String = "",
    @JvmField var configId: Long = 0L,
    @JvmField var requestTag: String = "",
    @JvmField var price: Double = 0.0,
    @JvmField var formatCode: Int = 0,
    @JvmField var platform: Int = 0,
    @JvmField var platformId: Int = 0
) {
    /** Bid notices: placement, unit, network name, price, scene and request of a waterfall entry. */
    constructor(
        placementId: String, adUnitId: String, networkName: String, price: Double, sceneName: String, requestId: String
    ) : this(adUnitId, 0L, requestId, price) {
        this.placementId = placementId
        this.networkName = networkName
        this.sceneName = sceneName
    }

    /** A losing bid's notice (BidResultListener): placement, unit, network (source) id, format and kind. */
    constructor(placementId: String, adUnitId: String, sourceId: Int, format: Int = 0, kind: Int = 0) :
        this(adUnitId, formatCode = format, platform = sourceId, platformId = sourceId) {
        this.placementId = placementId
        this.kind = kind
    }

    @JvmField var id: Long = 0L
    @JvmField var adId: String = ""
    @JvmField var instanceId: String = ""
    /** The unit a waterfall loader hands its network (the unit id unless a notice sets it). */
    @JvmField var placementId: String = unitId
    @JvmField var networkName: String = ""
    @JvmField var sceneName: String = ""
    @JvmField var loadStatus: Int = 0
    @JvmField var showStatus: Int = 0
    @JvmField var bidInfo: BidInfo? = null
    @JvmField var kind: Int = 0
    /** The scene (placement id) and the format it is shown for, set when a show starts. */
    @JvmField var sceneId: String = ""
    @JvmField var format: AdFormat? = null

    /** The network that served the fill (updateNetwork, onRevenue) and the label events carry as wjbk. */
    @JvmField var network: Int = 0
    @JvmField var label: String = ""
    /** The report fields (AdReporter): load attempt and price rank of the fill. */
    @JvmField var attempt: Int = 0
    @JvmField var rank: Int = 0
    /**
     * The banner's type ("type_banner", BannerAdController's AdMob banner kind) and flag (BannerAdHolder's showAd
     * argument): no config field in this tree sets them, so a banner loads as type 0 without the flag.
     */
    @JvmField var bannerType: Int = 0
    @JvmField var bannerFlag: Boolean = false
    /** The platform once more, under the name ReloadableAdSession picks its adapter by. */
    @JvmField val networkCode: Int = platform
    @JvmField val networkFirmId: Int = platform
    val adSource: String get() = networkName
    /** The price in micros of a thousandth (AdUtils.toRevenue divides micros by 1000 for the price). */
    val valueMicros: Long get() = Math.round(price * 1000)

    val adUnitId: String get() = unitId
    val adInfoEcpm: Double get() = price
    val ecpm: Double get() = price
    val sourcePlatform: Int get() = platform
    val platformCode: Int get() = platform
    @JvmField val networkId: Int = platform
    @JvmField val code: Int = platform
    val requestId: String get() = requestTag
    /** The format code (AdFormat.code) under the name the bid request reads it by. */
    val adType: Int get() = formatCode
}
