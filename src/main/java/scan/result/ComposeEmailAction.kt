/*
 * Turns the barcode's email fields into a mailto link and launches it as a SENDTO intent through
 * startActivitySafely.
 */
package scan.result

import android.content.Intent
import android.net.Uri
import com.obmeren.ms.model.ParsedBarcode

class ComposeEmailAction(
    val barcode: ParsedBarcode,
    val owner: BaseResultActivity
) : () -> Unit {
    override fun invoke() {
        val email = barcode.email ?: ""
        // Subject and body are percent-encoded, so an & inside them cannot split the query; the
        // address is inserted unencoded.
        val subject = Uri.encode(barcode.emailSubject ?: "")
        val body = Uri.encode(barcode.emailBody ?: "")
        val uri = Uri.parse("mailto:$email?subject=$subject&body=$body")
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = uri
        }
        BaseResultActivity.startActivitySafely(owner, intent)
    }
}
