package com.obmeren.ms.model.schema

import com.healthapplines.scanner.ai.R

import util.VoiceSeekCallback

/**
 * phone holds everything after the prefix, extra query text included, and toBarcodeText puts the
 * same prefix back in front.
 */
class Whatsapp(val phone: String) : BaseSocialAccount() {
    override val schema = BarcodeSchema.WHATSAPP
    override fun toBarcodeText() = WHATSAPP_PREFIX + phone
    override fun toFormattedText() = VoiceSeekCallback.collect(StringBuilder(), toBarcodeText(), R.string.App_Create3).trim()

    companion object {
        private const val WHATSAPP_PREFIX = "whatsapp://send?phone="
        fun parse(text: String): Whatsapp? {
            return if (VoiceSeekCallback.startsWithPrefix(text, WHATSAPP_PREFIX)) {
                Whatsapp(text.removePrefix(WHATSAPP_PREFIX))
            } else {
                null
            }
        }
    }
}
