/*
 * Dims the whole view except a rectangular frame and draws short L-shaped marks at the frame's
 * four corners. The frame size starts from styled attributes or resource defaults, and
 * setViewfinder can replace it. onSizeChanged positions the frame: it centres the frame
 * horizontally, and vertically it centres it and then moves it up by frameOffsetY. onDraw only
 * reads the cached rectangle and view size, so the frame moves only after onSizeChanged runs.
 */
package com.obmeren.ms.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.healthapplines.scanner.ai.R
import com.healthapplines.scanner.ai.R.styleable
import ui.components.PaintCornerFactory
import ui.components.PaintFactory

class ViewfinderView(context: Context, attrs: AttributeSet?) : View(context, attrs, -1) {
    /**
     * Frame width in px, readable from outside but set only by the attributes or setViewfinder.
     */
    var innerWidth = 0f
        private set
    var innerHeight = 0f
        private set
    private var cornerColor = 0
    private var cornerLengthHorizontal = 0f
    private var cornerLengthVertical = 0f
    private var cornerWidth = 0f

    /**
     * Frame bounds in view coordinates; it stays zero-sized until the first onSizeChanged.
     */
    private val viewfinderFrame = RectF(0f, 0f, 0f, 0f)
    private var viewWidth = 0f
    private var viewHeight = 0f
    /**
     * Upward shift of the frame from the vertical centre; it stays 0 until setViewfinder.
     */
    private var frameOffsetY = 0f

    val frameLeft: Float
        get() = viewfinderFrame.left
    val frameTop: Float
        get() = viewfinderFrame.top

    private val paint: Paint by lazy(PaintFactory(this))
    private val paintCorner: Paint by lazy(PaintCornerFactory(this))

    init {
        // Attributes are read by position in the ViewfinderView styleable array, so indices 0 to 5
        // must match that array's order; each falls back to a resource when unset.
        val typedArray = context.obtainStyledAttributes(attrs, styleable.ViewfinderView)

        innerWidth = typedArray.getDimension(
            5,
            resources.getDimension(R.dimen.default_inner_width)
        )
        innerHeight = typedArray.getDimension(
            4,
            resources.getDimension(R.dimen.default_inner_height)
        )
        cornerColor = typedArray.getColor(
            0,
            resources.getColor(R.color.white)
        )
        cornerLengthHorizontal = typedArray.getDimension(
            1,
            resources.getDimension(R.dimen.default_inner_corner_length_horizontal)
        )
        cornerLengthVertical = typedArray.getDimension(
            2,
            resources.getDimension(R.dimen.default_inner_corner_length_vertical)
        )
        cornerWidth = typedArray.getDimension(
            3,
            resources.getDimension(R.dimen.default_inner_corner_width)
        )

        // Reading paintCorner here forces its lazy creation during construction.
        paintCorner.color = cornerColor

        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        Log.d(
            "ViewfinderView",
            "onDraw - viewWidth: ${viewWidth}, viewHeight: ${viewHeight} , viewfinderFrame top: ${viewfinderFrame.top}, left: ${viewfinderFrame.left}, right: ${viewfinderFrame.right}, bottom: ${viewfinderFrame.bottom},"
        )
        // The four rectangles are a full-width band above the frame, strips left and right of it,
        // and a full-width band below; together they cover everything but the frame, which stays
        // undrawn.
        canvas.drawRect(
            0f,
            0f,
            viewWidth,
            frameTop,
            paint
        )
        canvas.drawRect(
            0f,
            frameTop,
            frameLeft,
            viewfinderFrame.bottom,
            paint
        )
        canvas.drawRect(
            viewfinderFrame.right,
            frameTop,
            viewWidth,
            viewfinderFrame.bottom,
            paint
        )
        canvas.drawRect(
            0f,
            viewfinderFrame.bottom,
            viewWidth ,
            viewHeight ,
            paint
        )

        drawCornerShape(canvas)
    }

    /**
     * Each corner is two lines meeting at the frame corner and running inward along the frame
     * edges: one cornerLengthVertical tall, one cornerLengthHorizontal wide.
     */
    private fun drawCornerShape(canvas: Canvas) {
        canvas.drawLine(
            frameLeft,
            frameTop,
            frameLeft,
            frameTop + cornerLengthVertical,
            paintCorner
        )
        canvas.drawLine(
            frameLeft,
            frameTop,
            frameLeft + cornerLengthHorizontal,
            frameTop,
            paintCorner
        )

        canvas.drawLine(
            viewfinderFrame.right,
            frameTop,
            viewfinderFrame.right,
            frameTop + cornerLengthVertical,
            paintCorner
        )
        canvas.drawLine(
            viewfinderFrame.right - cornerLengthHorizontal,
            frameTop,
            viewfinderFrame.right,
            frameTop,
            paintCorner
        )

        canvas.drawLine(
            frameLeft,
            viewfinderFrame.bottom - cornerLengthVertical,
            frameLeft,
            viewfinderFrame.bottom,
            paintCorner
        )
        canvas.drawLine(
            frameLeft,
            viewfinderFrame.bottom,
            frameLeft + cornerLengthHorizontal,
            viewfinderFrame.bottom,
            paintCorner
        )

        canvas.drawLine(
            viewfinderFrame.right,
            viewfinderFrame.bottom - cornerLengthVertical,
            viewfinderFrame.right,
            viewfinderFrame.bottom,
            paintCorner
        )
        canvas.drawLine(
            viewfinderFrame.right - cornerLengthHorizontal,
            viewfinderFrame.bottom,
            viewfinderFrame.right,
            viewfinderFrame.bottom,
            paintCorner
        )
    }

    /** Size and top (px) of the frame a screen asks for. */
    class Viewfinder(val width: Int, val height: Int, val top: Int)

    /** Moves the frame to [viewfinder]'s size and top, then redraws. */
    fun setViewfinder(viewfinder: Viewfinder) {
        innerWidth = viewfinder.width.toFloat()
        innerHeight = viewfinder.height.toFloat()
        /**
         * The offset is the centred top minus the requested top, so onSizeChanged lands the frame
         * at viewfinder.top. With height 1000, inner height 400 and top 100: 500 − 200 − 100 =
         * 200, and onSizeChanged then gives 500 − 200 − 200 = 100.
         */
        frameOffsetY = (height / 2.0f).toInt() - (innerHeight / 2.0f).toInt() - viewfinder.top.toFloat()
        /**
         * Calling onSizeChanged with the unchanged size recomputes the frame rectangle, and
         * invalidate then redraws with it.
         */
        onSizeChanged(width, height, width, height)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val measuredWidth = measuredWidth
        val measuredHeight = measuredHeight
        Log.d("ViewfinderView", "onSizeChanged - viewfinderFrame w: ${w}, h: ${h}, oldw: ${oldw}, oldh: ${oldh}, measuredWidth: ${measuredWidth} , measuredHeight: ${measuredHeight}")
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()

        val targetWidth = innerWidth
        val targetHeight = innerHeight

        // Both halves are truncated to Int before subtracting. With width 1080 and frame width
        // 600, left is 540 − 300 = 240 and the frame spans 240 to 840.
        val left = (viewWidth / 2.0f).toInt() - (targetWidth / 2.0f).toInt()
        val top = (viewHeight / 2.0f).toInt() - (targetHeight / 2.0f).toInt() - frameOffsetY
        viewfinderFrame.set(
            left.toFloat(),
            top,
            left.toFloat() + targetWidth.toFloat(),
            top + targetHeight.toFloat()
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Measurement is left to the default behaviour; this only logs the result.
        Log.d("ViewfinderView", "onMeasure - measuredWidth: ${measuredWidth}, measuredHeight: ${measuredHeight}")
    }
}
