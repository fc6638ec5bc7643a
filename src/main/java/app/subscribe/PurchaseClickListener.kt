/*
 * Starts a purchase for the goods selected in the subscribe screen's adapter. It reports the
 * click, then builds a SubscribeActivityPayCallback from localized strings and the user's current
 * VIP item. It routes by product type: type 2 launches the purchase directly, and any other type
 * first queries cached "subs" purchases through the billing connection and passes them to
 * AutoRenewTokenConsumer.
 */
package app.subscribe

import android.view.View
import app.billing.PayContext
import app.billing.RestoreTask
import app.util2.UserControl
import com.android.billingclient.api.Purchase
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.network.entity.resp.ProductGoods
import com.obmeren.ms.ui.pay.SubscribeActivity
import kotlin.jvm.internal.Ref
import analytics.EventReport
import pay.AutoRenewTokenConsumer
import pay.PayUtil
import popup.LoadingDialog

internal class PurchaseClickListener(private val activity: SubscribeActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val goodsAdapter = activity.goodsAdapter
        var selectionGoods: ProductGoods? = null
        // An empty list or an out-of-range selectedIndex throws here; the exception is swallowed,
        // so selectionGoods stays null and the click does nothing.
        try {
            selectionGoods = goodsAdapter.goods[goodsAdapter.selectedIndex]
        } catch (e: Exception) {
        }
        selectionGoods?.let { goods ->
            EventReport.reportEvent("Ms_Ss_Pay", Pair("Price", SubscribeActivity.monthTypeLabel(goods)))
            // Empty holder shared with the pay callback; nothing in this method sets it.
            val loadingDialogRef = Ref.ObjectRef<LoadingDialog>()
            // For VIP users this is the current item's id, which is null when userPower2 is null.
            val originalId = if (UserControl.isVip()) UserControl.userPower2?.itemId else ""
            val purchasingFormat = activity.getString(R.string.App_Toast4)
            val cachedList = PayUtil.cachedGoods
            val cyclePayMode = cachedList?.filter { it.productId == originalId }?.firstOrNull()?.monthType
            // monthType 0, 1 and 12 each pick their own label string; any other value, or no
            // cached goods matching originalId, gives an empty label.
            val reportType = when (cyclePayMode) {
                0 -> activity.getString(R.string.Report_Week)
                1 -> activity.getString(R.string.App_Pro_32)
                12 -> activity.getString(R.string.App_Pro_33)
                else -> ""
            }
            val reportPayTypeStartPurchase = activity.getString(R.string.App_sub_all_hint, reportType)
            val cancel = activity.getString(R.string.App_Cancel)
            val becauseResubscribeOriginId = activity.getString(R.string.App_Confirm)
            val payCallback = SubscribeActivityPayCallback(
                activity,
                loadingDialogRef,
                goods,
                originalId,
                purchasingFormat,
                reportPayTypeStartPurchase,
                cancel,
                becauseResubscribeOriginId
            )
            if (goods.productType != 2) {
                val autoRenewConsumer = AutoRenewTokenConsumer(activity, goods, payCallback)
                val cachedPurchases = ArrayList<Purchase>()
                PayContext.instance.purchaseManager.connection.execute(
                    RestoreTask("subs", { _, _, purchases ->
                        cachedPurchases.addAll(purchases)
                        autoRenewConsumer(cachedPurchases)
                    }, "query Cache")
                )
            } else {
                PayUtil.launchPurchase(activity, goods, "", payCallback)
            }
        }
    }
}
