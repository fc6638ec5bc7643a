/*
 * Runnable that writes half of a layout's current height into a shared float holder each time it
 * runs.
 */
package weather

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.internal.Ref

class HeightMeasureRunnable(layout: ConstraintLayout, private val heightHolder: Ref.FloatRef) :
    Runnable {
    private val view: View = layout

    override fun run() {
        // Before layout the height is 0, so the holder gets 0f; a 300 px layout gives 150f.
        heightHolder.element = view.height.toFloat() / 2
    }
}
