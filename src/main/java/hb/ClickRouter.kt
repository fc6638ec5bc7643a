package hb

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics.EventReport
import com.obmeren.ms.ui.PrivacyWebActivity
import com.obmeren.ms.ui.file.PhotoAlbumActivity
import com.obmeren.ms.ui.qrcodestyle.QrcodeStyleTemplateActivity
import com.obmeren.ms.ui.widget.ScanResultCommonBottomView
import app.ui.qrcodestyle.saveBarcodeCoroutine
import app.scan.base.QrTipsDialog
import app.binding.DialogInputBinding
import ui.dialog.ExitAppDialog
import app.weather.unit.WeatherUnitPopup

// Shared click listener; [action] selects which handler runs for [target].
class ClickRouter(val target: Any, val action: Int) : View.OnClickListener {
    /**
     * The cast must match the type paired with this action, or the click throws
     * ClassCastException; any action outside 0 to 8 does nothing.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> (target as PrivacyWebActivity).finish()
            1 -> {
                val binding = target as DialogInputBinding
                binding.inputView.appendText(binding.prefixOneView.text.toString())
            }
            2 -> {
                val dialog = target as ExitAppDialog
                val action = dialog.onConfirm
                // the dismiss callback must not run when a button action is handled
                if (action != null) {
                    dialog.onDismissCallback = null
                }
                action?.invoke()
                // The dialog is dismissed after the button action runs, so the action runs while
                // the dialog is still showing.
                dialog.dismiss()
            }
            3 -> (target as PhotoAlbumActivity).finish()
            4 -> {
                val activity = target as QrcodeStyleTemplateActivity
                val template = activity.listAdapter?.selectedTemplate
                // With no selected template, nothing is logged or saved.
                if (template != null) {
                    activity.barcode?.styleTemplateId = template.id
                    // Barcode must be non-null here, or this throws NullPointerException.
                    val templateId = activity.barcode!!.styleTemplateId.toString()
                    EventReport.reportEvent("cj_xzys_qrys_dj", Pair("ID", templateId))
                    activity.lifecycleScope.launch(Dispatchers.IO) { saveBarcodeCoroutine(activity) }
                }
            }
            5 -> {
                val dialog = target as QrTipsDialog
                EventReport.report("smydy_wzdl_dj", Pair("Function", "QRScan"))
                // Unlike the exit dialog, this one is dismissed before its confirm action runs.
                dialog.dismiss()
                dialog.onConfirm?.invoke()
            }
            6 -> {
                val popup = target as WeatherUnitPopup
                // Dismiss is only called while the popup is showing.
                if (popup.isShowing) {
                    popup.dismiss()
                }
            }
            7 -> {
                val view = target as ScanResultCommonBottomView
                EventReport.report("sm_smjgy_bcpdf_dj", Pair("Function", view.eventKey))
                view.listener?.onSavePdf()
            }
            // 8 ran SDK internals (TradPlus adx MorePopupWindow's copy-link row), 9, 10 and else ran SDK internals (TradPlus crosspro ApkConfirmCNPopupWindow / ApkConfirmDialogCNActivity, Vungle NativeAd): taken out
        }
    }
}
