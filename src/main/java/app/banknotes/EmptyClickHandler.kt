/*
 * Click handler that does nothing, for views needing a listener but no action.
 */
package app.banknotes

object EmptyClickHandler : (android.view.View) -> Unit {
    override fun invoke(v: android.view.View) {
    }
}
