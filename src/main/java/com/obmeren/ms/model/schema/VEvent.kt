/*
 * Converts a calendar event between its fields and iCalendar-style text. toBarcodeText writes
 * escaped lines through appendLine, with UTC timestamps from formatDate. parse accepts an optional
 * leading BEGIN:VCALENDAR, unescapes the text fields and reads dates with parseDate.
 * toFormattedText shows dates in the device's default time zone.
 */
package com.obmeren.ms.model.schema

import com.healthapplines.scanner.ai.R
import extensions.appendWithResource
import extensions.hasPrefix
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A calendar event, written as "BEGIN:VEVENT" ... "END:VEVENT". The title is the SUMMARY line and
 * summary (the user's note) the DESCRIPTION line; dates are milliseconds, written in UTC.
 */
class VEvent(
    val organizer: String? = null,
    val title: String? = null,
    val dateStart: Long? = null,
    val dateEnd: Long? = null,
    val summary: String? = null,
    val location: String? = null
) : Schema {

    override val schema = BarcodeSchema.VEVENT

    override fun toBarcodeText(): String {
        val text = StringBuilder(BEGIN).append(NEW_LINE)
        // Fields are written only when non-blank, so an event with no dates has no DTSTART or
        // DTEND lines.
        appendLine(text, "SUMMARY:", title)
        appendLine(text, "DESCRIPTION:", summary)
        appendLine(text, "ORGANIZER:", organizer)
        appendLine(text, "LOCATION:", location)
        appendLine(text, "DTSTART:", dateStart?.let { formatDate(it) })
        appendLine(text, "DTEND:", dateEnd?.let { formatDate(it) })
        return text.append(END).toString()
    }

    override fun toFormattedText(): String {
        val display = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        return StringBuilder()
            .appendWithResource(title, R.string.scanning_label_title)
            .appendWithResource(organizer, R.string.scanning_label_organizer)
            .appendWithResource(location, R.string.scanning_label_location)
            .appendWithResource(dateStart?.let { display.format(Date(it)) }, R.string.scanning_label_start)
            .appendWithResource(dateEnd?.let { display.format(Date(it)) }, R.string.scanning_label_end)
            .appendWithResource(summary, R.string.scanning_label_note)
            .trim()
            .toString()
    }

    companion object {
        private const val BEGIN = "BEGIN:VEVENT"
        private const val END = "END:VEVENT"
        private const val NEW_LINE = "\n"
        private const val UTC_PATTERN = "yyyyMMdd'T'HHmmss'Z'"
        private val LOCAL_PATTERNS = listOf("yyyyMMdd'T'HHmmss", "yyyyMMdd")

        private fun appendLine(text: StringBuilder, key: String, value: String?) {
            if (!value.isNullOrBlank()) {
                // The backslash is doubled first, so the "\n" written for a line break is not
                // itself doubled: "a\b" followed by a line break and "c" becomes "a\\b\nc".
                // unescape reverses both steps.
                text.append(key).append(value.replace("\\", "\\\\").replace("\r\n", "\\n").replace("\n", "\\n")).append(NEW_LINE)
            }
        }

        /**
         * Any backslash-escaped character becomes itself, except n or N, which become a line
         * break. So "\," gives "," and "\\" gives "\".
         */
        private fun unescape(value: String): String =
            Regex("\\\\(.)").replace(value) { if (it.groupValues[1] in "nN") "\n" else it.groupValues[1] }

        private fun formatDate(time: Long): String {
            val format = SimpleDateFormat(UTC_PATTERN, Locale.ENGLISH)
            // The zone is fixed to UTC to match the literal 'Z' that UTC_PATTERN writes.
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.format(Date(time))
        }

        private fun parseDate(value: String): Long? {
            // A trailing Z means UTC; any other value is read in the device's default time zone.
            if (value.endsWith("Z")) {
                val format = SimpleDateFormat(UTC_PATTERN, Locale.ENGLISH)
                format.timeZone = TimeZone.getTimeZone("UTC")
                // A value that fails to parse gives null instead of throwing.
                return runCatching { format.parse(value)?.time }.getOrNull()
            }
            LOCAL_PATTERNS.forEach { pattern ->
                if (value.length == pattern.replace("'", "").length) {
                    runCatching { SimpleDateFormat(pattern, Locale.ENGLISH).parse(value)?.time }.getOrNull()?.let { return it }
                }
            }
            return null
        }

        fun parse(text: String): VEvent? {
            // removePrefix matches only the exact text, so only a BEGIN:VCALENDAR right at the
            // start is dropped. Any other line before BEGIN:VEVENT, such as VERSION, makes parse
            // return null.
            val content = text.trim().removePrefix("BEGIN:VCALENDAR").trim()
            if (!content.hasPrefix(BEGIN)) {
                return null
            }
            var organizer: String? = null
            var title: String? = null
            var dateStart: Long? = null
            var dateEnd: Long? = null
            var summary: String? = null
            var location: String? = null
            content.replace("\r\n", "\n").split('\n').forEach { line ->
                val value = line.substringAfter(':', "").trim()
                // Parameters after ';' are cut from the name, so "DTSTART;TZID=x:..." still counts
                // as DTSTART, and its value without Z is read in local time. Folded lines are not
                // joined here.
                when (line.substringBefore(':').substringBefore(';').uppercase()) {
                    "SUMMARY" -> title = unescape(value)
                    "DESCRIPTION" -> summary = unescape(value)
                    "ORGANIZER" -> organizer = unescape(value)
                    "LOCATION" -> location = unescape(value)
                    "DTSTART" -> dateStart = parseDate(value)
                    "DTEND" -> dateEnd = parseDate(value)
                }
            }
            return VEvent(organizer, title, dateStart, dateEnd, summary, location)
        }
    }
}
