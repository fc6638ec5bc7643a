/*
 * A shared () -> Unit whose invoke does nothing, for use wherever an action is required but none
 * is wanted.
 */
package ad.ui

object NoopAction : () -> Unit {
    override fun invoke() = Unit
}
