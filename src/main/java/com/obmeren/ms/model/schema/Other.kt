package com.obmeren.ms.model.schema

/**
 * Plain text: what is left when no other schema matches a QR code.
 */
class Other(val value: String) : Schema {

    override val schema = BarcodeSchema.OTHER

    override fun toBarcodeText(): String {
        return value
    }

    override fun toFormattedText(): String {
        return value
    }
}
