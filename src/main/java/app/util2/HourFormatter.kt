/*
 * Formats a millisecond timestamp in a fixed whole-hour GMT offset, either as the hour number or
 * as "HH:mm". Example: offset 5 and timestamp 0 give "GMT+5:00", hour 5 and "05:00". A new
 * formatter is made on each call, so no state is shared; exceptions return 0 or "-:-".
 */
package app.util2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object HourFormatter {
    fun hourInTimeZone(timeZone: Int, timestamp: Long): Int {
        try {
            val format = SimpleDateFormat("HH")
            // Negative offsets already carry their minus sign, so only non-negative ones get "+"
            // prepended.
            format.timeZone = TimeZone.getTimeZone(
                "GMT${if (timeZone >= 0) "+$timeZone" else timeZone.toString()}:00"
            )
            val date = Date(timestamp)
            val formattedTime = format.format(date)
            return formattedTime.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    fun formatTimeInZone(offset: Int, timestamp: Long): String {
        try {
            val format = SimpleDateFormat("HH:mm")
            format.timeZone = TimeZone.getTimeZone(
                "GMT${if (offset >= 0) "+$offset" else offset.toString()}:00"
            )
            val date = Date(timestamp)
            return format.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            return "-:-"
        }
    }
}
