package utils

import java.text.SimpleDateFormat

/** Times written for people (the history export's dates and file name). */
object TimeFormat {

    /** The time in milliseconds written with [format]; empty when it cannot be formatted. */
    @JvmStatic
    fun format(format: SimpleDateFormat, time: Long): String = format.formatTime(time) ?: ""
}
