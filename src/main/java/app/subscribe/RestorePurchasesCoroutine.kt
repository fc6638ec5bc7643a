/*
 * Waits one minute, then closes the given dialog if it is still showing and reports event
 * Ms_Ss_R_F with Code -123.
 */
package app.subscribe

import analytics.EventReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import popup.LoadingDialog

/**
 * 恢复购买协程函数 - 延迟执行状态检查(协程版本)
 */
suspend fun restorePurchases(billingClient : LoadingDialog) {
    delay(60000)
    // The dialog is checked and dismissed on the main thread.
    withContext(Dispatchers.Main) {
        if(billingClient.isShowing){
            EventReport.reportEvent("Ms_Ss_R_F",Pair("Code","-123"))
            billingClient.dismiss()
        }
    }
}
