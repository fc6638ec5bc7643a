package helpers

import app.util2.DateUtils

/** Day checks for once-a-day work (the version check) and for dating records (history). */
object VersionCheckUtils {

    /** Whether the time in milliseconds falls on today's calendar day. */
    @JvmStatic
    fun isToday(time: Long): Boolean = DateUtils.isSameDay(System.currentTimeMillis(), time)
}
