/*
 * Chained product-detail query: first the "subs" SKUs, then, when productIds is non-empty, an
 * "inapp" task enqueued on the purchase manager's task queue. Each step stores successful results
 * into PayUtil.productDetailsById; only the last step hands that map to the callback, so it sees
 * both kinds of detail.
 */
package pay

import app.billing.PayContext
import com.obmeren.googlepay.model.QueryProductTask
import com.android.billingclient.api.ProductDetails as i_2
import java.util.TreeMap

/**
 * 订阅类型的查询方法
 * @param skuList
 * @param productIds
 * @param callback
 */
class SubsQueryTask : QueryProductTask {
    val productIds: ArrayList<String>
    val callback:  ((TreeMap<String, i_2>) -> Unit)?
    constructor(
        skuList: ArrayList<String>,
        productIds: ArrayList<String>,
        callback: ProductPriceUpdater
    ) : super("subs", skuList) {
        this.productIds = productIds
        this.callback = callback
    }

    override fun onResult(success: Boolean, details: List<i_2>?) {
        if (success && details != null) {
            for (detail in details) {
                PayUtil.productDetailsById[detail.c] = detail
            }
        }
        // Enqueued even after a failed subs query, so the in-app step still runs.
        if (!productIds.isEmpty()) {
            PayContext.instance.purchaseManager.taskQueue
                .enqueue(
                    InAppChainedQueryTask(
                        productIds,
                        callback
                    )
                )
            // Returning here keeps the callback from firing twice; the chained task delivers it.
            return
        }
        callback?.invoke(PayUtil.productDetailsById)
    }


    /**
     * 一次性类型的查询方法
     * @param productIds
     * @param callback
     */
  class InAppChainedQueryTask( productIds: ArrayList<String>,    val callback: ( (TreeMap<String, i_2>) -> Unit)?) :
        QueryProductTask(
            "inapp",
            productIds
        ) {
        override fun onResult(success: Boolean, details: List<i_2?>?) {
            if (success && details != null) {
                for (detail in details) {
                    // A null element in the list fails here.
                    PayUtil.productDetailsById[detail!!.c] = detail
                }
            }
            if (callback != null) {
                // The callback gets the map even when this query failed.
                callback?.invoke(PayUtil.productDetailsById)
            }
        }

    }

}
