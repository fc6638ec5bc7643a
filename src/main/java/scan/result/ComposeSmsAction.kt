/*
 * Opens an SMS composer for the barcode's phone number, prefilled with its message, through
 * startActivitySafely.
 */
package scan.result

import android.content.Intent
import android.net.Uri
import com.obmeren.ms.model.ParsedBarcode

class ComposeSmsAction(
    val barcode: ParsedBarcode,
    val owner: BaseResultActivity
) : () -> Unit {
    override fun invoke() {
        val smsUri = Uri.parse("sms:${barcode.phone ?: ""}")
        val intent = Intent(Intent.ACTION_SENDTO, smsUri).apply {
            // Null fields become empty strings, so a missing number yields the bare URI "sms:".
            putExtra("sms_body", barcode.smsBody ?: "")
        }
        BaseResultActivity.startActivitySafely(owner, intent)
    }
}
