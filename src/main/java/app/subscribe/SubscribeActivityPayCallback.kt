/*
 * Handles PayUtil's purchase callbacks for the subscribe screen. onGooglePaySuccess shows a
 * "confirming" dialog and stores it in the shared loadingDialog ref. onConfirmedSuccess and onFail
 * later dismiss whatever dialog that ref holds, or nothing if it is still null. Each callback
 * launches on the main thread in the activity's lifecycleScope, so this work is cancelled once the
 * activity is destroyed.
 */
package app.subscribe

import analytics.EventReport
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.network.entity.resp.ProductGoods
import com.obmeren.ms.ui.pay.SubscribeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import popup.LoadingDialogConfig
import pay.PayUtil
import popup.LoadingDialog
import kotlin.jvm.internal.Ref

/**
 * argName, argPrice, argFormat, argSchema and argFromType are only passed unchanged to
 * showFullscreenAd.
 */
class SubscribeActivityPayCallback(
    private val activity: SubscribeActivity,
    private val loadingDialog: Ref.ObjectRef<LoadingDialog>,
    private val selectedGoods: ProductGoods,
    private val argName: String?,
    private val argPrice: String,
    private val argFormat: String,
    private val argSchema: String,
    private val argFromType: String?
) : PayUtil.PayCallback {
    override fun onConfirmedSuccess() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val unitText = SubscribeActivity.monthTypeLabel(selectedGoods)
            EventReport.reportEvent("Ms_Ss_Pay_S", Pair("Price", unitText))
            loadingDialog.element?.dismiss()
            ToastUtils.showShort(R.string.App_sub_success)
            // For productType 2, the screen stays open, updates its lifetime views and then shows
            // the ad. Every other product type closes the screen.
            if (selectedGoods.productType == 2) {
                activity.updateLifetimeVisibility()
                // Posting to a view queues the ad until after the current UI work has finished.
                activity.binding.titleText.post(Runnable {
                    SubscribeActivity.Companion
                        .showFullscreenAd(
                            context = activity,
                            name = argName,
                            price = argPrice,
                            format = argFormat,
                            schema = argSchema,
                            sourceType = argFromType)
                })
            } else {
                activity.finish()
            }
        }
    }

    override fun onFail(code: Int) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            loadingDialog.element?.dismiss()
            // Code 1 is reported and shown to the user as a cancellation. Any other code is
            // reported with its number.
            if (code == 1) {
                EventReport.reportEvent("Ms_Ss_Pay_C")
                ToastUtils.showShort(R.string.App_Cancel_Pay)
            } else {
                EventReport.reportEvent("Ms_Ss_Pay_F", Pair("Code", code.toString()))
            }
        }
    }

    override fun onGooglePaySuccess() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val config = LoadingDialogConfig()
            val message = activity.resources.getString(R.string.App_Subscribe_Power_Confirming)
            // Loading dialog shown while the purchase is being confirmed
            val dialog = LoadingDialog(activity)
            dialog.title = message
            dialog.refresh()
            dialog.style = 1
            dialog.refresh()
            dialog.config = config
            // Storing the dialog here is what lets the later callbacks dismiss it. This replaces
            // the ref's previous value.
            loadingDialog.element = dialog
            dialog.show()
        }
    }
}
