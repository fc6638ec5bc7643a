package app.businesscard

import android.view.View
import androidx.activity.OnBackPressedCallback
import analytics.EventReport
import app.banknotes.TipsDialog
import app.scan.base.FoodTipsDialog
import com.obmeren.ms.ui.result.CreateResultActivity
import com.obmeren.ms.ui.result.ScanResultActivity

/**
 * Shared click listener; [kind] selects which handler runs for [target].
 */
class SwitchClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    /**
     * Any kind outside 0..5 does nothing. A target whose type does not match its kind
     * throws ClassCastException on click.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as OnBackPressedCallback).handleOnBackPressed()

            1 -> (target as CreateResultActivity).onBackPressed()

            2 -> {
                val activity = target as ScanResultActivity
                activity.logFunctionEvent("sm_smjgy_fh_dj")
                activity.showExitAd()
            }

            // The dialog is dismissed before onConfirm runs, so the callback never sees it
            // showing. A null onConfirm just closes it.
            3 -> {
                val dialog = target as TipsDialog
                EventReport.reportEvent("smydy_wzdl_dj", "Function" to "Banknotes")
                dialog.dismiss()
                dialog.onConfirmCallback?.invoke()
            }

            4 -> {
                val dialog = target as FoodTipsDialog
                EventReport.reportEvent("smydy_wzdl_dj", "Function" to "FoodScan")
                dialog.dismiss()
                dialog.onConfirm?.invoke()
            }

            // taken out: 5, the more-menu popup of TradPlus's inner ad views (adui.MorePopupWindow, TradPlus internals)

            // 6, 7, 8 and else ran SDK internals (TradPlus adx InnerSplashMgr, crosspro ApkConfirmCNPopupWindow / ApkConfirmDialogCNActivity, Vungle NativeAd): taken out
        }
    }
}
