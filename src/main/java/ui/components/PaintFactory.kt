package ui.components

import android.graphics.Paint
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.widget.ViewfinderView

/** Builds the viewfinder's dimming paint: the area outside the frame is filled half dark. */
class PaintFactory(private val view: ViewfinderView) : () -> Paint {
    override fun invoke(): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = view.resources.getColor(R.color.transparent40)
    }
}
