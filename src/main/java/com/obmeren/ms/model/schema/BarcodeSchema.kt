package com.obmeren.ms.model.schema

/**
 * Kind of content a code holds. The barcode table stores the constant names.
 */
enum class BarcodeSchema {
    EMAIL,
    GEO,
    SMS,
    URL,
    VEVENT,
    VCARD,
    WIFI,
    YOUTUBE,
    OTHER,
    BARCODE,
    FACEBOOK,
    INSTAGRAM,
    TWITTER,
    SPOTIFY,
    PAYPAL,
    WHATSAPP,
    PHONE,
    APP,
    BOOKMARK,
    CRYPTOCURRENCY,
    GOOGLE_MAPS,
    MMS,
    MECARD,
    OTP_AUTH,
    NZCOVIDTRACER,
    BOARDINGPASS,
    MYQR,
    BUSINESSCARD,
    BUSINESSCARD_MY
}
