/*
 * Ad configuration model: for each ad format (open, interstitial, native, banner, reward) it holds
 * an AdItem array, a poly name and a cache count, plus a parallel Pre set for the first four
 * formats and an optional TopOnInfo.
 */
package poly.ad.model

/**
 * Only version and topOnInfo have defaults, so callers must pass every other field. The generated
 * equals and hashCode compare the Array fields by reference, not by content.
 */
data class OptPolyConfig(
    val version: Int = 0,
    var opens: Array<AdItem>,
    var opensPolyName: String,    //开屏广告
    var opensCacheNum: Int,
    var inters: Array<AdItem>,
    var intersPolyName: String,   //插屏广告
    var intersCacheNum: Int,
    var natives : Array<AdItem>,//信息流
    var nativesPolyName : String,
    var nativesCacheNum : Int,
    var banners : Array<AdItem>,//banner
    var bannersPolyName : String,
    var bannersCacheNum : Int,

    var opensPre : Array<AdItem>, //第二开屏广告
    var opensPolyNamePre : String,
    var opensCacheNumPre : Int,
    var intersPre : Array<AdItem>,//同上
    var intersPolyNamePre : String,
    var intersCacheNumPre : Int,
    var nativesPre : Array<AdItem>,//同上
    var nativesPolyNamePre : String,
    var nativesCacheNumPre : Int,
    var bannersPre : Array<AdItem>,//同上
    var bannersPolyNamePre : String,
    var bannersCacheNumPre : Int,

    var rewards : Array<AdItem>,//激励广告
    var rewardsPolyName : String,
    var rewardsCacheNum : Int,

    var topOnInfo : TopOnInfo? = null
)
