/*
 * Draws a row of indicator dots and highlights one of them. Its measured size comes from the dot
 * count, size and spacing rather than from the parent's constraints. Values start as constructor
 * defaults and are then overridden by styled attributes. They can later be changed through
 * setters, which redraw and, when the geometry changes, request a new layout.
 */
package com.obmeren.ms.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.healthapplines.scanner.ai.R

class IndicatorView(
	context: Context, attrs: AttributeSet?
) : View(context, attrs, 0) {
	
	private var dotSpacing: Float = 10f // 点之间的间距
	private var dotCount: Int = 5  // 点的数量
	private var dotSize: Float = 20f  // 点的大小
	private var selectedDot: Int = 0  // 选中的点索引
	
	
	private var selectedColor: Int = 0  // 选中点的颜色
	private var unselectedColor: Int = 0  // 未选中点的颜色
	
	private var dotShape: Int = 0  // 点的形状（0 圆点，1 圆角矩形）
	/**
	 * Takes the starting 20f, not a dotSize read from attributes, unless its own attribute is set.
	 */
	private var activeDotSize: Float = dotSize //当前点大小
	private val paint: Paint = Paint().apply {
		isAntiAlias = true
	} // 画笔对象
	
	init {
		// 初始化默认值
		selectedColor = ContextCompat.getColor(context, android.R.color.holo_blue_dark)
		unselectedColor = ContextCompat.getColor(context, android.R.color.darker_gray)
		// 解析自定义属性
		attrs?.let {
			val typedArray = context.obtainStyledAttributes(it, R.styleable.IndicatorView, 0, 0)
			dotCount = typedArray.getInt(
				0,
				dotCount
			)
			selectedDot = typedArray.getInt(
				6,
				selectedDot
			)
			dotSize = typedArray.getDimension(
				1,
				dotSize
			)
			dotSpacing = typedArray.getDimension(
				2,
				dotSpacing
			)
			selectedColor = typedArray.getColor(
				5,
				selectedColor
			)
			unselectedColor = typedArray.getColor(
				7,
				unselectedColor
			)
			dotShape = typedArray.getInt(
				3,
				0
			) // 0：圆点，1：圆角矩形
			activeDotSize = typedArray.getDimension(
				4,
				activeDotSize
			)
			typedArray.recycle()
		}
		
	}
	
	
	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		
		val centerY = (height / 2).toFloat() // 保持垂直居中
		for (i in 0 until dotCount) {
			paint.color = if (i == selectedDot) selectedColor else unselectedColor
			// In rounded-rectangle mode every dot, not only the selected one, is activeDotSize
			// wide and dotSize tall.
			val currentDotSize = if (dotShape == 1) activeDotSize else dotSize
			// With the defaults, size 20 and spacing 10 put centres at 10, 40, 70, 100 and 130;
			// left padding is not applied.
			val centerX = currentDotSize / 2 + i * (currentDotSize + dotSpacing)
			
			if (dotShape == 0) {
				// 绘制圆点
				canvas.drawCircle(centerX, centerY, dotSize / 2, paint)
			} else {
				// 绘制圆角矩形
				val rect = RectF(
					centerX - currentDotSize / 2,
					centerY - dotSize / 2,
					centerX + currentDotSize / 2,
					centerY + dotSize / 2
				)
				canvas.drawRoundRect(rect, dotSize / 2, dotSize / 2, paint)
			}
		}
	
	}
	
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// 根据点的数量、大小和间距，计算总宽度和高度
		val currentDotSize = if (dotShape == 1) activeDotSize else dotSize
		// Defaults give 5 * 20 + 10 * 4 = 140 pixels; both measure specs are ignored.
		val width = (currentDotSize * dotCount + dotSpacing * (dotCount - 1)).toInt()
		// Vertical padding enlarges the height, and onDraw stays centred in it.
		val height = (dotSize + paddingTop + paddingBottom).toInt()
		setMeasuredDimension(width, height)
	}
	
	/**
	 * Count, size and spacing change the measured size, so these setters request layout as well as
	 * a redraw; the colour and selection setters only redraw.
	 */
	fun setDotCount(count: Int) {
		dotCount = count
		requestLayout()
		invalidate()
	}
	
	fun setDotSize(size: Float) {
		dotSize = size
		requestLayout()
		invalidate()
	}
	
	fun setDotSpacing(spacing: Float) {
		dotSpacing = spacing
		requestLayout()
		invalidate()
	}
	
	fun setSelectedColor(color: Int) {
		selectedColor = color
		invalidate()
	}
	
	/**
	 * No range check: an index outside 0 to dotCount - 1 leaves every dot unselected.
	 */
	fun setSelectedDot(index: Int) {
		selectedDot = index
		invalidate()
	}
	
	fun setUnselectedColor(color: Int) {
		unselectedColor = color
		invalidate()
	}
	
}
