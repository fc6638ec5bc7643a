package hb

import android.view.View
import androidx.activity.result.launch
import analytics.EventReport
import com.obmeren.ms.ui.VersionUpdateActivity
import com.obmeren.ms.ui.scanning.ScanTimeoutActivity
import com.obmeren.ms.ui.widget.ScanResultCommonBottomView
import app.binding.DialogInputBinding
import app.create2.WhatsappCreateFragment
import ui.dialog.ExitAppDialog

// Shared click listener; [action] selects which handler runs for [target].
class ClickRouterSecondary(val target: Any, val action: Int) : View.OnClickListener {
    /**
     * The cast must match the type paired with this action, or the click throws
     * ClassCastException; any action outside 0 to 6 does nothing.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val activity = target as VersionUpdateActivity
                activity.finish()
                // A null callback skips only the cancel notice; the finish and the event still
                // happen.
                VersionUpdateActivity.updateListener?.onCancel()
                EventReport.report("gxtc_qx_dj")
            }
            1 -> {
                val binding = target as DialogInputBinding
                binding.inputView.appendText(binding.prefixTwoView.text.toString())
            }
            // Nothing happens if resultLauncher is null.
            2 -> (target as WhatsappCreateFragment).countryCodeLauncher?.launch(Unit)
            3 -> {
                val dialog = target as ExitAppDialog
                val action = dialog.onCancel
                // the dismiss callback must not run when a button action is handled
                if (action != null) {
                    dialog.onDismissCallback = null
                }
                action?.invoke()
                dialog.dismiss()
            }
            4 -> (target as ScanTimeoutActivity).finish()
            5 -> {
                val view = target as ScanResultCommonBottomView
                EventReport.report("sm_smjgy_sc_dj", Pair("Function", view.eventKey))
                view.listener?.onCollect()
            }
            // 6 (TradPlus adx MorePopupWindow's close), 7, 8, 9 and else ran SDK internals (TradPlus adx InnerMediaVideoMgr, crosspro ApkConfirmCNPopupWindow / ApkConfirmDialogCNActivity / ApkConfirmPopupWindow): taken out
        }
    }
}
