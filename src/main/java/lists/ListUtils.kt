package lists

/**
 * List helpers.
 */
object ListUtils {
    /** A new modifiable list holding the array's elements in order. */
    @JvmStatic
    fun <T> toList(array: Array<T>): ArrayList<T> = ArrayList(array.asList())
}
