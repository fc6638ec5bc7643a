/*
 * Shared do-nothing callback for places that require a function value.
 */
package app.ui.listeners

object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
