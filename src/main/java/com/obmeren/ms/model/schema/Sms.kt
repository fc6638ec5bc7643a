/*
 * Converts a text message between phone and body fields and barcode text. toBarcodeText always
 * writes the SMSTO form. The companion's parse reads SMSTO or sms: text back.
 */
package com.obmeren.ms.model.schema

import com.healthapplines.scanner.ai.R
import extensions.appendWithResource
import extensions.hasPrefix
import extensions.withoutPrefix

/**
 * A text message to send. Written as "SMSTO:phone:body"; "sms:phone?body=..." is read too.
 */
class Sms(
    val phone: String? = null,
    val body: String? = null
) : Schema {

    override val schema = BarcodeSchema.SMS

    override fun toBarcodeText(): String {
        return SMSTO_PREFIX + phone.orEmpty() + SEPARATOR + body.orEmpty()
    }

    override fun toFormattedText(): String {
        return StringBuilder()
            .appendWithResource(phone, R.string.scanning_label_phone)
            .appendWithResource(body, R.string.scanning_label_content)
            .trim()
            .toString()
    }

    companion object {
        private const val SMSTO_PREFIX = "SMSTO:"
        private const val SMS_PREFIX = "sms:"
        private const val SEPARATOR = ":"
        private const val BODY_QUERY = "?body="

        fun parse(text: String): Sms? {
            if (text.hasPrefix(SMSTO_PREFIX)) {
                val content = text.withoutPrefix(SMSTO_PREFIX)
                // Only the first ':' splits, so the body may contain ':'. "SMSTO:123:hi: there"
                // gives phone "123" and body "hi: there", and text with no ':' after the prefix
                // gives an empty body.
                return Sms(content.substringBefore(SEPARATOR), content.substringAfter(SEPARATOR, ""))
            }
            if (text.hasPrefix(SMS_PREFIX)) {
                val content = text.withoutPrefix(SMS_PREFIX)
                // Only the exact text "?body=" is looked for, and the body after it is kept as
                // written. "sms:123" gives phone "123" and an empty body.
                return Sms(content.substringBefore(BODY_QUERY), content.substringAfter(BODY_QUERY, ""))
            }
            return null
        }
    }
}
