package com.obmeren.ms.model.schema

/**
 * The content of a one-dimensional barcode (product numbers and the like), kept as it is.
 */
class Barcode(val text: String) : Schema {

    override val schema = BarcodeSchema.BARCODE

    override fun toBarcodeText(): String {
        return text
    }

    override fun toFormattedText(): String {
        return text
    }
}
