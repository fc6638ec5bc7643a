/*
 * Draws a vertical dashed line through the horizontal centre of the view, from the top edge to the
 * bottom edge, with a 1 dp stroke and 5 dp dashes separated by 5 dp gaps.
 */
package com.obmeren.ms.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.ui.insets.DimensionUtils
import com.healthapplines.scanner.ai.R
import util.DrawableUtils

class VerticalDashedLineView(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0) {

    private val paint: Paint = Paint()
    private val path: Path = Path()

    init {
        paint.color = DrawableUtils.getColor(R.color.t5)
        paint.strokeWidth = DimensionUtils.dp(this, 1)
        paint.style = Paint.Style.STROKE
        // The intervals alternate dash and gap lengths, and a phase of 0 starts the pattern with a
        // dash at the top.
        paint.pathEffect =
            DashPathEffect(floatArrayOf(DimensionUtils.dp(this, 5), DimensionUtils.dp(this, 5)), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // For a view 20 px wide the line runs at x = 10.
        val startX = width / 2f // 绘制起点的X坐标
        val startY = 0f // 绘制起点的Y坐标
        val endX = startX // 绘制终点的X坐标
        val endY = height.toFloat() // 绘制终点的Y坐标

        // The path is reused across draws, so it must be reset, or every frame would add another
        // segment.
        path.reset()
        path.moveTo(startX, startY)
        path.lineTo(endX, endY)

        canvas.drawPath(path, paint)
    }
}
