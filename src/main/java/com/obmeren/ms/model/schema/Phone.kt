/*
 * Wraps a phone number for the tel: scheme; parse strips the prefix and toBarcodeText adds it
 * back, so parsed text round-trips.
 */
package com.obmeren.ms.model.schema

import extensions.hasPrefix
import extensions.withoutPrefix

class Phone(
    val phone: String
) : Schema {

    override val schema = BarcodeSchema.PHONE

    override fun toBarcodeText(): String {
        return PREFIX + phone
    }

    override fun toFormattedText(): String {
        return phone
    }

    companion object {

        private const val PREFIX: String = "tel:"

        /**
         * Text without the tel: prefix returns null.
         */
        fun parse(text: String): Phone? {
            if (!text.hasPrefix(PREFIX)) {
                return null
            }
            val phone = text.withoutPrefix(PREFIX)
            return Phone(phone)
        }

    }

}
