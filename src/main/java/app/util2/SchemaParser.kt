/*
 * Turns decoded barcode text into a typed Schema by trying parsers in a fixed order and keeping
 * the first non-null result.
 */
package app.util2

import com.obmeren.ms.model.BarcodeFormat
import com.obmeren.ms.model.schema.Barcode
import com.obmeren.ms.model.schema.BoardingPass
import com.obmeren.ms.model.schema.Email
import com.obmeren.ms.model.schema.Facebook
import com.obmeren.ms.model.schema.Geo
import com.obmeren.ms.model.schema.Instagram
import com.obmeren.ms.model.schema.Other
import com.obmeren.ms.model.schema.Paypal
import com.obmeren.ms.model.schema.Schema
import com.obmeren.ms.model.schema.Sms
import com.obmeren.ms.model.schema.Spotify
import com.obmeren.ms.model.schema.Twitter
import com.obmeren.ms.model.schema.Url
import com.obmeren.ms.model.schema.VCard
import com.obmeren.ms.model.schema.VEvent
import com.obmeren.ms.model.schema.Whatsapp
import com.obmeren.ms.model.schema.Wifi
import com.obmeren.ms.model.schema.Youtube

object SchemaParser {
    /**
     * For QR codes, the order decides which schema wins when more than one parser accepts the same
     * text; Url is tried only after all the more specific parsers, and Other wraps any text that
     * no parser accepts, so the result is never null.
     */
    fun parseSchema(format: BarcodeFormat, text: String): Schema {
        return if (format == BarcodeFormat.QR_CODE) {
            Youtube.parse(text)
                ?: Facebook.parse(text)
                ?: Instagram.parse(text)
                ?: Twitter.parse(text)
                ?: Spotify.parse(text)
                ?: Paypal.parse(text)
                ?: Whatsapp.parse(text)
                ?: Geo.parse(text)
                ?: Sms.parse(text)
                ?: VEvent.parse(text)
                ?: VCard.parse(text)
                ?: Wifi.parse(text)
                ?: Email.parse(text)
                ?: Url.parse(text)
                ?: Other(text)
        } else {
            // Every non-QR format is tried only as a boarding pass and otherwise wrapped as a
            // plain Barcode.
            BoardingPass.parse(text)
                ?: Barcode(text)
        }
    }
}
