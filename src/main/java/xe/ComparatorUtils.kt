package xe

object ComparatorUtils {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<T>> naturalOrder(): Comparator<T> {
        // A single shared comparator is returned through an unchecked cast that runtime never
        // checks.
        return NaturalOrder as Comparator<T>
    }

    /**
     * Compares two nullable values; null is less than any non-null value.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    inline fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
        return when {
            // Identical references, including two nulls, give 0 before either null check runs.
            a === b -> 0
            a == null -> -1
            b == null -> 1
            else -> (a as Comparable<Any>).compareTo(b)
        }
    }

    /** compareNullable under the name its Java callers use (as kotlin.comparisons.compareValues). */
    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = compareNullable(a, b)
}
