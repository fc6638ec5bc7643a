package app.create

import android.view.View
import analytics.EventReport
import app.binding.DialogInputBinding
import app.scan.base.BarcodeTipsDialog
import com.obmeren.ms.ui.create.CreateMYQRActivity
import com.obmeren.ms.ui.guide.GuideScanActivity
import com.obmeren.ms.ui.widget.ScanResultCommonBottomView
import ui.dialog.NotifyPermissionDialog

// Shared click listener; the action index selects what a click on the target does.
class ClickDispatcher(target: Any, action: Int) : View.OnClickListener {
    /**
     * Its runtime type must match the action index, or the cast in onClick throws
     * ClassCastException.
     */
    val target: Any
    val action: Int

    init {
        this.target = target
        this.action = action
    }

    override fun onClick(v: View) {
        // Indexes 0 to 5 each have a case; any other value does nothing.
        when (action) {
            0 -> (target as CreateMYQRActivity).finish()
            1 -> {
                val binding = target as DialogInputBinding
                // Passes the text as it stands at click time, as a plain String.
                binding.inputView.appendText(binding.suffixOneView.text.toString())
            }
            2 -> (target as NotifyPermissionDialog).dismiss()
            3 -> (target as GuideScanActivity).finish()
            4 -> {
                val dialog = target as BarcodeTipsDialog
                // Logged first; the dialog closes before onConfirm runs, and with no onConfirm the
                // click only closes it.
                EventReport.logEvent("smydy_wzdl_dj", Pair("Function", "BCScan"))
                dialog.dismiss()
                dialog.onConfirm?.invoke()
            }
            5 -> {
                val bottomView = target as ScanResultCommonBottomView
                EventReport.logEvent("sm_smjgy_bcwtp_dj", Pair("Function", bottomView.eventKey))
                // With no callback set, the click is only logged.
                bottomView.binding.containerThree.performClick()
            }
            // 6, 7, 8 and else ran SDK internals (TradPlus adx InnerNativeMgr, crosspro ApkConfirmCNPopupWindow / ApkConfirmDialogCNActivity / ApkConfirmPopupWindow): taken out
        }
    }
}
