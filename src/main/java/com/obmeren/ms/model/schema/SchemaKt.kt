/*
 * Maps a barcode's schema to the item type used when creating a code, pairing enum constants one
 * to one where a creator exists.
 */
@file:JvmName("SchemaKt")

package com.obmeren.ms.model.schema

import app.create.SchemaItem

/**
 * Any schema not listed falls to the else branch and yields null; BarcodeSchema.PHONE, for
 * example, gets no create item here.
 */
fun BarcodeSchema.getCreateItemType(): SchemaItem? {
    return when (this) {
        BarcodeSchema.EMAIL -> SchemaItem.EMAIL
        BarcodeSchema.GEO -> SchemaItem.LOCATION
        BarcodeSchema.SMS -> SchemaItem.MSG
        BarcodeSchema.URL -> SchemaItem.WEBSITE
        BarcodeSchema.VEVENT -> SchemaItem.EVENT
        BarcodeSchema.VCARD -> SchemaItem.CONTACT
        BarcodeSchema.WIFI -> SchemaItem.WIFI
        BarcodeSchema.YOUTUBE -> SchemaItem.YOUTUBE
        BarcodeSchema.OTHER -> SchemaItem.TEXT
        BarcodeSchema.BARCODE -> SchemaItem.BAR_CODE
        BarcodeSchema.FACEBOOK -> SchemaItem.FACEBOOK
        BarcodeSchema.INSTAGRAM -> SchemaItem.INSTAGRAM
        BarcodeSchema.TWITTER -> SchemaItem.TWITTER
        BarcodeSchema.SPOTIFY -> SchemaItem.SPOTIFY
        BarcodeSchema.PAYPAL -> SchemaItem.PAYPAL
        BarcodeSchema.WHATSAPP -> SchemaItem.WHATSAPP
        BarcodeSchema.MYQR -> SchemaItem.MYQR
        else -> null
    }
}
