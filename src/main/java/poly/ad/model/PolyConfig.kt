/*
 * Immutable holder of ad unit id lists per format, with separate preload lists and a preload flag.
 */
package poly.ad.model

data class PolyConfig(
    val open: Array<String>,
    val inters: Array<String>,
    val reward: Array<String>,
    val native: Array<String>,
    val banner: Array<String>,
    //preload
    val openPre: Array<String>,
    val intersPre: Array<String>,
    val nativePre: Array<String>,
    val bannerPre: Array<String>,
    val isPreload: Boolean = false
)
