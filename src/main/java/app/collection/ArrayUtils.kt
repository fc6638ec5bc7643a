package app.collection

/**
 * Array helpers.
 */
object ArrayUtils {
    /** Index of [element] in [array], or -1 when it is not there. */
    @JvmStatic
    fun <T> indexOf(element: T, array: Array<out T>): Int = array.indexOf(element)

    /** The ids joined into one key, e.g. ["a", "b"] gives "a,b". */
    @JvmStatic
    fun join(ids: Array<String>): String = ids.joinToString(",")
}
