/*
 * Completes the first DeferredWrapper in owner.itemsQ that matches predicate, and does nothing
 * when nothing matches.
 */
package app.ads

internal class FindAndShowAction(
    private val owner: BidManager,
    private val predicate: (Any) -> Boolean
) : () -> Unit {

    override fun invoke() {
        val target = owner.itemsQ.firstOrNull(predicate) as DeferredWrapper?
        target?.delegate?.complete(Unit)
    }
}
