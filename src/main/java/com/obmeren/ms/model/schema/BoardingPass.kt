/*
 * Parses a scanned boarding-pass string by fixed character positions into named fields and formats
 * them as labelled lines, while toBarcodeText returns the scan unchanged. parse, in the companion
 * object, returns null for short or wrongly prefixed text; otherwise it cuts each field at set
 * offsets and trims the space padding.
 */
package com.obmeren.ms.model.schema

import com.healthapplines.scanner.ai.R
import extensions.appendWithResource

/**
 * An airline boarding pass in the IATA bar-coded boarding pass layout (fixed-width fields of the
 * first leg, starting with "M" and the number of legs). The text is kept as scanned.
 */
class BoardingPass(
    val text: String,
    val name: String,
    val pnr: String,
    val from: String,
    val to: String,
    val carrier: String,
    val flight: String,
    val dayOfYear: String,
    val cabin: String,
    val seat: String,
    val sequence: String
) : Schema {

    override val schema = BarcodeSchema.BOARDINGPASS

    override fun toBarcodeText(): String {
        return text
    }

    override fun toFormattedText(): String {
        return StringBuilder()
            .appendWithResource(name, R.string.scanning_label_name)
            .appendWithResource(pnr, R.string.scanning_label_booking)
            .appendWithResource("$from - $to", R.string.scanning_label_route)
            .appendWithResource("$carrier $flight", R.string.scanning_label_flight)
            .appendWithResource(dayOfYear, R.string.scanning_label_day_of_year)
            .appendWithResource(cabin, R.string.scanning_label_cabin)
            .appendWithResource(seat, R.string.scanning_label_seat)
            .appendWithResource(sequence, R.string.scanning_label_sequence)
            .trim()
            .toString()
    }

    companion object {
        private const val MANDATORY_LENGTH = 60

        fun parse(text: String): BoardingPass? {
            // Rejects text shorter than 60 characters, not starting with 'M' or without a digit
            // second; a 59-character scan returns null before any substring is taken.
            if (text.length < MANDATORY_LENGTH || text[0] != 'M' || !text[1].isDigit()) {
                return null
            }
            // start is inclusive and end exclusive; trim drops padding, so a name padded to 20
            // characters loses its trailing blanks.
            fun field(start: Int, end: Int) = text.substring(start, end).trim()
            // Character 22 and everything from 57 on are never read.
            return BoardingPass(
                text = text,
                name = field(2, 22),
                pnr = field(23, 30),
                from = field(30, 33),
                to = field(33, 36),
                carrier = field(36, 39),
                flight = field(39, 44),
                dayOfYear = field(44, 47),
                cabin = field(47, 48),
                seat = field(48, 52),
                sequence = field(52, 57)
            )
        }
    }
}
