package com.obmeren.ms.model.schema

import com.healthapplines.scanner.ai.R
import extensions.appendWithResource
import extensions.hasPrefix
import extensions.removeAnyPrefix
import extensions.startsWithAny

class Twitter private constructor(
    val url: String
) : BaseSocialAccount() {

    override val schema = BarcodeSchema.TWITTER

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

        private const val TWITTER_ID_PREFIX = "twitter://user?screen_name="

        private val TWITTER_PREFIX = listOf(
            "https://www.twitter.com/",
            "http://www.twitter.com/",
            TWITTER_ID_PREFIX
        )

        fun createWithUserName(userName: String): Twitter {
            return Twitter(TWITTER_ID_PREFIX + userName)
        }

        fun createWithUrl(url: String): Twitter {
            if (url.startsWithAny(TWITTER_PREFIX)) {
                val userName = url.removeAnyPrefix(TWITTER_PREFIX)
                if (userName.isBlank()) {
                    return createWithUserName(url)
                }
                return createWithUserName(userName)
            }
            return createWithUserName(url)
        }

        fun parse(text: String): Twitter? {
            if (!text.hasPrefix(TWITTER_ID_PREFIX)) {
                return null
            }
            return Twitter(text)
        }

    }

}
