package app.ads

/**
 * Per-placement amount taken off the adaptive banner width (AtBannerAdapter: pixels,
 * BannerAdController: dp); a placement without an entry uses its full width.
 */
val AdManager.bannerWidthOffsets: HashMap<String, Int>
    get() = BannerWidthOffsets.offsets

internal object BannerWidthOffsets {
    @JvmField
    val offsets = HashMap<String, Int>()
}
