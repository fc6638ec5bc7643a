/*
 * Holds a web address as both its barcode and display text. The companion's parse accepts text
 * only when startsWithAny matches one of PREFIXES, and keeps that text unchanged.
 */
package com.obmeren.ms.model.schema

import extensions.startsWithAny

/**
 * A web address, encoded as the address itself.
 */
class Url(val url: String) : Schema {

    override val schema = BarcodeSchema.URL

    override fun toBarcodeText(): String {
        return url
    }

    override fun toFormattedText(): String {
        return url
    }

    companion object {

        private val PREFIXES = listOf("http://", "https://", "www.")

        fun parse(text: String): Url? {
            if (!text.startsWithAny(PREFIXES)) {
                return null
            }
            return Url(text)
        }
    }
}
