/*
 * Calls SchemaParser.parseSchema with a format and raw text, then checks the result's subtype and
 * fields. It uses no Android runtime, so it runs as a plain JUnit test.
 */
package app.util2

import com.obmeren.ms.model.BarcodeFormat
import com.obmeren.ms.model.schema.Barcode
import com.obmeren.ms.model.schema.BarcodeSchema
import com.obmeren.ms.model.schema.Other
import com.obmeren.ms.model.schema.Url
import com.obmeren.ms.model.schema.Wifi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A scanned code's text becomes the schema of its type, as the result screen shows it. */
class SchemaParserTest {
    @Test
    fun wifiQrCodeIsReadWithItsEscapedFields() {
        // In the source, "\\;" is a backslash and a semicolon, which must come out as a literal
        // ";" in the SSID. The field order T before S also shows that fields are matched by their
        // key.
        val wifi = SchemaParser.parseSchema(BarcodeFormat.QR_CODE, "WIFI:T:WPA;S:Home\\;Net;P:pass;;") as Wifi
        assertEquals(BarcodeSchema.WIFI, wifi.schema)
        assertEquals("Home;Net", wifi.ssid)
        assertEquals("WPA", wifi.encryption)
        assertEquals("pass", wifi.password)
    }

    @Test
    fun qrCodesFallBackFromUrlToPlainText() {
        assertTrue(SchemaParser.parseSchema(BarcodeFormat.QR_CODE, "https://example.org/a") is Url)
        // Text that is not a URL falls back to Other.
        assertTrue(SchemaParser.parseSchema(BarcodeFormat.QR_CODE, "just some words") is Other)
    }

    @Test
    fun otherFormatsAreProductBarcodesUnlessABoardingPass() {
        // An EAN_13 digit string yields a Barcode whose text is unchanged.
        val code = SchemaParser.parseSchema(BarcodeFormat.EAN_13, "4006381333931")
        assertTrue(code is Barcode)
        assertEquals("4006381333931", (code as Barcode).text)
    }
}
