/*
 * Opens the barcode's YouTube URL through openUrlSafely, passing an empty string when it is null.
 */
package scan.result

import com.obmeren.ms.model.ParsedBarcode

class OpenYoutubeAction(
    val barcode: ParsedBarcode,
    val owner: BaseResultActivity
) : () -> Unit {
    override fun invoke() {
        val url = barcode.youtubeUrl ?: ""
        BaseResultActivity.openUrlSafely(owner, url)
    }
}
