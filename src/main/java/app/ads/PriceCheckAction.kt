package app.ads

/**
 * EventRegistrationAction's step for a key already registered: the registered key at index takes the new
 * price (PriceUpdateAction).
 */
class PriceCheckAction(private val price: Double, private val index: Int) : () -> Unit {
    override fun invoke() {
        val key = AdCache2.items.getOrNull(index) as? PlacementKey2 ?: return
        PriceUpdateAction(key, price).invoke()
    }
}
