/*
 * Map callback that fills each goods item with currency, formatted price and price in micros from
 * PayUtil.productDetailsById, ignoring the map it is handed. Items whose detail has d equal to
 * "subs" read the first pricing phase of the first subscription offer; others read the one-time
 * offer from a(). onComplete runs once per item, matched or not.
 */
package pay

import app.util2.Logger
import com.obmeren.ms.network.entity.resp.ProductGoods
import app.ads.GsonHolder
import com.android.billingclient.api.ProductDetails as i_2
import util.CollectionUtils
import java.util.TreeMap

/**
 * 商品信息更新
 */
class ProductPriceUpdater(
    goods: ArrayList<ProductGoods>,
    onComplete: Runnable
) :
     ((TreeMap<String, i_2>) -> Unit) {
    val goods: List<ProductGoods>
    val onComplete: Runnable
    init {
        this.goods = goods
        this.onComplete = onComplete
    }

    override fun invoke(map: TreeMap<String, i_2>) {
        for (goods in goods) {
            val detail = PayUtil.productDetailsById[goods.productId]
            if (detail == null) {
                // Unmatched items keep their old price fields yet still count toward onComplete.
                onComplete.run()
                continue
            }

            var currency: String? = null
            var price = ""
            var micros: Long = 0
            if ("subs" == detail.d) {
                var phase: i_2.PricingPhase? = null
                val offers =
                    detail.h
                if (offers != null) {
                    val offer: i_2.SubscriptionOfferDetails? =
                        CollectionUtils.firstItem(
                            offers
                        )
                    // Any missing level leaves phase null, which yields the defaults below.
                    if (offer != null && offer.b != null
                        && offer.b!!.a != null
                    ) {
                        phase = CollectionUtils.firstItem(
                            offer.b!!.a
                        )
                    }
                }
                Logger.logScanner("googleGood=========" + GsonHolder.toJson(phase))
                if (phase != null) {
                    currency = phase.c
                }
                if (currency == null) {
                    // Subscriptions fall back to "US$", whereas one-time products keep their
                    // current currency.
                    currency = "US$"
                }
                goods.currency = currency

                if (phase != null) {
                    price = phase.a ?: ""
                }
               goods.formattedPrice = price


                // With no phase, the item ends with price "" and 0 micros.
                micros = if ((phase != null)) { phase.b } else { 0 }
            } else {
                var phase: i_2.OneTimePurchaseOfferDetails? = null
                phase = detail.a()
                Logger.logScanner("googleGood=========" + GsonHolder.toJson(phase))
                if (phase != null) {
                    currency = phase.c
                }
                if (currency == null) {
                    currency = goods.currency
                }
                goods.currency= currency
                if (phase != null) {
                    price = phase.a ?: ""
                }
                goods.formattedPrice = price

                micros = if (phase != null) { phase.b } else { 0 }
            }

            goods.priceAmountMicros= micros

            // With 3 goods, onComplete runs 3 times whether or not any detail was found.
            onComplete.run()
        }
    }

}
