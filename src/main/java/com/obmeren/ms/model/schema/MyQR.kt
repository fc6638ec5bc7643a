package com.obmeren.ms.model.schema

import com.healthapplines.scanner.ai.R
import extensions.appendWithResource

/**
 * The user's own card ("My QR"). Encoded as a vCard whose N field holds the name, so it reads back
 * like any contact (the name comes back as lastName).
 */
class MyQR(
    val last: String? = null,
    val org: String? = null,
    val address: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val note: String? = null
) : Schema {

    override val schema = BarcodeSchema.MYQR

    override fun toBarcodeText(): String {
        return VCard(
            lastName = last,
            organization = org,
            phone = phone,
            email = email,
            address = address,
            note = note
        ).toBarcodeText()
    }

    override fun toFormattedText(): String {
        return StringBuilder()
            .appendWithResource(last, R.string.scanning_label_name)
            .appendWithResource(org, R.string.scanning_label_organization)
            .appendWithResource(phone, R.string.scanning_label_phone)
            .appendWithResource(email, R.string.scanning_label_email)
            .appendWithResource(address, R.string.scanning_label_address)
            .appendWithResource(note, R.string.scanning_label_note)
            .trim()
            .toString()
    }
}
