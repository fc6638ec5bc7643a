package versioncheck

import app.util2.DateUtils

/**
 * Day checks for the version check and the history list.
 */
object VersionCheckUtils {
    /** True when [time] falls on today. */
    fun isToday(time: Long): Boolean = DateUtils.isSameDay(time, System.currentTimeMillis())

    /**
     * True when the last version check ([lastCheckTime]) was today, so the main screen may skip
     * asking again and act on the cached answer.
     */
    fun shouldCheck(lastCheckTime: Long): Boolean = isToday(lastCheckTime)
}
