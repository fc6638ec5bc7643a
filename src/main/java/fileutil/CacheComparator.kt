/*
 * Orders cache entries for sorting: order 0 compares QuavaRoFragment2 items by timestamp, any
 * other order compares File objects by name, both descending.
 */
package fileutil

import java.io.File
import java.util.Comparator

class CacheComparator(@JvmField val order: Int) : Comparator<Any> {
    override fun compare(s1: Any, s2: Any): Int {
        // Order 0 sorts QuavaRoFragment2 newest first with null timestamps ahead; any other
        // order casts to File.
        when (order) {
            0 -> {
                s1 as QuavaRoFragment2
                s2 as QuavaRoFragment2
                val ts1 = s1.timestamp
                // 若ts1为null：ts2也为null返回0，否则返回-1
                if (ts1 == null) {
                    return if (s2.timestamp == null) 0 else -1
                }

                val ts2 = s2.timestamp

                // 若ts2为null返回1，否则按时间从新到旧排序
                if (ts2 == null) {
                    return 1
                } else if (ts2 < ts1) {
                    return -1
                } else if (ts2 == ts1) {
                    return 0
                }
                return 1
            }
            else -> {
                s1 as File
                s2 as File
                // The arguments are swapped, so names sort in reverse, e.g. "b" before "a".
                return s2.name.compareTo(s1.name)
            }
        }
    }
}
