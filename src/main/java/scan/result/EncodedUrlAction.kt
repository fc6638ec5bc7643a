/*
 * Opens a URL template filled in with the barcode text, through openUrlSafely.
 */
package scan.result

import com.obmeren.ms.model.ParsedBarcode
import java.net.URLEncoder

class EncodedUrlAction(
    val host: BaseResultActivity,
    val urlTemplate: String,
    val barcode: ParsedBarcode
) : () -> Unit {
    override fun invoke() {
        // Every "{qrCode}" is replaced with the form-encoded text, so "a b" becomes "a+b".
        val url = urlTemplate.replace("{qrCode}", URLEncoder.encode(barcode.text, "utf-8"))
        BaseResultActivity.openUrlSafely(host, url)
    }
}
