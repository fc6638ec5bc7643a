/*
 * Runs as a callback that builds a PlacementKey2 and looks it up in AdCache2.items. The key is
 * made from the event name, the BidManager's placement id and config sdk name, the given sdk name
 * and the price. The found flag goes to j_2.d together with a PriceCheckAction for the found
 * index, and to j_2.b together with a RegisterListenerAction for the key.
 */
package app.ads

import com.google.gson.internal.j_2

class EventRegistrationAction(
    private val unitId: BidManager,
    private val eventName: String,
    private val sdkName: String,
    private val callback: Double
) : () -> Unit {
    /** A bid winner's registration (BidFetchCoroutine), under its numeric id. */
    constructor(unitId: BidManager, eventName: Long, sdkName: String, callback: Double) :
        this(unitId, eventName.toString(), sdkName, callback)

    override fun invoke() {
        val bidList = AdCache2.items
        val event = eventName
        val manager = unitId
        val key = PlacementKey2(event, manager.placementId, sdkName, manager.config.sdkName, callback)
        // indexOf compares entries with equals and gives -1 when absent; that -1 is still passed
        // to PriceCheckAction.
        val indexOf = AdCache2.items.indexOf(key)
        val exists = indexOf >= 0
        j_2.d(exists, PriceCheckAction(callback, indexOf))
        j_2.b(exists, RegisterListenerAction(key))
    }
}
