/*
 * Holds a YouTube link as a URL string. The factories build a URL under the https www prefix from
 * a video id, a channel path or another link, while parse keeps recognized text unchanged, and
 * toBarcodeText returns the stored URL.
 */
package com.obmeren.ms.model.schema

import com.healthapplines.scanner.ai.R

import extensions.appendWithResource
import extensions.removeAnyPrefix

class Youtube private constructor(val url: String) : BaseSocialAccount() {
    override val schema = BarcodeSchema.YOUTUBE
    override fun toBarcodeText() = url
    override fun toFormattedText() = StringBuilder().appendWithResource(url, R.string.App_Create19).trim().toString()

    companion object {
        private const val YOUTUBE_PREFIX = "https://www.youtube.com/"
        private const val YOUTUBE_ID_PREFIX = "watch?v="
        private const val YOUTUBE_CHANNEL_PREFIX = "channel/"
        private val URL_PREFIXES = listOf(
            YOUTUBE_PREFIX,
            "vnd.youtube://",
            "http://www.youtube.com",
            "http://m.youtube.com",
            "https://m.youtube.com"
        )

        fun createWithId(id: String) = Youtube(YOUTUBE_PREFIX + YOUTUBE_ID_PREFIX + id)
        fun createWithChannel(channel: String) = Youtube(YOUTUBE_PREFIX + YOUTUBE_CHANNEL_PREFIX + channel)
        // After prefix removal, a watch or channel remainder is kept as a path and anything else
        // becomes a video id, so "channel/x" gives ".../channel/x" and "abc" gives
        // ".../watch?v=abc".
        fun createWithUrl(url: String) = url.removeAnyPrefix(URL_PREFIXES).let {
            if (it.startsWith(YOUTUBE_ID_PREFIX) || it.startsWith(YOUTUBE_CHANNEL_PREFIX)) {
                Youtube(YOUTUBE_PREFIX + it)
            } else {
                Youtube(YOUTUBE_PREFIX + YOUTUBE_ID_PREFIX + it)
            }
        }

        // Text that carries none of the known YouTube prefixes is not a YouTube link
        fun parse(text: String): Youtube? = when {
            // Unlike createWithUrl, a match stores the original text without rebuilding it.
            text.removeAnyPrefix(URL_PREFIXES) == text -> null
            else -> Youtube(text)
        }
    }
}
