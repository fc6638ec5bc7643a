package time

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

object TimeFormatUtils {
    /** The publish time (the backend's seconds) as the device's date and time format. */
    fun formatPublishTime(publishTime: Long, context: Context): String {
        val date = Date(publishTime * 1000)
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date)
    }
}
