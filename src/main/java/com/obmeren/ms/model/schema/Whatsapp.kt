/*
 * Wraps a phone number as a WhatsApp send link: parse strips the fixed prefix to get the phone,
 * and toBarcodeText prepends it again, so the text round-trips.
 */
package com.obmeren.ms.model.schema

import com.healthapplines.scanner.ai.R

import extensions.appendWithResource
import extensions.hasPrefix

class Whatsapp(val phone: String) : BaseSocialAccount() {
    override val schema = BarcodeSchema.WHATSAPP
    override fun toBarcodeText() = WHATSAPP_PREFIX + phone
    override fun toFormattedText() = StringBuilder().appendWithResource(toBarcodeText(), R.string.App_Create3).trim().toString()

    companion object {
        private const val WHATSAPP_PREFIX = "whatsapp://send?phone="
        fun parse(text: String): Whatsapp? {
            return if (text.hasPrefix(WHATSAPP_PREFIX)) {
                // If text is exactly the prefix, the phone is empty.
                Whatsapp(text.removePrefix(WHATSAPP_PREFIX))
            } else {
                null
            }
        }
    }
}
