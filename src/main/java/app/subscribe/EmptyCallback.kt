/*
 * Single shared no-argument callback whose invoke does nothing at all.
 */
package app.subscribe

internal object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
