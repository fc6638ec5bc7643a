/*
 * Draws a translucent overlay over the whole view with a transparent circular hole outlined by a
 * white stroke. onDraw computes the circle's center from the view height, radius and strokeOffset,
 * then publishes it through centerX and centerY. Those two therefore read 0 until the first draw.
 */
package com.obmeren.ms.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import com.healthapplines.scanner.ai.R

class CircleFrameView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    private val backgroundPaint = Paint().apply {
        color = resources.getColor(R.color.transparent40)
    }
    private val strokePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4 * resources.displayMetrics.density
        isAntiAlias = true
    }
    private val clearPaint = Paint().apply {
        color = Color.TRANSPARENT
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private var offsetY = 0
    internal var strokeOffset = 0f
    var centerX = 0f
        private set
    var centerY = 0f
        private set

    val circleRadius: Int
        get() = radius.toInt()

    internal var radius = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The offscreen layer lets CLEAR erase only the dimmed rect drawn into it, so the hole
        // shows whatever is behind the view instead of black.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)

        // centerY works out to height / 2 - strokeOffset after truncation. For example, height
        // 1000, radius 300 and strokeOffset 50 give offsetY 150 and centerY 450. width / 2 is
        // integer division, so width 1081 gives centerX 540.
        offsetY = (height / 2 - radius - strokeOffset).toInt()
        centerX = (width / 2).toFloat()
        centerY = radius + offsetY

        canvas.drawCircle(centerX, centerY, radius, clearPaint)

        canvas.drawCircle(centerX, centerY, radius, strokePaint)

        canvas.restoreToCount(saveCount)
    }
}
