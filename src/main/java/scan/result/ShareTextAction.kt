package scan.result

import android.content.Intent
import com.obmeren.ms.model.ParsedBarcode

/**
 * Shares the scanned text as plain text through the system share sheet.
 */
class ShareTextAction(
    val barcode: ParsedBarcode,
    val owner: BaseResultActivity
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, barcode.text)
        }
        BaseResultActivity.startActivitySafely(owner, Intent.createChooser(intent, null))
    }
}
