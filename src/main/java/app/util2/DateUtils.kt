/*
 * Converts millisecond timestamps into formatted strings, calendar fields and local day
 * boundaries. Each method builds its own SimpleDateFormat or Calendar from the default time zone
 * and locale, so no state is kept between calls. The same timestamp can fall on a different day or
 * hour on devices set to different zones.
 */
package app.util2

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 时间工具类
 */
object DateUtils {

    /** 常量 0 */
    const val ZERO = 0


    /** 默认格式 yyyy-MM-dd HH:mm:ss（未被使用） */
    private val NORMAL_SDF: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * 格式化时间戳
     */
    fun formatTime(timestamp: Long, pattern: String): String {
        // A new formatter is built on each call with the default locale and zone, and an invalid
        // pattern throws IllegalArgumentException.
        return SimpleDateFormat(pattern).format(Date(timestamp))
    }


    /**
     * 获取 Date 对应的小时（0-23）
     */
    fun getHourOfDay(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar.get(Calendar.HOUR_OF_DAY)
    }

    /**
     * 计算两个时间戳之间的时差（除以指定分母）
     */
    fun getTimeDifference(divisor: Int, start: Long, stop: Long): Long {
        val d1 = Date(start)
        val d2 = Date(stop)
        // Integer division truncates before abs is applied, so start 0, stop 5,999 and divisor
        // 1,000 give 5. A divisor of 0 throws ArithmeticException.
        return Math.abs((d2.time - d1.time) / divisor)
    }

    /**
     * 判断两个时间戳是否为同一天
     */
    fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        val d1 = Date(timestamp1)
        val d2 = Date(timestamp2)

        val cal1 = Calendar.getInstance()
        cal1.time = d1
        val cal2 = Calendar.getInstance()
        cal2.time = d2

        // Era and year are compared as well, because a day-of-year number such as 10 recurs in
        // every year.
        return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * 格式化时长（毫秒转 mm:ss）
     */
    fun formatDuration(durationMillis: Long): String {
        val seconds = durationMillis / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60

        // Minutes do not wrap at 60. For example, 125,000 ms is 125 s, which gives 2 min 5 s and
        // "02:05", and 3,725,000 ms gives "62:05".
        val m = if (minutes < 10) "0$minutes" else minutes
        val s = if (remainingSeconds < 10) "0$remainingSeconds" else remainingSeconds
        return "$m:$s"
    }

    fun getDaysBetween(startTime: Long, endTime: Long): Long {
        // 1. 初始化两个Calendar
        val startCal = Calendar.getInstance()
        startCal.setTimeInMillis(startTime)
        val endCal = Calendar.getInstance()
        endCal.setTimeInMillis(endTime)

        // 2. 重置时间为当天0点（关键：消除时分秒的干扰）
        startCal.set(Calendar.HOUR_OF_DAY, 0)
        startCal.set(Calendar.MINUTE, 0)
        startCal.set(Calendar.SECOND, 0)
        startCal.set(Calendar.MILLISECOND, 0)
        endCal.set(Calendar.HOUR_OF_DAY, 0)
        endCal.set(Calendar.MINUTE, 0)
        endCal.set(Calendar.SECOND, 0)
        endCal.set(Calendar.MILLISECOND, 0)

        // 3. 计算日期天数差
        val diffMillis = Math.abs(
            (endCal.getTimeInMillis() + endCal.get(Calendar.ZONE_OFFSET) + endCal.get(Calendar.DST_OFFSET)) -
                    (startCal.getTimeInMillis() + startCal.get(Calendar.ZONE_OFFSET) + startCal.get(Calendar.DST_OFFSET))
        )
        // The zone and DST offsets move both midnights onto local wall-clock time, so a 23-hour
        // DST day still counts as a full 86,400,000 ms. A start at 23:00 one day and an end at
        // 01:00 the next give 1, and swapping the arguments gives the same result.
        return diffMillis / (24 * 60 * 60 * 1000) //转换为天数
    }

    fun getStartOfDayMillis(timestamp: Long?): Long {
        val calendar = Calendar.getInstance()
        if (timestamp != null) {
            calendar.timeInMillis = timestamp
        }
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // A null timestamp leaves the calendar at the current time, so the result is today's local
        // midnight.
        return calendar.timeInMillis
    }
}
