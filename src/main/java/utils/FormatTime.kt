package utils

import java.text.SimpleDateFormat
import java.util.Date

/** The time in milliseconds written with this format, or null when it cannot be formatted. */
fun SimpleDateFormat.formatTime(time: Long): String? = try {
    format(Date(time))
} catch (e: Exception) {
    null
}
