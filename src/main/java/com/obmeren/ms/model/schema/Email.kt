/*
 * Converts an e-mail between its Email fields and barcode text. toBarcodeText always writes the
 * MATMSG form, and toFormattedText builds a labelled display text. The companion's parse reads
 * MATMSG or mailto text back, and leaves a field null when the input lacks it.
 */
package com.obmeren.ms.model.schema

import com.healthapplines.scanner.ai.R
import extensions.appendWithResource
import extensions.hasPrefix
import extensions.withoutPrefix
import android.net.Uri

/**
 * An e-mail to compose. Written as "MATMSG:TO:..;SUB:..;BODY:..;;"; a "mailto:" link is read too.
 */
class Email(
    val email: String? = null,
    val subject: String? = null,
    val body: String? = null
) : Schema {

    override val schema = BarcodeSchema.EMAIL

    override fun toBarcodeText(): String {
        return StringBuilder()
            .append(MATMSG_PREFIX)
            .append(TO_PREFIX).append(email.orEmpty()).append(SEPARATOR)
            .append(SUBJECT_PREFIX).append(subject.orEmpty()).append(SEPARATOR)
            .append(BODY_PREFIX).append(body.orEmpty()).append(SEPARATOR)
            .append(SEPARATOR)
            .toString()
    }

    override fun toFormattedText(): String {
        return StringBuilder()
            .appendWithResource(email, R.string.scanning_label_email)
            .appendWithResource(subject, R.string.scanning_label_subject)
            .appendWithResource(body, R.string.scanning_label_content)
            .trim()
            .toString()
    }

    companion object {
        private const val MATMSG_PREFIX = "MATMSG:"
        private const val MAILTO_PREFIX = "mailto:"
        private const val TO_PREFIX = "TO:"
        private const val SUBJECT_PREFIX = "SUB:"
        private const val BODY_PREFIX = "BODY:"
        private const val SEPARATOR = ";"

        fun parse(text: String): Email? {
            if (text.hasPrefix(MATMSG_PREFIX)) {
                var email: String? = null
                var subject: String? = null
                var body: String? = null
                // The text is split on every ';', so a subject or body that contains ';' is cut at
                // it. The trailing ";;" gives empty parts that match no prefix, and a repeated key
                // keeps its last value.
                text.withoutPrefix(MATMSG_PREFIX).split(SEPARATOR).forEach { part ->
                    when {
                        part.hasPrefix(TO_PREFIX) -> email = part.withoutPrefix(TO_PREFIX)
                        part.hasPrefix(SUBJECT_PREFIX) -> subject = part.withoutPrefix(SUBJECT_PREFIX)
                        part.hasPrefix(BODY_PREFIX) -> body = part.withoutPrefix(BODY_PREFIX)
                    }
                }
                return Email(email, subject, body)
            }
            if (text.hasPrefix(MAILTO_PREFIX)) {
                val content = text.withoutPrefix(MAILTO_PREFIX)
                val query = content.substringAfter('?', "").split('&').associate { pair ->
                    pair.substringBefore('=').lowercase() to Uri.decode(pair.substringAfter('=', ""))
                }
                return Email(Uri.decode(content.substringBefore('?')), query["subject"], query["body"])
            }
            return null
        }
    }
}
