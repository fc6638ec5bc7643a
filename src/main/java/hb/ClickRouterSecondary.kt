package hb

import android.text.TextUtils
import android.view.View
import androidx.activity.result.launch
import analytics.EventReport
import com.obmeren.ms.ui.VersionUpdateActivity
import com.obmeren.ms.ui.scanning.ScanTimeoutActivity
import com.obmeren.ms.ui.widget.ScanResultCommonBottomView
import com.tp.adx.sdk.InnerMediaVideoMgr
import com.tp.adx.sdk.common.GlobalInner
import com.tradplus.crosspro.ui.ApkConfirmCNPopupWindow
import com.tradplus.crosspro.ui.ApkConfirmDialogCNActivity
import com.tradplus.crosspro.ui.ApkConfirmPopupWindow
import adui.b0_2
import adui.e0_2
import app.binding.DialogInputBinding
import app.create2.WhatsappCreateFragment
import ui.dialog.ExitAppDialog
import java.lang.ref.WeakReference

// Shared click listener; [action] selects which handler runs for [target].
class ClickRouterSecondary(val target: Any, val action: Int) : View.OnClickListener {
    /**
     * The cast must match the type paired with this action, or the click throws
     * ClassCastException; any action outside 0 to 9 goes to the ApkConfirmPopupWindow handler.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val activity = target as VersionUpdateActivity
                activity.finish()
                // A null callback skips only the cancel notice; the finish and the event still
                // happen.
                VersionUpdateActivity.callback?.onCancel()
                EventReport.report("gxtc_qx_dj")
            }
            1 -> {
                val binding = target as DialogInputBinding
                binding.inputView.insertText(binding.secondSuggestion.text.toString())
            }
            // Nothing happens if resultLauncher is null.
            2 -> (target as WhatsappCreateFragment).resultLauncher?.launch()
            3 -> {
                val dialog = target as ExitAppDialog
                val action = dialog.secondButtonAction
                // the dismiss callback must not run when a button action is handled
                if (action != null) {
                    dialog.dismissAction = null
                }
                action?.invoke()
                dialog.dismiss()
            }
            4 -> (target as ScanTimeoutActivity).finish()
            5 -> {
                val view = target as ScanResultCommonBottomView
                EventReport.report("sm_smjgy_sc_dj", Pair("Function", view.functionName))
                view.listener?.onSecondaryClick()
            }
            6 -> (target as e0_2).dismiss()
            7 -> {
                val mgr = target as InnerMediaVideoMgr
                // Without an ext block holding a non-empty aboutAdvertiserLink, the tap does
                // nothing.
                if (mgr.j.ext != null && !TextUtils.isEmpty(mgr.j.ext.aboutAdvertiserLink)) {
                    val activity = GlobalInner.getInstance().activity
                    if (activity != null) {
                        // The local activity holds a strong reference, so get() is non-null here;
                        // isFinishing is the check that can fail.
                        val reference = WeakReference(activity)
                        if (reference.get() != null && !reference.get()!!.isFinishing) {
                            // Any popup already held in C is dismissed before the new one replaces
                            // it, so each mgr keeps at most one open.
                            mgr.C?.dismiss()
                            val popup = e0_2(activity, mgr.B, b0_2(mgr, reference), mgr.j.ext.advertiserinfo)
                            mgr.C = popup
                            popup.a(mgr.B)
                        }
                    }
                }
            }
            8 -> ApkConfirmCNPopupWindow.f(target as ApkConfirmCNPopupWindow, v)
            9 -> ApkConfirmDialogCNActivity.e(target as ApkConfirmDialogCNActivity, v)
            else -> ApkConfirmPopupWindow.a(target as ApkConfirmPopupWindow, v)
        }
    }
}
