package utils

import java.util.Calendar

/** Midnight (local time) of the day that holds the given time, in ms. */
fun startOfDayMillis(millis: Long): Long {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = millis
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

/** Whether both times fall on the same local day. */
fun Long.isSameDayOfMillis(other: Long): Boolean = startOfDayMillis(this) == startOfDayMillis(other)
