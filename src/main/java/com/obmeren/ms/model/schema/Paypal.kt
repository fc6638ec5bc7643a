/*
 * Represents a PayPal payment link as barcode content, stored as a full URL. Because the
 * constructor is private, objects come from the companion. createWithUserName and createWithUrl
 * normalise input to the https paypal.me form, while parse keeps scanned text as it is. The
 * barcode text is the URL itself, and the formatted text is the URL appended with a string
 * resource, then trimmed.
 */
package com.obmeren.ms.model.schema

import com.healthapplines.scanner.ai.R
import extensions.appendWithResource
import extensions.removeAnyPrefix
import extensions.startsWithAny

/**
 * Format of text : plain text
 * Example : https://www.paypal.me/{username}
 */
class Paypal private constructor(
    val url: String
) : BaseSocialAccount() {

    override val schema = BarcodeSchema.PAYPAL

    override fun toBarcodeText(): String {
        return url
    }

    override fun toFormattedText(): String {
        return StringBuilder()
            .appendWithResource(url, R.string.App_Create19)
            .trim()
            .toString()
    }

    companion object {

        private const val PAYPAL_ME_PREFIX: String = "https://www.paypal.me/"

        private val PAYPAL_PREFIX = listOf(
            PAYPAL_ME_PREFIX,
            "http://www.paypal.me/"
        )

        /**
         * The paypal.com web prefixes are used only to strip input in createWithUrl; parse does
         * not accept them.
         */
        private val PAYPAL_ALL_PREFIX = mutableListOf(
                "https://www.paypal.com/",
                "http://www.paypal.com/"
            ).apply { addAll(PAYPAL_PREFIX) }

        fun createWithUserName(userName: String): Paypal {
            return Paypal(PAYPAL_ME_PREFIX + userName)
        }

        fun createWithUrl(url: String): Paypal {
            if (url.startsWithAny(PAYPAL_ALL_PREFIX)) {
                val userName = url.removeAnyPrefix(PAYPAL_ALL_PREFIX)
                if (userName.isBlank()) {
                    return createWithUserName(url)
                }
                return createWithUserName(userName)
            }
            return createWithUserName(url)
        }

        fun parse(text: String): Paypal? {
            if (!text.startsWithAny(PAYPAL_PREFIX)) {
                return null
            }
            return Paypal(text)
        }

    }

}
