/*
 * Click handler that does nothing with the clicked view.
 */
package app.galrito

import android.view.View

object EmptyViewClick : (View) -> Unit {
    override fun invoke(p1: View) {

    }
}
