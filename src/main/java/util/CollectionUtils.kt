package util

/** Null-safe helpers for the first element of a list. */
object CollectionUtils {
    /** The first element, or null for a null or empty list. */
    @JvmStatic
    fun <T> firstItem(list: List<T>?): T? = if (list.isNullOrEmpty()) null else list[0]

    @JvmStatic
    fun <T> firstOrNull(list: List<T>?): T? = firstItem(list)
}
