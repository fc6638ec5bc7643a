/*
 * Holds a place as latitude and longitude strings. toBarcodeText writes it as "geo:lat,long", the
 * companion's parse reads it back, and toFormattedText shows both numbers with labels.
 */
package com.obmeren.ms.model.schema

import com.healthapplines.scanner.ai.R
import extensions.appendWithResource
import extensions.hasPrefix
import extensions.withoutPrefix

/**
 * A place, written as "geo:latitude,longitude".
 */
class Geo(
    val lat: String,
    val long: String
) : Schema {

    override val schema = BarcodeSchema.GEO

    override fun toBarcodeText(): String {
        return PREFIX + lat + SEPARATOR + long
    }

    override fun toFormattedText(): String {
        return StringBuilder()
            .appendWithResource(lat, R.string.scanning_label_latitude)
            .appendWithResource(long, R.string.scanning_label_longitude)
            .trim()
            .toString()
    }

    companion object {
        private const val PREFIX = "geo:"
        private const val SEPARATOR = ","

        /**
         * Needs both numbers; anything after them (altitude, "?q=...") is left out.
         */
        fun parse(text: String): Geo? {
            if (!text.hasPrefix(PREFIX)) {
                return null
            }
            // For example "geo:48.85,2.35,30?q=x" drops "?q=x" and splits into ["48.85", "2.35",
            // "30"]; the third part, the altitude, is ignored.
            val parts = text.withoutPrefix(PREFIX).substringBefore('?').split(SEPARATOR)
            // Each number must parse as a Double after trimming, or parse returns null. The
            // trimmed text is kept, not the Double, so "48.850" stays as written.
            val lat = parts.getOrNull(0)?.trim()?.takeIf { it.toDoubleOrNull() != null } ?: return null
            val long = parts.getOrNull(1)?.trim()?.takeIf { it.toDoubleOrNull() != null } ?: return null
            return Geo(lat, long)
        }
    }
}
