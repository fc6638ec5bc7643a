package com.obmeren.ms.model.schema

import com.healthapplines.scanner.ai.R
import extensions.appendWithResource
import extensions.removeAnyPrefix
import extensions.startsWithAny
import extensions.hasPrefix

class Instagram private constructor(val url: String) : BaseSocialAccount() {

    companion object {

        private const val INS_ID_PREFIX = "instagram://user?username="

        private val INS_PREFIX = listOf(
            "https://www.instagram.com/",
            "http://www.instagram.com/",
            INS_ID_PREFIX
        )

        fun createWithId(id: String) = Instagram(INS_ID_PREFIX + id)

        fun createWithUrl(url: String): Instagram {
            return if (url.startsWithAny(INS_PREFIX)) {
                val id = url.removeAnyPrefix(INS_PREFIX)
                // Fall back to the full url when nothing follows the known prefix
                if (id.isBlank()) {
                    createWithId(url)
                } else {
                    createWithId(id)
                }
            } else {
                // Text that matches no known prefix is used whole as the username, so "abc" gives
                // the same result.
                createWithId(url)
            }
        }

        fun parse(text: String): Instagram? {
            return if (text.hasPrefix(INS_ID_PREFIX)) Instagram(text) else null
        }
    }

    override val schema = BarcodeSchema.INSTAGRAM

    override fun toBarcodeText() = url

    override fun toFormattedText(): String {
        return StringBuilder()
            .appendWithResource(url, R.string.App_Create19)
            .toString()
            .trim()
    }
}
