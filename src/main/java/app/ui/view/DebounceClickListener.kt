/*
 * Runs a click action only when at least intervalMillis has passed since the last click that was
 * accepted; the time of that click is kept in a shared LongRef.
 */
package app.ui.view

import android.view.View
import kotlin.jvm.internal.Ref

class DebounceClickListener(
    private val lastClickTime: Ref.LongRef,
    private val intervalMillis: Long,
    private val action: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val elapsed = currentTime - lastClickTime.element
        // A zero timestamp marks the first click; a gap of zero or less, as after the clock moves
        // back, is also let through.
        if (lastClickTime.element == 0L || elapsed <= 0L || elapsed >= intervalMillis) {
            lastClickTime.element = currentTime
            action.invoke(v)
        }
    }
}
