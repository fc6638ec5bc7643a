/*
 * Product-detail query of kind "inapp": successful results are stored into the shared
 * PayUtil.productDetailsById map under each detail's c, then that whole map goes to the callback.
 */
package pay

import com.obmeren.googlepay.model.QueryProductTask
import com.android.billingclient.api.ProductDetails as i_2
import java.util.ArrayList
import java.util.TreeMap

/**
 * 商品详情查询类型
 */
class InAppQueryTask : QueryProductTask {

    val callback:  ( (TreeMap<String, i_2>) -> Unit)?

    constructor(
        skuList: ArrayList<String>,
        callback: ProductPriceUpdater
    ) : super("inapp", skuList) {
        this.callback = callback
    }

    override fun onResult(success: Boolean, details: List<i_2?>?) {
        if (success && details != null) {
            for (detail in details) {
                PayUtil.productDetailsById[detail!!.c] = detail
            }
        }
        // Runs on failure too, passing whatever earlier queries left in the map.
        if (callback != null) {
            callback?.invoke(PayUtil.productDetailsById)
        }
    }


}
