/*
 * Opens the system Wi-Fi settings screen first, then tries to join the network described by the
 * scanned barcode's fields.
 */
package scan.result

import android.content.Intent
import android.provider.Settings
import com.blankj.utilcode.util.ToastUtils
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.model.ParsedBarcode
import app.result.WifiConnector

class ConnectWifiAction(
    val barcode: ParsedBarcode,
    val host: BaseResultActivity
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        host.startActivity(intent)
        try {
            // Each missing text field is passed as an empty string and a missing hidden flag as
            // false, so the connector gets no null values.
            WifiConnector.connect(
                host,
                barcode.networkAuthType ?: "",
                barcode.networkName ?: "",
                barcode.networkPassword ?: "",
                barcode.isHidden ?: false,
                barcode.anonymousIdentity ?: "",
                barcode.identity ?: "",
                barcode.eapMethod ?: "",
                barcode.phase2Method ?: ""
            )
            // The toast appears only when connect returns without throwing.
            ToastUtils.showShort(R.string.activity_barcode_connecting_to_wifi)
        } catch (e: Exception) {
            // connection failures are ignored; the Wi-Fi settings screen is already open
        }
    }
}
