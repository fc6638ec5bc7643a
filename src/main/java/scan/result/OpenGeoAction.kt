/*
 * Opens the barcode's geo URI through openUrlSafely, passing an empty string when it is null.
 */
package scan.result

import com.obmeren.ms.model.ParsedBarcode

class OpenGeoAction(
    val barcode: ParsedBarcode,
    val owner: BaseResultActivity
) : () -> Unit {
    override fun invoke() {
        val url = barcode.geoUri ?: ""
        BaseResultActivity.openUrlSafely(owner, url)
    }
}
