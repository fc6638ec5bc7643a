package com.obmeren.ms.model.schema

import com.healthapplines.scanner.ai.R
import extensions.appendWithResource
import extensions.removeAnyPrefix
import extensions.startsWithAny
import extensions.hasPrefix

class Facebook private constructor(val url: String) : BaseSocialAccount() {

    companion object {

        private const val FB_ID_PREFIX = "fb://profile/"

        private val FB_PREFIX = listOf(
            "https://www.facebook.com/",
            "http://www.facebook.com/",
            FB_ID_PREFIX
        )

        fun createWithId(id: String) = Facebook(FB_ID_PREFIX + id)

        fun createWithUrl(url: String): Facebook {
            return if (url.startsWithAny(FB_PREFIX)) {
                val id = url.removeAnyPrefix(FB_PREFIX)
                // Fall back to the full url when nothing follows the known prefix
                if (id.isBlank()) {
                    createWithId(url)
                } else {
                    createWithId(id)
                }
            } else {
                createWithId(url)
            }
        }

        fun parse(text: String): Facebook? {
            // The text is kept as scanned rather than rebuilt, and null tells the caller the text
            // is not this schema.
            return if (text.hasPrefix(FB_ID_PREFIX)) Facebook(text) else null
        }
    }

    override val schema = BarcodeSchema.FACEBOOK

    override fun toBarcodeText() = url

    override fun toFormattedText(): String {
        return StringBuilder()
            .appendWithResource(url, R.string.App_Create19)
            .toString()
            .trim()
    }
}
