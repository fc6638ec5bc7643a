/*
 * Draws a horizontally scrolling chart of hour-labelled weather points: time labels with weather
 * icons along the bottom, a smoothed temperature curve over a gradient-filled area, a degree label
 * above each dot, and a tip box for a tapped point. updateData turns WeatherInfo items into
 * DayWeatherPoint entries with label strings, axis positions and a padded temperature range.
 * onLayout supplies the pixel geometry and scroll bounds, and onDraw maps every value through
 * toScreenX and toScreenY. onTouchEvent and ScrollRunnable share scrollOffset, touchMode and
 * selectedIndex to scroll by drag or fling and to select by tap. The gradient built in updateData
 * reads layout geometry, so it matches the view only when layout has run before the data arrives.
 */
package com.obmeren.ms.ui.weather.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.OverScroller

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import app.weather.chart.AxisInfo
import app.weather.chart.DayWeatherPoint
import com.blankj.utilcode.util.SizeUtils
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.CTX
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.network.news.entity.WeatherInfo

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Values are kept in chart units: each point's pointY holds its horizontal axis position and
 * pointX its temperature. Every pixel position comes from toScreenX and toScreenY, so scrolling
 * only changes scrollOffset and asks for a redraw.
 */
class WeatherLineChartView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet, 0) {

    /**
     * minXValue and maxXValue are the first and last horizontal axis positions after sorting;
     * minYValue and maxYValue are the padded temperature bounds set by updateData.
     */
    private var minXValue: Float = 0.0f
    private var minYValue: Float = 0.0f

    private var maxXValue: Float = 0.0f

    private var maxYValue: Float = 0.0f

    /**
     * 0 (DEFAULT_STATE) until a gesture is classified, 1 for a horizontal drag that scrolls the
     * chart, 2 for a vertical drag left to the parent; ScrollRunnable keeps flinging only while it
     * is 0.
     */
    internal var touchMode = DEFAULT_STATE

    /**
     * Obtained on the first event of a gesture and recycled on up or cancel, so each gesture
     * starts with a fresh tracker.
     */
    private var velocityTracker: VelocityTracker? = null

    private var lastTouchX = 0.0f

    /**
     * The down position; the distance of later moves from it decides the drag direction.
     */
    private var downTouchX = 0.0f

    private var downTouchY = 0.0f

    private var deltaX = 0.0f

    private var deltaY = 0.0f

    /**
     * Set in onLayout as height minus verticalPadding; the time labels, the icon row and the lower
     * edge of the filled area are all measured upward from it.
     */
    private var chartBottom: Float = 0.0f

    /**
     * Pixel width spanned by the full axis range; computed in updateData from the point count, not
     * from the view width.
     */
    private var chartContentWidth: Float = 0.0f

    private var chartHeight: Float = 0.0f

    private var viewWidth = 0

    /**
     * Horizontal pixel shift added to every mapped x; dragging clamps it to
     * minScrollOffset..maxScrollOffset and the fling uses the same bounds.
     */
    internal var scrollOffset: Float = 0.0f

    /**
     * Most negative offset, reached when the last point is scrolled into view; it equals
     * maxScrollOffset when all points fit, which leaves no room to scroll.
     */
    private var minScrollOffset: Float = 0.0f

    private var maxScrollOffset: Float = 0.0f

    private val points: MutableList<DayWeatherPoint> = arrayListOf()

    /**
     * tipWidth and tipPadding act as vertical spacing in the label, icon and fill layout, and in
     * chartAreaHeight.
     */
    private val tipWidth = SizeUtils.dp2px(25f)
    private val tipPadding = SizeUtils.dp2px(10f)

    private val linePath = Path()
    private var showTemperature = true

    @ColorInt
    private var lineChartColor: Int = ContextCompat.getColor(context, R.color.color_weather_line_chart_color)

    private var connectLineWidth: Float = SizeUtils.dp2px(2.0f).toFloat()

    @ColorInt
    private var tipTextColor: Int = ContextCompat.getColor(context, android.R.color.white)

    private var horizontalPadding: Int = SizeUtils.dp2px(30f)

    private var verticalPadding: Int = SizeUtils.dp2px(15f)

    private var bottomPadding: Int = SizeUtils.dp2px(30f)

    private var backgroundColor: Int = Color.TRANSPARENT

    @ColorInt
    private val connectLineColor: Int = ContextCompat.getColor(context, R.color.color_weather_connect_line_color)

    private val connectLineStrokeWidth = SizeUtils.dp2px(0.5f).toFloat()

    /**
     * Fills the area under the curve; updateData gives it the gradient shader.
     */
    private val fillPaintDefault: Paint = Paint(1).apply {
        strokeWidth = 2.0f
        style = Paint.Style.FILL_AND_STROKE
        isAntiAlias = true
    }
    private val textBoundsRect = Rect()

    /**
     * The three tip paints align right in RTL, so text anchored at the tip's right edge grows
     * leftward.
     */
    private val timeTextPaint: TextPaint = TextPaint().apply {
        color = ContextCompat.getColor(context, R.color.color_weather_tip_text_color)
        isAntiAlias = true
        textSize = SizeUtils.sp2px(16.0f).toFloat()
        textAlign =
            if (CTX.app.resources.configuration.layoutDirection == LAYOUT_DIRECTION_RTL) {
                Paint.Align.RIGHT
            } else {
                Paint.Align.LEFT
            }
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    private val tipTitlePaint: TextPaint = TextPaint().apply {
        color = ContextCompat.getColor(context, R.color.color_weather_tip_text_color)
        isAntiAlias = true
        textSize = SizeUtils.sp2px(16.0f).toFloat()
        textAlign =
            if (CTX.app.resources.configuration.layoutDirection == LAYOUT_DIRECTION_RTL) {
                Paint.Align.RIGHT
            } else {
                Paint.Align.LEFT
            }
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }
    /**
     * Baseline offsets of the weather line and the temperature line below the tip's first text
     * baseline.
     */
    private val weatherTop: Int by lazy { SizeUtils.dp2px(35f) }
    private val tempTop: Int by lazy { SizeUtils.dp2px(56f) }

    private val tempTextPaint: TextPaint = TextPaint().apply {
        color = ContextCompat.getColor(context, R.color.color_weather_tip_text_color)
        isAntiAlias = true
        textSize = SizeUtils.sp2px(13.0f).toFloat()
        textAlign =
            if (CTX.app.resources.configuration.layoutDirection == LAYOUT_DIRECTION_RTL) {
                Paint.Align.RIGHT
            } else {
                Paint.Align.LEFT
            }
    }
    /**
     * Background of the tip box; tipDividerPaint fills the highlight column behind the selected
     * point.
     */
    private var tipBackgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.color_weather_tip_bg)
    }

    private var tipDividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.color_weather_weekly_div_bg)
    }

    private var pointRadius: Float = SizeUtils.dp2px(4.0f).toFloat()

    private var tipDividerColor: Int = Color.parseColor("#B6B6B6")

    private var pointStrokeWidth: Int = SizeUtils.dp2px(2.0f)

    private var pointStrokeColor: Int = -1

    private var connectLineOffset: Float = 0.0f

    private var tipBackgroundColor: Int = Color.parseColor("#99FFFFFF")

    private var tipMarginHorizontal: Int = SizeUtils.dp2px(8.0f)

    private var tipMarginTop: Int = SizeUtils.dp2px(40.0f)

    private var floatTextPadding: Int = SizeUtils.dp2px(3.0f)

    private var floatTextColor: Int = Color.WHITE

    private var floatTextBgColor: Int = Color.WHITE

    private var floatTextSize: Int = SizeUtils.sp2px(16.0f)

    /**
     * Smallest tip box: the height stays fixed, while the width grows with the weather text.
     */
    private val tipMinWidth = SizeUtils.dp2px(132.0f).toFloat()

    private val tipMinHeight = SizeUtils.dp2px(92.0f).toFloat()

    /**
     * tipSmallRadius rounds the tip box corners and tipLargeRadius the highlight column.
     */
    private val tipSmallRadius = SizeUtils.dp2px(12.0f).toFloat()

    private val tipLargeRadius = SizeUtils.dp2px(16.0f).toFloat()

    private val tipInnerPadding = SizeUtils.dp2px(10.0f).toFloat()
    /**
     * Read on the first draw that has a selection, so the highlight column keeps that height even
     * if the view is later resized.
     */
    private val mTipMarginBottom: Float by lazy { height.toFloat() }

    /**
     * Side length of each weather icon, which spans half of it on each side of the point's x.
     */
    private val tipArrowSize = SizeUtils.dp2px(25.0f)

    /**
     * Half the icon size by a right shift: 75 px gives 37, so the icon then spans 74 px.
     */
    private val tipHalfArrowSize = tipArrowSize shr 1

    /**
     * Spacing between neighbouring points on the axis, and also the width of the tap target and
     * highlight column around each point.
     */
    private val pointSpacing = SizeUtils.dp2px(64.0f).toFloat()

    /**
     * Index into points of the point whose tip is shown; -1 hides the tip. updateData and drags in
     * either direction reset it.
     */
    var selectedIndex = -1 // no selection

    /**
     * Evaluated during property initialization, before the init block reads attributes, so it
     * always uses the default horizontalPadding: about 30 - 25 - 10 = -5 dp, which shifts every
     * mapped y up by that much.
     */
    private val chartAreaHeight = horizontalPadding - tipWidth - tipPadding

    /**
     * Sorted axis entries, one per point. Its first and last values set the horizontal range, and
     * its size drives the content width and the scroll bounds.
     */
    private var xAxisList: List<AxisInfo> = arrayListOf()

    private val fillPath = Path()

    private val chartRect = RectF()
    /**
     * Built in init after the attributes are read, because their colors and widths come from those
     * attributes.
     */
    private lateinit var textPaint: TextPaint
    private lateinit var floatTextPaint: TextPaint
    private lateinit var connectLinePaint: Paint
    private lateinit var lineChartPaint: Paint
    private lateinit var pointPaint: Paint
    private lateinit var pointStrokePaint: Paint
    /**
     * Height of the sample label "20:30" at textPaint's size, used to stack the time labels and
     * the icon row above chartBottom.
     */
    private val textHeight: Int
    /**
     * Shared with ScrollRunnable: onTouchEvent starts a fling on it, and the runnable reads its
     * position each frame.
     */
    internal val scroller: OverScroller
    internal val scrollRunnable: Runnable

    init {
        val textSize = SizeUtils.sp2px(13.0f).toFloat()
        SizeUtils.dp2px(4.0f) // value unused

        // Each attribute falls back to the field's current value, so the defaults above stand when
        // the layout does not set one; the array is recycled once all reads are done.
        attributeSet?.let {
            val typeArray = context.obtainStyledAttributes(it, R.styleable.WeatherLineChartView)
            showTemperature = typeArray.getBoolean(26, showTemperature)
            lineChartColor = typeArray.getColor(27, lineChartColor)
            tipTextColor = typeArray.getColor(6, tipTextColor)
            connectLineWidth = typeArray.getDimensionPixelSize(10, connectLineWidth.toInt()).toFloat()
            horizontalPadding = typeArray.getDimensionPixelSize(9, horizontalPadding)
            verticalPadding = typeArray.getDimensionPixelSize(7, verticalPadding)
            bottomPadding = typeArray.getDimensionPixelSize(8, bottomPadding)
            backgroundColor = typeArray.getColor(5, backgroundColor)
            tipDividerColor = typeArray.getColor(11, tipDividerColor)
            pointRadius = typeArray.getDimensionPixelSize(12, pointRadius.toInt()).toFloat()
            pointStrokeColor = typeArray.getColor(19, tipTextColor)
            pointStrokeWidth = typeArray.getDimensionPixelSize(20, pointStrokeWidth)
            typeArray.getColor(17, tipTextColor)
            typeArray.getDimensionPixelSize(18, pointStrokeWidth * 2)
            typeArray.getColor(13, tipDividerColor)
            connectLineOffset = typeArray.getDimensionPixelSize(
                16,
                (pointRadius + pointStrokeWidth / 2).toInt()
            ).toFloat()
            tipBackgroundColor = typeArray.getColor(14, tipBackgroundColor)
            typeArray.getDimensionPixelSize(15, connectLineOffset.toInt())
            tipMarginHorizontal = typeArray.getDimensionPixelSize(22, tipMarginHorizontal)
            tipMarginTop = typeArray.getDimensionPixelSize(21, tipMarginTop)
            floatTextColor = typeArray.getColor(1, floatTextColor)
            floatTextBgColor = typeArray.getColor(3, floatTextBgColor)
            floatTextSize = typeArray.getDimensionPixelSize(4, floatTextSize)
            floatTextPadding = typeArray.getDimensionPixelSize(2, floatTextPadding)

            typeArray.recycle()
        }

        // config paints
        connectLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
            color = connectLineColor
            strokeWidth = connectLineStrokeWidth
        }
        // Strokes the temperature curve; round joins keep the bends between cubic segments smooth.
        lineChartPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = tipTextColor
            style = Paint.Style.STROKE
            strokeWidth = connectLineWidth
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
        // pointPaint fills each dot and pointStrokePaint outlines it at the same radius.
        pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
            color = tipDividerColor
        }
        pointStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            strokeWidth = pointStrokeWidth.toFloat()
            color = pointStrokeColor
        }
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = lineChartColor
            this.textSize = textSize
            this.textAlign = Paint.Align.CENTER
        }
        // Center alignment puts the label above each dot on the dot's x.
        floatTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = floatTextBgColor
            this.textSize = floatTextSize.toFloat()
            this.textAlign = Paint.Align.CENTER
        }
        val bounds = Rect()
        textPaint.getTextBounds("20:30", 0, 5, bounds)
        textHeight = bounds.height()

        scroller = OverScroller(context)
        scrollRunnable = ScrollRunnable()
    }

    /**
     * Needs a non-empty list in ascending order, because first() throws on an empty list;
     * updateData calls it only with at least one point.
     */
    private fun setXAxisList(xAxisList: List<AxisInfo>) {
        this.xAxisList = xAxisList
        this.minXValue = this.xAxisList.first().value
        this.maxXValue = this.xAxisList.last().value
    }

    /**
     * Rebuilds all points from sourcePoints and redraws. An empty list returns early and leaves
     * the previous chart and selection in place.
     */
    fun updateData(sourcePoints: List<WeatherInfo>, showDate: Boolean) {
        if (sourcePoints.isEmpty()) {
            return
        }
        var index = 0
        points.clear()
        selectedIndex = -1
        // maxTemperature starts at 0, so only a positive temperature moves maxIndex; if every
        // temperature is 0 or below, the first point gets the gradient.
        var maxTemperature = 0
        var maxIndex = 0
        var minTemperature = 0
        // Axis positions start half a spacing in and are one spacing apart: with 192 px spacing
        // they run 96, 288, 480 and so on.
        var pointY = pointSpacing / 2

        sourcePoints.forEachIndexed { _, item ->
            val timeUnit = CacheControl.getSettingTimeUnit()
            // timeUnit 0 selects 12-hour labels and stores the AM/PM marker in dateFormat. Any
            // other value gives 24-hour labels and leaves dateFormat null, which onDraw treats as
            // a one-line label.
            var dateFormat: String? = null
            // The first item is labelled with the App_Date_Now string instead of its hour.
            val time: String =
                if (index == 0) {
                    if (timeUnit == 0) {
                        dateFormat = ""
                    }
                    context.getString(R.string.App_Date_Now)
                } else {
                    if (timeUnit == 0) {
                        dateFormat =
                            if (item.showHour >= 12) {
                                "PM"
                            } else {
                                "AM"
                            }
                        // 12-hour labels when timeUnit is 0. Hour 13 gives "1:00" with "PM", 12
                        // stays "12:00" with "PM", hour 0 gives "12:00" with "AM", and other hours
                        // below 12 keep their number with "AM".
                        if (item.showHour > 12) {
                            "${item.showHour - 12}:00"
                        } else if (item.showHour == 0) {
                            "12:00"
                        } else {
                            "${item.showHour}:00"
                        }
                    } else {
                        "${item.showHour}:00"
                    }
                }

            val weather = item.weather?.getMainDesc(context) ?: ""
            // Rounded to the nearest degree; a missing main block or temp counts as 0 and still
            // takes part in the min and max.
            val temperature: Int = item.main?.temp?.roundToInt() ?: 0
            if (temperature > maxTemperature) {
                maxTemperature = temperature
                maxIndex = index
            }
            // The first point seeds the minimum, so unlike the maximum it is not pulled toward 0.
            if (index == 0 || temperature < minTemperature) {
                minTemperature = temperature
            }
            // The speed is truncated by toInt, so 4.9 becomes 4.
            val wind = item.wind?.speed?.toInt() ?: 0
            val windDirection = item.wind?.getWindDes(context) ?: ""
            val pointItem = DayWeatherPoint(
                time,
                item.resId,
                weather,
                temperature,
                wind,
                windDirection,
                dateFormat
            )
            pointItem.pointY = pointY
            // The temperature is shown as Fahrenheit here and converted for the Celsius string: 77
            // gives (45 * 5) / 9.0 = 25 and 50 gives 10. The multiplication is done in Int and the
            // division in Double before rounding.
            pointItem.formattedTime = "$temperature℉"
            val celsius = ((pointItem.temperature - 32) * 5 / 9.0).roundToInt()
            pointItem.formattedTemperature = "${celsius}℃"
            // With showDate the dot labels get plain degree strings in both units; without it they
            // are empty, so nothing shows above the dots.
            if (showDate) {
                pointItem.formattedWind = "$temperature°"
                val celsiusDate = ((pointItem.temperature - 32) * 5 / 9.0).roundToInt()
                pointItem.formattedDate = "${celsiusDate}°"
            } else {
                pointItem.formattedWind = ""
                pointItem.formattedDate = ""
            }

            pointY += pointSpacing
            points.add(pointItem)

            index++
        }

        // Pads the vertical range by 10 above the highest temperature and, unless the minimum lies
        // in 0..9, by 10 below it: temperatures 12..25 give 2..35, while 5..20 give 0..30. The
        // span is always at least 10, so toScreenY never divides by zero after this.
        val maxTemp = maxTemperature + 10
        val minTemp = if (minTemperature < 0 || minTemperature >= 10) {
            minTemperature - 10
        } else {
            0
        }

        index = 0
        minYValue = minTemp.toFloat()
        maxYValue = maxTemp.toFloat()

        // pointX takes the temperature, so toScreenY(point.pointX) is the dot's height.
        points.forEach { point ->

            point.pointX = point.temperature.toFloat()

            // Bottom edge of the fill gradient
            val triangleY = (chartBottom.toInt() - textHeight - tipWidth).toFloat() - tipArrowSize - tipPadding

            // Add the gradient shader for the highest point
            if (index == maxIndex) {
                // The gradient runs from the highest point's y down to the lower edge of the fill,
                // using chartBottom and chartHeight from the last layout. It stays on
                // fillPaintDefault until the next updateData.
                fillPaintDefault.shader = LinearGradient(
                    0f, toScreenY(point.pointX), 0f, triangleY,
                    ContextCompat.getColor(context, R.color.color_weather_top_shadow),  // Color at the top
                    ContextCompat.getColor(context, R.color.color_weather_bottom_shadow),  // Color at the bottom
                    Shader.TileMode.CLAMP
                )
            }

            index++
        }
        // Sorting keeps first and last as the range ends; the positions already rise with the
        // index, so the order matches points.
        setXAxisList(points.map { AxisInfo(it.pointY) }.sortedBy { it.value })

        if (pointSpacing > 0.0f) {
            // The content width used by toScreenX: 24 points at 192 px with a 120 px tipMarginTop
            // give 4608 - 120 = 4488.
            chartContentWidth = xAxisList.size * pointSpacing - tipMarginTop
            // This bound lets the last column reach the right edge: viewWidth 1080 with 24 points
            // and a 24 px margin gives 1080 - 4608 - 24 = -3552. It uses viewWidth from onLayout,
            // which recomputes the same bound on its next change.
            minScrollOffset = viewWidth - pointSpacing * xAxisList.size - tipMarginHorizontal
            if (minScrollOffset > 0.0f)
                minScrollOffset = maxScrollOffset
        } else {
            chartContentWidth = (viewWidth - bottomPadding).toFloat() - tipMarginHorizontal - tipMarginTop
            minScrollOffset = maxScrollOffset
        }
        // In RTL the first point maps to the right end, so the chart opens at minScrollOffset:
        // with the numbers above, -3552 + 4488 + 24 = 960, inside a 1080 px view.
        if (CTX.app.resources.configuration.layoutDirection == LAYOUT_DIRECTION_RTL) {
            scrollOffset = minScrollOffset
        }
        // postInvalidate lets this run off the main thread as well.
        postInvalidate()
    }

    /**
     * draw each item tip, point, chart line and fill area
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (points.isEmpty()) {
            return
        }
        canvas.drawColor(backgroundColor)

        (if (CTX.app.resources.configuration.layoutDirection == LAYOUT_DIRECTION_RTL) {
            // Reversing changes only the order in which labels and icons overlap; positions still
            // come from toScreenX, which already mirrors them in RTL.
            points.reversed()
        } else {
            points
        }).forEach { point ->
            val pointX: Float = toScreenX(point.pointY)
            val pointY: Float = toScreenY(point.pointX)

            val timeText: String = point.time
            val dateFormat: String? = point.dateFormat
            if (dateFormat != null) {
                // A 12-hour label is stacked as two lines, with the time one tipWidth above the
                // marker; a 24-hour label uses one line placed halfway between them.
                val timeY = (chartBottom + (textHeight + verticalPadding) / 2f) - (tipWidth * 1.5).toInt()
                canvas.drawText(timeText, 0, timeText.length, pointX, timeY, textPaint)
                val dateY = (chartBottom + (textHeight + verticalPadding) / 2f) - (tipWidth * 0.5).toInt()
                canvas.drawText(dateFormat, 0, dateFormat.length, pointX, dateY, textPaint)
            } else {
                val timeY = (chartBottom + (textHeight + verticalPadding) / 2f) - tipWidth.toFloat()
                canvas.drawText(timeText, 0, timeText.length, pointX, timeY, textPaint)
            }

            // If no drawable comes back, the connector is still drawn and the icon is skipped.
            val icon = ContextCompat.getDrawable(context, point.weatherRes)

            // Bottom of the icon row. The icon spans tipArrowSize above it, and the connector
            // starts at the icon's top, so the icon, drawn afterwards, covers the connector's
            // lower part.
            val top = chartBottom.toInt() - textHeight - tipWidth
            /**
             * Vertical line from the top of the icon to the data point
             */

            val triangleY = (top - tipArrowSize).toFloat()
            canvas.drawLine(pointX, triangleY, pointX, pointY, connectLinePaint)

            /**
             * Draw the weather icon above the time text
             */
            icon?.setBounds(
                pointX.toInt() - tipHalfArrowSize, top - tipArrowSize,
                pointX.toInt() + tipHalfArrowSize, top
            )
            icon?.draw(canvas)
        }

        /**
         * Draw chart path and area
         */
        val savedCount = canvas.saveLayer(chartRect, null)
        // Drawing from here to restoreToCount goes into the layer saved just above over chartRect,
        // which onLayout sets to the whole view; the curve, fill, dots and tip are merged back at
        // the end.
        if (points.isNotEmpty()) {
            fillPath.reset()
            linePath.reset()
            // Walks the points as a smoothed spline. While handling index i, currentPoint is point
            // i-1, lastPoint is point i-2 (point 0 when i is 1), and nextPoint becomes point i+1,
            // or point i itself at the end.
            var nextPoint: DayWeatherPoint = points[0]
            var lastPoint: DayWeatherPoint = nextPoint
            var currentPoint: DayWeatherPoint = nextPoint
            var startPointX = 0f
            var nextIndex = -1
            points.forEachIndexed { index, item ->
                if (index == 0) {
                    startPointX = toScreenX(points[0].pointY)
                    val startPointY = toScreenY(points[0].pointX)
                    fillPath.moveTo(startPointX, startPointY)
                    linePath.moveTo(startPointX, startPointY)
                } else {
                    // nextPoint was set to this same index on the previous step, so both choices
                    // give points[index].
                    val point = if (nextIndex == index) nextPoint else item
                    val nextPointIndex = if (index + 1 < points.size) index + 1 else index
                    nextPoint = points[nextPointIndex]
                    val currentPointX = toScreenX(currentPoint.pointY)
                    val currentPointY = toScreenY(currentPoint.pointX)
                    val lastPointX = toScreenX(lastPoint.pointY)
                    val lastPointY = toScreenY(lastPoint.pointX)
                    val nextPointX = toScreenX(point.pointY)
                    val nextPointY = toScreenY(point.pointX)

                    val nextNextPointX = toScreenX(nextPoint.pointY)
                    val nextNextPointY = toScreenY(nextPoint.pointX)

                    // Control points follow the neighbours' direction at a tension of 0.2: for x
                    // positions 100, 300 and 500, the segment to 300 gets c1 = 100 + 0.2 * (300 -
                    // 100) = 140 and c2 = 300 - 0.2 * (500 - 100) = 220. Applying the same rule on
                    // both sides of every joint keeps the tangent continuous through each point.
                    val offset = 0.2
                    val controlPoint1X = currentPointX + ((nextPointX - lastPointX) * offset).toFloat()
                    val controlPoint1Y = currentPointY + ((nextPointY - lastPointY) * offset).toFloat()
                    val controlPoint2X = nextPointX - ((nextNextPointX - currentPointX) * offset).toFloat()
                    val controlPoint2Y = nextPointY - ((nextNextPointY - currentPointY) * offset).toFloat()

                    // fillPath receives only the curve and is stroked with lineChartPaint;
                    // linePath gets the same curve and is closed below it into the filled area.
                    fillPath.cubicTo(
                        controlPoint1X,
                        controlPoint1Y,
                        controlPoint2X,
                        controlPoint2Y,
                        nextPointX,
                        nextPointY
                    )
                    linePath.cubicTo(
                        controlPoint1X,
                        controlPoint1Y,
                        controlPoint2X,
                        controlPoint2Y,
                        nextPointX,
                        nextPointY
                    )

                    nextIndex = nextPointIndex
                    lastPoint = currentPoint
                    currentPoint = point
                }
            }
            // Closes the area down to the top of the icon row, where each connector starts, then
            // back to the first point's x.
            val fillAreaY = (chartBottom.toInt() - textHeight - tipWidth).toFloat() - tipArrowSize
            linePath.lineTo(toScreenX(points.last().pointY), fillAreaY)
            linePath.lineTo(startPointX, fillAreaY)
            linePath.close()
            // The area is painted after the line, so where they overlap the fill lies over the
            // line.
            canvas.drawPath(fillPath, lineChartPaint)
            canvas.drawPath(linePath, fillPaintDefault)
        }
        /**
         * Draw point
         */
        points.forEach { point: DayWeatherPoint ->
            val pointX: Float = toScreenX(point.pointY)
            val pointY: Float = toScreenY(point.pointX)
            canvas.drawCircle(pointX, pointY, pointRadius, pointPaint)
            if (pointStrokeWidth > 0) {
                canvas.drawCircle(pointX, pointY, pointRadius, pointStrokePaint)
            }
            // WeatherInfo.getUnitType() 0 picks the first degree string built in updateData
            // (formattedWind); any other value picks the Celsius one (formattedDate).
            val text = if (WeatherInfo.getUnitType() == 0) {
                point.formattedWind
            } else {
                point.formattedDate
            }
            val bounds = Rect()
            floatTextPaint.getTextBounds(text, 0, text.length, bounds)
            val textHeight = bounds.height()
            // Raises the baseline by half of the text height plus both paddings, halved in Int: 9
            // * 2 + 37 = 55 gives 27.
            val textY = pointY - (floatTextPadding * 2 + textHeight) / 2

            canvas.drawText(text, pointX, textY, floatTextPaint)
        }

        // Indexes points directly, so selectedIndex must stay below points.size; updateData resets
        // it to -1 whenever it replaces the points.
        if (selectedIndex != -1) {
            val point = points[selectedIndex]
            val tipX = toScreenX(point.pointY)
            val tipY = toScreenY(point.pointX)

            // A rounded column one pointSpacing wide, centred on the point, highlights it from the
            // top of the view down to mTipMarginBottom.
            val divRect =
                RectF(tipX - pointSpacing / 2, 0f, pointSpacing / 2 + tipX, mTipMarginBottom)
            val divPath = Path()
            divPath.addRoundRect(divRect, FloatArray(8) { tipLargeRadius }, Path.Direction.CW)
            canvas.drawPath(divPath, tipDividerPaint)
            tipTitlePaint.getTextBounds(point.weather, 0, point.weather.length, textBoundsRect)
            val textWidth: Float = textBoundsRect.width().toFloat()
            // The tip is at least tipMinWidth wide and grows to fit the weather text plus inner
            // padding on both sides.
            val width: Float = max(tipMinWidth, textWidth + tipInnerPadding + tipInnerPadding)
            val right: Float
            val bottom: Float
            val left: Float
            val radii: FloatArray
            val top: Float
            // The tip opens to the left of the point when it would overflow the right edge, and
            // upward when it would overflow the bottom; the corner touching the point stays
            // square. Radii come in pairs for top-left, top-right, bottom-right and bottom-left,
            // so a tip placed left and above zeroes the bottom-right pair.
            if (this.width - tipX < width) {
                left = tipX - width
                right = tipX
                if (height - tipY < tipMinHeight) {
                    bottom = tipY
                    top = tipY - tipMinHeight
                    radii = floatArrayOf(
                        tipSmallRadius,
                        tipSmallRadius,
                        tipSmallRadius,
                        tipSmallRadius,
                        0f,
                        0f,
                        tipSmallRadius,
                        tipSmallRadius
                    )
                } else {
                    bottom = tipMinHeight + tipY
                    top = tipY
                    radii = floatArrayOf(
                        tipSmallRadius,
                        tipSmallRadius,
                        0f,
                        0f,
                        tipSmallRadius,
                        tipSmallRadius,
                        tipSmallRadius,
                        tipSmallRadius
                    )
                }
            } else {
                left = tipX
                right = width + tipX
                if (height - tipY < tipMinHeight) {
                    bottom = tipY
                    top = tipY - tipMinHeight
                    radii = floatArrayOf(
                        tipSmallRadius,
                        tipSmallRadius,
                        tipSmallRadius,
                        tipSmallRadius,
                        tipSmallRadius,
                        tipSmallRadius,
                        0f,
                        0f
                    )
                } else {
                    bottom = tipMinHeight + tipY
                    top = tipY
                    radii = floatArrayOf(
                        0f,
                        0f,
                        tipSmallRadius,
                        tipSmallRadius,
                        tipSmallRadius,
                        tipSmallRadius,
                        tipSmallRadius,
                        tipSmallRadius
                    )
                }
            }
            val rect = RectF(left, top, right, bottom)
            val path = Path()
            path.addRoundRect(rect, radii, Path.Direction.CW)
            canvas.drawPath(path, tipBackgroundPaint)
            // The first baseline sits one corner radius plus the inner padding below the top;
            // weatherTop and tempTop place the next two lines below it.
            val textTop = tipSmallRadius + tipInnerPadding

            val textX: Float
            val textY: Float = top + textTop
            val separator: String

            // In RTL the text is anchored at the tip's right edge, matching the right-aligned tip
            // paints.
            if (CTX.app.resources.configuration.layoutDirection == LAYOUT_DIRECTION_RTL) {
                textX = right - tipInnerPadding
                // A 12-hour label shows its AM/PM marker after a space; a 24-hour label shows the
                // time alone.
                separator = if (point.dateFormat != null) " ${point.dateFormat}" else ""
                canvas.drawText(point.time + separator, textX, textY, timeTextPaint)
                canvas.drawText(point.weather, textX, weatherTop + textY, tipTitlePaint)
                // Unit 0 shows the Fahrenheit string, and any other unit the Celsius one.
                val temp = if (WeatherInfo.getUnitType() == 0) {
                    point.formattedTime
                } else {
                    point.formattedTemperature
                }
                canvas.drawText(temp, textX, textY + tempTop, tempTextPaint)
            } else {
                textX = left + tipInnerPadding
                separator = if (point.dateFormat != null) " ${point.dateFormat}" else ""
                canvas.drawText(point.time + separator, textX, textY, timeTextPaint)
                canvas.drawText(point.weather, textX, weatherTop + textY, tipTitlePaint)
                val temp = if (WeatherInfo.getUnitType() == 0) {
                    point.formattedTime
                } else {
                    point.formattedTemperature
                }
                canvas.drawText(temp, textX, textY + tempTop, tempTextPaint)
            }
        }

        canvas.restoreToCount(savedCount)

    }

    /**
     * Always consumes events. A tap selects a point, a horizontal drag scrolls, and a vertical
     * drag hands the gesture back to the parent; every up or cancel then starts a fling from the
     * tracked velocity.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downTouchX = event.x
                downTouchY = event.y
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Only an up that never became a drag counts as a tap. It selects the first point
                // whose pointSpacing-wide column contains the touch x; tapping the selected point
                // again keeps it selected, and a tap outside every column changes nothing.
                if (touchMode == DEFAULT_STATE && event.action == MotionEvent.ACTION_UP) {
                    val touchX = event.x
                    for (index in 0 until points.size) {
                        val pointX = toScreenX(points[index].pointY)
                        if (touchX <= pointX + pointSpacing / 2 && pointX - pointSpacing / 2 <= touchX &&
                            selectedIndex != index
                        ) {
                            selectedIndex = index
                            postInvalidate()
                            break
                        }
                    }
                }
                touchMode = DEFAULT_STATE
                // Velocity is measured in pixels per 500 ms. The fling passes y as both of its
                // vertical bounds, so only the horizontal offset moves, within the scroll bounds.
                velocityTracker!!.computeCurrentVelocity(500)
                val yVelocity = velocityTracker!!.yVelocity.toInt()
                val xVelocity: Int = velocityTracker!!.xVelocity.toInt()
                val y: Int = event.y.toInt()
                scroller.fling(
                    scrollOffset.toInt(), y, xVelocity, yVelocity,
                    minScrollOffset.toInt(), maxScrollOffset.toInt(), y, y
                )
                // The runnable then moves scrollOffset frame by frame; the tracker is recycled and
                // cleared so the next gesture obtains a new one.
                ViewCompat.postOnAnimation(this, scrollRunnable)
                velocityTracker!!.recycle()
                velocityTracker = null
            }

            MotionEvent.ACTION_MOVE -> {
                when (touchMode) {
                    DEFAULT_STATE -> {
                        deltaX = abs(event.x - downTouchX)
                        deltaY = abs(event.y - downTouchY)
                        // A move of more than 20 px along the dominant axis decides the gesture.
                        // lastTouchX starts at that position, so the first scroll step does not
                        // jump by the threshold distance.
                        if (deltaX > 20.0f && deltaX > deltaY) {
                            lastTouchX = event.x
                            touchMode = 1
                        }
                        if (deltaY > 20.0f && deltaY > deltaX) {
                            touchMode = 2
                        }
                    }

                    1 -> {
                        // Keeps the parent from taking the gesture while scrolling. Each move
                        // shifts by the finger's step since the last move, is clamped to the
                        // bounds, and hides the tip.
                        parent.requestDisallowInterceptTouchEvent(true)
                        val diffX = event.x - lastTouchX
                        lastTouchX = event.x
                        scrollOffset += diffX
                        if (scrollOffset < minScrollOffset) {
                            scrollOffset = minScrollOffset
                        } else {
                            if (scrollOffset > maxScrollOffset) {
                                scrollOffset = maxScrollOffset
                            }
                        }
                        selectedIndex = -1
                        postInvalidate()
                    }

                    2 -> {
                        // Lets the parent intercept again so an enclosing scrollable can take
                        // over, and hides any tip.
                        parent.requestDisallowInterceptTouchEvent(false)
                        if (selectedIndex != -1) {
                            selectedIndex = -1
                            postInvalidate()
                        }
                    }
                }

            }
        }
        return true
    }

    /**
     * Maps a horizontal axis value to a view x. In LTR the first value lands at scrollOffset +
     * tipMarginHorizontal, such as 90 + 24 = 114 at the initial offset, and the last value lands
     * chartContentWidth further right.
     */
    fun toScreenX(x: Float): Float {
        val isRTL = CTX.app.resources.configuration.layoutDirection == LAYOUT_DIRECTION_RTL
        val scale = if (isRTL) {
            // Linear map of the axis value onto the content width, mirrored in RTL. With 24 points
            // at 96..4512 and a content width of 4488, x = 2304 maps to 2244 plus scrollOffset
            // plus the margin. With a single point, maxXValue equals minXValue and the scale is 0.
            if (maxXValue == minXValue) 0f else chartContentWidth * ((maxXValue - x) / (maxXValue - minXValue))
        } else {
            if (maxXValue == minXValue) 0f else chartContentWidth * ((x - minXValue) / (maxXValue - minXValue))
        }
        return scrollOffset + scale + tipMarginHorizontal
    }

    /**
     * Maps a temperature to a view y, with higher values drawn higher: with range 2..35 and
     * chartHeight 600, 25 gives 600 - 23 / 33 * 600 ≈ 182, and chartAreaHeight is then added.
     * minYValue maps to chartHeight and maxYValue to 0 before that shift.
     */
    fun toScreenY(y: Float): Float {
        return chartHeight - (y - minYValue) / (maxYValue - minYValue) * chartHeight + chartAreaHeight
    }

    /**
     * fillPath is rebuilt on every draw, so clearing it here has no effect on the next draw after
     * reattaching.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        fillPath.reset()
    }

    /**
     * On a layout change this recomputes the drawing area and scroll bounds and scrolls back to
     * bottomPadding, also in RTL, where updateData had moved the chart to minScrollOffset. The min
     * bound uses the same formula as updateData, so once both have run the range is the same in
     * either order.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (changed) {
            viewWidth = width
            chartBottom = height - verticalPadding * 1.0f
            // chartHeight leaves horizontalPadding above the chart, and toScreenY scales
            // temperatures into the rest.
            chartHeight = chartBottom - horizontalPadding
            scrollOffset = bottomPadding.toFloat()
            maxScrollOffset = bottomPadding.toFloat()
            minScrollOffset = viewWidth - pointSpacing * xAxisList.size - tipMarginHorizontal
            if (minScrollOffset > 0.0f)
                minScrollOffset = maxScrollOffset
            chartRect.set(0f, 0f, viewWidth.toFloat(), height.toFloat())
        }
        super.onLayout(changed, left, top, right, bottom)
    }

    companion object {
        /**
         * touchMode value for a gesture not yet classified; onTouchEvent uses 1 for horizontal and
         * 2 for vertical drags.
         */
        const val DEFAULT_STATE = 0
    }

    /** Keeps a fling going: moves the offset while the scroller still has offsets to deliver. */
    private inner class ScrollRunnable : Runnable {
        override fun run() {
            // A drag that classifies a new gesture changes touchMode and stops the loop on its
            // next run; a plain down leaves touchMode unchanged, so it does not stop a running
            // fling.
            if (touchMode == DEFAULT_STATE && scroller.computeScrollOffset()) {
                scrollOffset = scroller.currX.toFloat()
                invalidate()
                ViewCompat.postOnAnimation(this@WeatherLineChartView, this)
            }
        }
    }
}
