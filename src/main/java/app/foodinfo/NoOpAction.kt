/*
 * Shared callback of type () -> Unit that does nothing when invoked.
 */
package app.foodinfo

 object NoOpAction : () -> Unit {
    override fun invoke() {
        // noop
    }
}
