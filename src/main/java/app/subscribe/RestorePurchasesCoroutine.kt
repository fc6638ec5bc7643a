package app.subscribe

import analytics.EventReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import p9.e

/**
 * 恢复购买协程函数 - 延迟执行状态检查(协程版本)
 */
suspend fun restorePurchases(billingClient : e) {
    // Waits 60000 ms (one minute). After that, a y other than 3 reports code -123 and calls a().
    delay(60000)
    withContext(Dispatchers.Main) {
        if(billingClient.y != 3){
            EventReport.reportEvent("Ms_Ss_R_F",Pair("Code","-123"))
            billingClient.a()
        }
    }
}
