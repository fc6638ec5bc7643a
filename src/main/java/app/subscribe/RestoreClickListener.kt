/*
 * Restore-button handler: reports the click, shows a loading dialog titled with the restore
 * message, then starts two restore paths that both receive that dialog.
 */
package app.subscribe

import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics.EventReport
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.pay.SubscribeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import popup.LoadingDialogConfig
import pay.PayUtil
import popup.LoadingDialog

internal class RestoreClickListener(private val activity: SubscribeActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        EventReport.reportEvent("Ms_Ss_R_Click")
        val mParam = LoadingDialogConfig()
        val message = activity.resources.getString(R.string.App_Subscribe_Power_Restore)
        val mLoadingDialog = LoadingDialog(activity)
        mLoadingDialog.title = message
        mLoadingDialog.refresh()
        mLoadingDialog.style = 1
        mLoadingDialog.refresh()
        mLoadingDialog.config = mParam
        mLoadingDialog.show()
        // Launched on the lifecycle scope, so it is cancelled when the activity is destroyed;
        // repairPurchases below starts without waiting for it.
        activity.lifecycleScope.launch(Dispatchers.IO) { restorePurchases(mLoadingDialog) }
        PayUtil.repairPurchases(SubscribePayCallback(activity, mLoadingDialog), true)
    }
}
