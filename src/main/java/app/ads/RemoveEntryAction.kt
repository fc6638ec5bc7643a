/*
 * Removes from BidKeyRegistry.items the PlacementKey made of this id and type, the manager's
 * placementId and config mode, and 0.0.
 */
package app.ads

internal class RemoveEntryAction(
    private val manager: BidManager,
    private val id: String,
    private val type: String
) : () -> Unit {
    override fun invoke() {
        BidKeyRegistry.items.remove(
            PlacementKey(
                id,
                manager.placementId,
                type,
                manager.config.mode,
                0.0
            )
        )
    }
}
