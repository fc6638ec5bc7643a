package app.ads

/**
 * The strategy of a placement whose config is of type 1 (BaseAdLoader2): the same waterfall round as
 * BidAdWorker, over the items of its config.
 */
class BidManager(
    config: AdConfigProvider.AdConfigItem,
    loader: BaseAdLoader2<out AdLoader2>
) : BidAdWorker(config, loader) {

    /** Drops the expired loaded ads of the placement (TimeoutTask). */
    fun expireOldEntries() {
        itemCache.removeExpired()
    }
}
