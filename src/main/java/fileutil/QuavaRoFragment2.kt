package fileutil

/**
 * A cached entry as CacheComparator's order 0 sorts it: by its time stamp, newest first, an entry
 * with no time first of all.
 */
data class QuavaRoFragment2(val timestamp: Long?)
