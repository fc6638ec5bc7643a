package ui.components

import android.graphics.Paint
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.widget.ViewfinderView

/** Builds the viewfinder's corner paint: lines as wide as the default corner width. */
class PaintCornerFactory(private val view: ViewfinderView) : () -> Paint {
    override fun invoke(): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = view.resources.getDimension(R.dimen.default_inner_corner_width)
    }
}
