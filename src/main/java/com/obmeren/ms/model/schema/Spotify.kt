/*
 * Encodes a Spotify search for an artist and a song as "spotify:search:artist;song". toBarcodeText
 * joins the two fields with a semicolon and parse splits them back apart. toFormattedText shows
 * both fields with string resources, trimmed.
 */
package com.obmeren.ms.model.schema

import com.healthapplines.scanner.ai.R
import extensions.appendWithResource
import extensions.hasPrefix
import extensions.withoutPrefix

class Spotify(
    val artist: String,
    val song: String
) : Schema {

    override val schema = BarcodeSchema.SPOTIFY

    override fun toBarcodeText(): String {
        return SPOTIFY_PREFIX + artist + SPLIT + song
    }

    override fun toFormattedText(): String {
        return StringBuilder()
            .appendWithResource(artist, R.string.App_Create36)
            .appendWithResource(song, R.string.App_Create38)
            .trim()
            .toString()
    }

    companion object {

        private const val SPLIT: String = ";"

        private const val SPOTIFY_PREFIX: String = "spotify:search:"

        fun parse(text: String): Spotify? {
            if (!text.hasPrefix(SPOTIFY_PREFIX)) {
                return null
            }
            val content = text.withoutPrefix(SPOTIFY_PREFIX)
            // Only the first two pieces are kept, so "a;b;c" gives artist "a" and song "b". Text
            // with no semicolon, such as "spotify:search:a", has no second piece and returns null.
            val split = content.split(SPLIT)
            val artist = split.getOrNull(0) ?: return null
            val song = split.getOrNull(1) ?: return null
            return Spotify(artist, song)
        }

    }

}
