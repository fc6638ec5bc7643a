/*
 * Holds an axis value with its default text form; equality compares value with compareTo, so NaN
 * equals NaN and 0.0 differs from -0.0, matching the Float hash.
 */
package app.weather.chart

class AxisInfo(val value: Float) {

    val showText: String = value.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AxisInfo) return false

        if (value.compareTo(other.value) != 0) return false
        if (showText != other.showText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + showText.hashCode()
        return result
    }

    override fun toString(): String {
        return "AxisInfo(value=$value, showText=$showText)"
    }
}
