/*
 * Callback that overwrites the given PlacementKey2's price with the stored value when invoked.
 */
package app.ads

class PriceUpdateAction(
    private val adInfo: PlacementKey2,
    private val price: Double
) : () -> Unit {
    override fun invoke() {
        adInfo.price = price
    }
}
