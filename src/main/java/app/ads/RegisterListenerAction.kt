/*
 * Invoking it appends the held PlacementKey to the shared AdCache2.items.
 */
package app.ads

class RegisterListenerAction(val listener: PlacementKey) : () -> Unit {
    override fun invoke() {
        AdCache2.items.add(listener)
    }
}
