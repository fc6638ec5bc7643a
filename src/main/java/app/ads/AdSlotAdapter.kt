package app.ads

/**
 * An adapter that loads its unit once the unit's default config is read (runSdkInit), in the manner of the
 * TradPlus adapters' loadAdWithConfig.
 */
interface AdSlotAdapter {
    /** Called on the main thread with the unit's default config text ("" when it has none). */
    fun onKeyResolved(placementId: String, key: String)
}
