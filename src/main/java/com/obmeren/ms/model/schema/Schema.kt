/*
 * Contract for barcode content: a schema tag, encoded text and display text.
 */
package com.obmeren.ms.model.schema

interface Schema {

    val schema: BarcodeSchema

    fun toBarcodeText(): String

    fun toFormattedText(): String

}
