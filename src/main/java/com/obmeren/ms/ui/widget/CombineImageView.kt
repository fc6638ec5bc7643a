/*
 * An image view built on RoundedImageView that shows a rendered barcode bitmap. Its companion
 * holds stateless helpers for four corner points: one parses "a,b" strings into float pairs, one
 * orders corners around their centroid, and one checks whether four points form a square.
 */
package com.obmeren.ms.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import barcode.image.BarcodeBitmapHelper
import com.obmeren.ms.model.Barcode
import kotlin.math.sqrt
import sorting.CornerComparator

class CombineImageView : RoundedImageView {

    var bitmap: Bitmap? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    fun setBarcode(barcode: Barcode) {
        // The barcode is always rendered at a fixed 2000 by 2000 size, whatever the size of the
        // view.
        val width = 2000
        val height = 2000
        val defaultBitmap = BarcodeBitmapHelper.createDefaultBarcodeBitmap(barcode, width, height, 2)
        radius = 0f
        setImageBitmap(defaultBitmap)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
    companion object {
        /**
         * 根据每个点的坐标，计算出边长
         */
        fun squareSideLength(points: ArrayList<Pair<Float, Float>>): Float? {
            // All six pairwise distances are sorted, so the four smallest must be the sides and
            // the two largest the diagonals. Comparisons truncate to Int. For side 10, the
            // diagonals are 14.14 and 10 * sqrt(2) truncates to 14, so the square passes. Sides of
            // 9.9 and 10.1 fail because they truncate differently.
            val distances = ArrayList<Float>()
            var isSquare = false
            if (points.size == 4) {
                for (i in points.indices) {
                    for (j in i + 1 until points.size) {
                        distances.add(distance(points[i], points[j]))
                    }
                }
                distances.sort()
                isSquare = distances[0].toInt() == distances[1].toInt()
                        && distances[1].toInt() == distances[2].toInt()
                        && distances[2].toInt() == distances[3].toInt()
                        && distances[4].toInt() == distances[5].toInt()
                        && distances[4].toInt() == (distances[0] * sqrt(2f)).toInt()
            }
            // Any count other than four returns null. The length returned is measured between
            // points[0] and points[1] in the order given.
            return if (isSquare) distance(points[0], points[1]) else null
        }

        /**
         * 根据两个点的坐标获取两点之间距离
         */
        fun distance(p1: Pair<Float, Float>, p2: Pair<Float, Float>): Float {
            return sqrt(((p1.first - p2.first) * (p1.first - p2.first) + (p1.second - p2.second) * (p1.second - p2.second))).toFloat()
        }

        fun parsePoint(point: String?): Pair<Float, Float>? {
            if (point.isNullOrEmpty()) return null
            return try {
                val split = point.trim().split(",")
                // The two parts are swapped, so "12.5,30" becomes Pair(30.0, 12.5). A wrong part
                // count returns null, and a part that is not a number throws and is caught as
                // null.
                if (split.size == 2) return Pair(split[1].toFloat(), split[0].toFloat())
                null
            } catch (e: Exception) {
                null
            }
        }

        fun sortCorners(points: ArrayList<Pair<Float, Float>>) {
            // This sorts the caller's list in place. The centroid is passed to CornerComparator
            // with y first.
            if (points.size != 4) throw IllegalArgumentException("Points list must contain exactly 4 points")
            val centerX = points.map { it.first }.average().toFloat()
            val centerY = points.map { it.second }.average().toFloat()
            points.sortWith(CornerComparator(centerY, centerX))
        }
    }
}
