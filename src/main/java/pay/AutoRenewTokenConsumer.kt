/*
 * Consumer run with the user's existing purchases: it picks the first auto-renewing one, takes its
 * token and then starts the purchase of the given product through PayUtil.launchPurchase with that
 * token and the callback.
 */
package pay

import android.app.Activity
import androidx.core.util.Consumer
import app.subscribe.SubscribeActivityPayCallback
import com.android.billingclient.api.Purchase
import com.obmeren.ms.network.entity.resp.ProductGoods
import com.obmeren.ms.ui.pay.SubscribeActivity

/**
 * 取出自动续订购买的令牌后发起购买
 */
class AutoRenewTokenConsumer :Consumer<List<Purchase?>?>{
    val activity: Activity
    val product: ProductGoods
    val callback: PayUtil.PayCallback
    constructor(
        activity: SubscribeActivity,
        product: ProductGoods,
        callback: SubscribeActivityPayCallback
    ) {
        this.activity = activity
        this.product = product
        this.callback = callback
    }

    override fun accept(purchases: List<Purchase?>?) {
        // A null or empty list skips the search but still leads to a launch, with token left
        // empty.
        var hasPurchases: Boolean =
            purchases != null && !purchases.isEmpty()
        var token: String? = ""
        if (hasPurchases) {
            val autoRenewPurchases: MutableList<Purchase> = ArrayList<Purchase>()
            for (purchase in purchases!!) {
                // Only purchases whose autoRenewing value is true are kept; a null element fails
                // the !! check.
                if (purchase!!.c.optBoolean("autoRenewing")) {
                    autoRenewPurchases.add(purchase)
                }
            }
            val bestPurchase: Purchase? = util.CollectionUtils.firstOrNull(
                autoRenewPurchases
            )
            if (bestPurchase != null) {
                // The "token" entry wins; "purchaseToken" is only its fallback.
                token = bestPurchase.c.optString(
                        "token", bestPurchase.c.optString("purchaseToken")
                    )
                if (token == null) {
                    token = ""
                }
            }
        }

        // Reached on every path, so the purchase starts even without an auto-renewing purchase to
        // take a token from.
        PayUtil.launchPurchase(activity, product, token, callback)
    }

    operator fun invoke(purchases: List<Purchase?>?) = accept(purchases)

}
