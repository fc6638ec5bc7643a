package sorting

import kotlin.math.atan2

/**
 * Orders the four corners of a quadrilateral (x, y) by their angle around its centre, which in
 * screen coordinates gives top-left, top-right, bottom-right, bottom-left.
 */
class CornerComparator(private val centerY: Float, private val centerX: Float) : Comparator<Pair<Float, Float>> {
    override fun compare(a: Pair<Float, Float>, b: Pair<Float, Float>): Int =
        angle(a).compareTo(angle(b))

    private fun angle(p: Pair<Float, Float>): Double =
        atan2((p.second - centerY).toDouble(), (p.first - centerX).toDouble())
}
