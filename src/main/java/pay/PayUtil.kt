/*
 * Drives Google Play purchases: it loads and prices the goods list, starts a purchase, polls the
 * server's user-power record until it shows the bought product, then consumes or acknowledges the
 * purchase through the billing client. A purchase flows from launchPurchase through its
 * PurchaseListener into verifyPaymentOnce, whose success path calls acknowledgePurchase.
 * repairPurchases feeds restored purchases into that same verification. queryGoods caches the
 * server's goods list in cachedGoods and hands it to fillGoodsPrices, which reads Play product
 * details from productDetailsById or queues a billing query for them. PayCallback and
 * RestoreCallback report results to callers, and their default methods funnel into a smaller set
 * of outcomes.
 */
package pay

import android.app.Activity
import android.os.SystemClock
import android.text.TextUtils
import app.billing.BillingUtils
import app.billing.ListenerRegistrar
import app.billing.ListenerTaskRunner
import app.billing.PayContext
import app.billing.PurchaseResultListener
import app.billing.RestoreTask
import app.cache.KeyCache
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.ConsumeParams
import pay.PayUtil.PayCallback
import com.obmeren.googlepay.model.AckGoogleParams
import com.obmeren.googlepay.model.PayParams
import com.obmeren.googlepay.model.PayProductType
import com.obmeren.googlepay.model.PayTask
import com.obmeren.googlepay.model.RestoreParam
import com.obmeren.googlepay.model.UpOrDownParams
import com.obmeren.ms.CTX
import com.obmeren.ms.network.entity.resp.ProductGoods
import com.obmeren.ms.network.entity.resp.QueryPayGoodsResp
import com.obmeren.ms.network.entity.resp.UserPower
import app.api.ApiClient
import app.ixlatix.ApiResult
import app.ads.GsonHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paylistener.AckCallback
import paylistener.PurchaseListener
import paylistener.RestoreListener










import com.android.billingclient.api.ProductDetails as ProductDetailsInfo
import app.ui.view.AppScope
import app.util2.Logger
import app.util2.UserControl
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicInteger

object PayUtil {

    /**
     * Play product details keyed by product id. fillGoodsPrices reads it to decide whether a
     * billing query is needed, and takes prices straight from it when every id is present.
     */
    @JvmField
    val productDetailsById = TreeMap<String, ProductDetailsInfo>()
    /**
     * Goods list from the first non-empty server response in queryGoods. Later queryGoods calls
     * reuse it instead of calling the server, and nothing here clears it.
     */
    @JvmField
    var cachedGoods: List<ProductGoods>? = null

    /**
     * Starts the one-minute polling window now, with no initial wait, so the first power check
     * runs as soon as the coroutine is scheduled.
     */
    @JvmStatic
    fun verifyPaymentOnce(
        params: AckGoogleParams,
        onSuccess: ((UserPower) -> Unit)?,
        onFail: (() -> Unit)?
    ) {
        verifyPayment(params, onSuccess, onFail, SystemClock.elapsedRealtime(), false)
    }

    /**
     * Settles a Play purchase after the server has confirmed it: consumable in-app items are
     * consumed, non-consumables and subscriptions are acknowledged, and any other type does
     * nothing.
     */
    @JvmStatic
    fun acknowledgePurchase(params: AckGoogleParams?, type: PayProductType) {
        // Both billing calls need a token, so a missing params or token ends the call silently
        // with neither ackCallback method run.
        if (params?.purchaseToken == null) return

        val ackCallback = object : AckCallback {
            override fun onFailure() {
                Logger.debug("PayUtil=================onFailure", "ScannerLog")
            }
            override fun onSuccess() {
                Logger.debug("PayUtil=================onSuccess", "ScannerLog")
                // Only a successful billing response (response code 0, OK) leads to the follow-up
                // processing, and it is posted to the main handler rather than run on the billing
                // callback thread.
                PayConstants.mainHandler.post { AckVerifyUtil.processAckHelper(params) }
            }
        }
        val purchaseManager = PayContext.instance.purchaseManager
        val purchaseToken = params.purchaseToken
        // taken out: BillingClientImpl.consumeAsync / acknowledgePurchase as inlined here (Play Billing internals);
        // the client's public calls run instead, with the same result handling.
        val billingClient = purchaseManager.connection.client
        // Consuming removes the item from the user's owned purchases so it can be bought again;
        // acknowledging keeps ownership and only marks the purchase as handled.
        if (PayProductType.INAPP_CONSUME == type) {
            billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()) { result, _ ->
                if (result.responseCode == 0) ackCallback.onSuccess() else ackCallback.onFailure()
            }
        } else if (PayProductType.INAPP_NON_CONSUME == type || PayProductType.SUBS == type) {
            billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()) { result ->
                if (result.responseCode == 0) ackCallback.onSuccess() else ackCallback.onFailure()
            }
        }
        /*
        if (PayProductType.INAPP_CONSUME == type) {
            if (purchaseToken == null) {
                throw IllegalArgumentException("Purchase token must be set")
            }
            val consumeParams = ConsumeParams()
            consumeParams.purchaseToken = purchaseToken
            val client = purchaseManager.billingClient
            val consumeListener = ConsumeResponseListener { result ->
                if (result.responseCode == 0) ackCallback.onSuccess() else ackCallback.onFailure()
            }
            val logger: BillingLogger
            val result: BillingResult
            val event: zzgh
            if (!client.isReady()) {
                logger = client.logger
                result = b_2.j
                event = BillingLogs.failureEvent(2, 4, result)
            } else {
                // A non-null result means the request was scheduled and the listener will be
                // called later, by the request or by the 30000 ms timeout.
                if (client.executeAsync(
                        BillingRequest(client, consumeParams, consumeListener, 0),
                        30000L,
                        ConsumeTimeout(client, consumeListener, consumeParams),
                        client.getUiThreadHandler()
                    ) != null
                ) {
                    return
                }
                result = client.getTimeoutResult()
                logger = client.logger
                event = BillingLogs.failureEvent(25, 4, result)
            }
            // The request was not scheduled, so the failure is reported right away.
            (logger as DefaultBillingLogger).logFailure(event)
            consumeListener.onConsumeResponse(result)
        } else if (PayProductType.INAPP_NON_CONSUME == type || PayProductType.SUBS == type) {
            if (purchaseToken == null) {
                throw IllegalArgumentException("Purchase token must be set")
            }
            val acknowledgeParams = AcknowledgePurchaseParams()
            acknowledgeParams.purchaseToken = purchaseToken
            val client = purchaseManager.billingClient
            val acknowledgeListener = AcknowledgeResponseListener { result ->
                if (result.responseCode == 0) ackCallback.onSuccess() else ackCallback.onFailure()
            }
            val logger: BillingLogger
            val result: BillingResult
            val event: zzgh
            if (!client.isReady()) {
                logger = client.logger
                result = b_2.j
                event = BillingLogs.failureEvent(2, 3, result)
            } else if (TextUtils.isEmpty(acknowledgeParams.purchaseToken)) {
                zzb.zzl("BillingClient", "Please provide a valid purchase token.")
                logger = client.logger
                result = b_2.g
                event = BillingLogs.failureEvent(26, 3, result)
            } else if (client.acknowledgeEnabled) {
                if (client.executeAsync(
                        BillingRequest(client, acknowledgeParams, acknowledgeListener, 1),
                        30000L,
                        AcknowledgeTimeout(0, client, acknowledgeListener),
                        client.getUiThreadHandler()
                    ) != null
                ) {
                    return
                }
                result = client.getTimeoutResult()
                logger = client.logger
                event = BillingLogs.failureEvent(25, 3, result)
            } else {
                logger = client.logger
                result = b_2.b
                event = BillingLogs.failureEvent(27, 3, result)
            }
            // The request was not scheduled, so the failure is reported right away.
            (logger as DefaultBillingLogger).logFailure(event)
            acknowledgeListener.onAcknowledgeResponse(result)
        }
        */
    }

    /**
     * Re-queries the user's existing Play purchases and runs each one through server verification,
     * reporting to callback.
     */
    @JvmStatic
    fun repairPurchases(callback: RestoreCallback?, isVip: Boolean) {
        // Without a logged-in user there is no id to verify against, so the call fails at once and
        // no billing query is made.
        if (!UserControl.isLoggedIn()) {
            callback?.onFailure2()
            return
        }
        // The shared PayContext carries the user id that the purchase queries and verification
        // use, so it is refreshed before any task is queued.
        val payContext = PayContext.instance.apply { userId = UserControl.userId }

        val restoreListener = object : RestoreListener {
            override fun onRestoreParams(list: List<RestoreParam>?) {
                Logger.debug("PayUtil=================doRepairTask=onRestoreParams", "ScannerLog")
                // Each restored purchase gets its own verification, so callback can receive one
                // success or failure per purchase, not one overall result.
                list?.forEach { param ->
                    verifyPaymentOnce(param.getGoogleParams(), {
                        Logger.debug("PayUtil=================payVerify=onSuccess", "ScannerLog")
                        callback?.onSuccess3()
                    }, {
                        Logger.debug("PayUtil=================payVerify=onFail", "ScannerLog")
                        callback?.onFailure2()
                    })
                }
            }
            override fun onNoOrder() {
                Logger.debug("PayUtil=================doRepairTask=onNoOrder", "ScannerLog")
                callback?.onNoOrder()
            }
            override fun onFailure() {
                Logger.debug("PayUtil=================doRepairTask=onFailure", "ScannerLog")
                callback?.onFailure2()
            }
        }

        // isVip is inverted here, so a false isVip restricts the listener to subscriptions and
        // also skips the history task below.
        val subsOnly = !isVip
        val purchaseManager = payContext.purchaseManager
        val pendingCount = AtomicInteger(0)
        // The same listener and counter are handed to every task queued below, so their results
        // are gathered in one place before restoreListener is told the outcome.
        val listener = PurchaseResultListener(purchaseManager, ArrayList<Any>(), subsOnly, pendingCount, restoreListener)
        purchaseManager.connection.run {
            // Both product types are always queried; "R" is passed as given to RestoreTask.
            queuePurchaseQuery(RestoreTask("subs", listener, "R"))
            queuePurchaseQuery(RestoreTask("inapp", listener, "R"))
            if (!subsOnly) {
                val historyTask = ListenerTaskRunner(listener)
                connect()
                // Run at once when connected, otherwise keep it until the connection is up.
                if (connected) {
                    runTask(historyTask)
                } else {
                    pendingTasks.add(historyTask)
                }
            }
        }
    }

    // Checks the user's power until it shows the purchased product, giving up one minute after startTime.
    @JvmStatic
    fun verifyPayment(
        params: AckGoogleParams,
        onSuccess: ((UserPower) -> Unit)?,
        onFail: (() -> Unit)?,
        startTime: Long,
        delayFirst: Boolean
    ) {
        // Each round runs in a new coroutine, and a non-matching result starts the next round
        // recursively with the original startTime, so the deadline does not move.
        AppScope.launch {
            // Retries wait 3000 ms before checking. From a startTime of 0, checks run at about 0,
            // 3, 6 … seconds plus request time, so roughly twenty rounds fit before the 60000 ms
            // cutoff.
            if (delayFirst) delay(3000L)

            UserControl.checkUserPower({
                // Success needs both an active VIP flag and the server's current item matching the
                // product just bought; a VIP from another product keeps polling.
                if (it.isVip == 1 && params.productId == it.itemId) {
                    onSuccess?.invoke(it)
                    // lifeTimeFlag 1 makes the purchase be consumed; every other value treats it
                    // as a subscription and acknowledges it.
                    acknowledgePurchase(params, if (it.lifeTimeFlag == 1) PayProductType.INAPP_CONSUME else PayProductType.SUBS)
                } else {
                    Logger.logScanner("PayUtil========${SystemClock.elapsedRealtime()}===${startTime}===${SystemClock.elapsedRealtime() - startTime}")
                    // Elapsed time uses elapsedRealtime, which counts through device sleep and
                    // ignores wall-clock changes. At exactly 60000 ms the check fails rather than
                    // retrying.
                    if (SystemClock.elapsedRealtime() - startTime >= 60000L) {
                        Logger.debug("PayUtil=================大于一分钟", "ScannerLog")
                        onFail?.invoke()
                    } else {
                        Logger.debug("PayUtil=================小于一分钟", "ScannerLog")
                        verifyPayment(params, onSuccess, onFail, startTime, true)
                    }
                }
            }, {
                // A failed power request ends verification at once, with no further retries.
                onFail?.invoke()
            })
        }
    }

    /**
     * Sorts originalGoods in place and fills each item's currency, formatted price and micros from
     * Play product details, then signals completion through onComplete.
     */
    @JvmStatic
    fun fillGoodsPrices(originalGoods: ArrayList<ProductGoods>, onComplete: Runnable) {
        if (originalGoods.isEmpty()) return

        // One missing id is enough to send the whole list through the billing query, even the ids
        // already cached.
        var needQuery = false
        val cachedMap = productDetailsById
        for (goods in originalGoods) {
            if (cachedMap[goods.productId] == null) {
                needQuery = true
            }
        }

        // sortBy is stable, so the second sort orders by monthType and keeps productType order
        // within equal months. For example (type 2, month 1), (type 1, month 12), (type 1, month
        // 1) ends as (1,1), (2,1), (1,12).
        originalGoods.sortBy { it.productType }
        originalGoods.sortBy { it.monthType }

        if (needQuery) {
            val updater = ProductPriceUpdater(originalGoods, onComplete)
            val subKeys = ArrayList<String>()
            val inAppKeys = ArrayList<String>()
            for (goods in originalGoods) {
                val id = goods.productId
                if (goods.productType == 1) subKeys.add(id) else inAppKeys.add(id)
            }

            // productType 1 means subscription. When any subscription exists, the subscription
            // task also receives the in-app ids; the in-app task runs alone only when there are no
            // subscriptions.
            if (subKeys.isNotEmpty()) {
                PayContext.instance.purchaseManager.connection.enqueue(SubsQueryTask(subKeys, inAppKeys, updater))
            } else if (inAppKeys.isNotEmpty()) {
                PayContext.instance.purchaseManager.connection.enqueue(InAppQueryTask(inAppKeys, updater))
            } else {
                updater(cachedMap)
            }
        } else {
            for (goods in originalGoods) {
                val details = cachedMap[goods.productId]
                if (details != null) {
                    if (details.productType == "subs") {
                        // Subscription prices come from the first offer's first pricing phase. A
                        // missing phase falls back to "US$", an empty string and 0 micros.
                        val price = details.subscriptionOfferDetails?.firstOrNull()
                            ?.pricingPhases?.pricingPhaseList?.firstOrNull()
                        Logger.logScanner("googleGood=========${GsonHolder.toJSON(price)}")
                        goods.currency = price?.priceCurrencyCode ?: "US$"
                        goods.formattedPrice = price?.formattedPrice ?: ""
                        // Micros are millionths of the currency unit, so 4990000 means 4.99.
                        goods.priceAmountMicros = price?.priceAmountMicros ?: 0L
                    } else {
                        val priceInfo = details.oneTimePurchaseOfferDetails
                        Logger.logScanner("googleGood=========${GsonHolder.toJSON(priceInfo)}")
                        // Unlike subscriptions, a missing one-time offer keeps the item's existing
                        // currency instead of forcing a default.
                        goods.currency = priceInfo?.priceCurrencyCode ?: goods.currency
                        goods.formattedPrice = priceInfo?.formattedPrice ?: ""
                        goods.priceAmountMicros = priceInfo?.priceAmountMicros ?: 0L
                    }
                }
                onComplete.run()
            }
        }
    }

    /**
     * Builds a PayTask for goods and posts its registration to the main handler, so the billing
     * flow starts after this call returns.
     */
    @JvmStatic
    fun launchPurchase(activity: Activity, goods: ProductGoods, token: String?, callback: PayCallback) {
        val uid = UserControl.userId
        val productId = goods.productId
        val payContext = PayContext.instance
        payContext.userId = uid

        // Any productType other than 1 is bought as an in-app product.
        val productType = if (goods.productType == 1) "subs" else "inapp"
        val payParams = PayParams(productType).productId(productId)

        // A non-empty token turns the purchase into a replacement of the product holding that
        // token, using mode 1. Null or empty means a plain purchase.
        val updateParams = if (!TextUtils.isEmpty(token)) {
            UpOrDownParams().apply {
                mode = 1
                oldProductToken = token
            }
        } else null

        CTX.getApp()
        val payTask = PayTask.Builder()
            .upOrDownParams(updateParams)
            .payParams(payParams)
            .activity(activity)
            .userId(uid)
            .profileId(KeyCache.instance.cachedKey)
            .payListener(object : PurchaseListener {
                // success is the server's confirmation of the purchase. Only then does the
                // acknowledge helper run and power polling start. A failed confirmation reports -1
                // through onError.
                override fun onServerConfirmed(success: Boolean, params: AckGoogleParams) {
                    if (success) {
                        Logger.debug("PayUtil=================onServerConfirmed", "ScannerLog")
                        PayConstants.mainHandler.post { AckVerifyUtil.processAckHelper(params) }
                        // The success path refreshes via RefreshOnPowerCallback, and a polling
                        // timeout or power-request failure goes to CancelCallback, both wrapping
                        // the same PayCallback.
                        verifyPaymentOnce(params, RefreshOnPowerCallback(callback), CancelCallback(callback))
                    } else callback.onError(-1)
                }
                override fun onCancel() { callback.onCancel() }
                override fun onPayFailed(code: Int, subCode: Int) { callback.onError(subCode) }
            }).build()

        BillingUtils.mainHandler.post(ListenerRegistrar(payContext, payTask))
    }

    /**
     * Returns goods offered to the user, priced from Play, through callback. null means an empty
     * list or a failed request.
     */
    suspend fun queryGoods(callback: ((List<ProductGoods>?) -> Unit)?) {
        if (!cachedGoods.isNullOrEmpty()) {
            // The gift good is the cached item whose id matches the user's current power item, so
            // its monthType marks what the VIP user already holds.
            val giftGood = cachedGoods!!.filter { it.productId == UserControl.userPower2?.itemId }.firstOrNull()
            val list = if (UserControl.isVip()) {
                // VIP users only see longer terms than they hold, plus every productType 2 item.
                // Holding monthType 3, items of monthType 1 and 3 are dropped and 12 is kept; with
                // no matching item the threshold is 0.
                ArrayList(cachedGoods!!.filter { it.monthType > (giftGood?.monthType ?: 0) || it.productType == 2 })
            } else {
                cachedGoods!!
            }
            // Only types 1 and 2 are offered. callback gets this filtered list, and
            // fillGoodsPrices fills prices into the same item objects through its copy of the
            // list.
            val goodsList = list.filter { it.productType == 1 || it.productType == 2 }
            fillGoodsPrices(ArrayList(goodsList), Runnable { callback?.invoke(goodsList) })
            return
        }

        // The network call runs on the IO dispatcher. Failures come back in ApiResult.error
        // instead of being thrown.
        val res: ApiResult<QueryPayGoodsResp> = withContext(Dispatchers.IO) { ApiClient.safeCall { getGoodsContinuation2() } }
        if (res.error == null) {
            res.data?.let {
                if (!it.goods.isNullOrEmpty()) {
                    val goods = it.goods
                    // The full unfiltered list is cached, so later calls filter it again against
                    // the user's power at that time.
                    cachedGoods = goods
                    val giftGood = goods!!.filter { item -> item.productId == UserControl.userPower2?.itemId }.firstOrNull()
                    val list = if (UserControl.isVip()) {
                        ArrayList(cachedGoods!!.filter { item -> item.monthType > (giftGood?.monthType ?: 0) || item.productType == 2 })
                    } else {
                        cachedGoods!!
                    }
                    val goodsList = list.filter { item -> item.productType == 1 || item.productType == 2 }
                    fillGoodsPrices(ArrayList(goodsList), Runnable { callback?.invoke(goodsList) })
                } else {
                    callback?.invoke(null)
                }
            }
        }
        // Checked separately from the success branch, so a request error always ends with a null
        // result.
        if (res.error != null) callback?.invoke(null)
    }

    /**
     * Purchase result callbacks. Implementers supply three methods, and the defaults map onError
     * to onFail with the same code, onSuccess2 to onConfirmedSuccess, and onCancel to onFail(1).
     */
    interface PayCallback {
        fun onConfirmedSuccess()
        fun onFail(code: Int)
        fun onGooglePaySuccess()

        /** The purchase failed with the given code (1: the user cancelled). */
        fun onError(subCode: Int) = onFail(subCode)
        fun onSuccess2() = onConfirmedSuccess()
        fun onCancel() = onFail(1)
    }

    /**
     * Restore result callbacks: onFailure2 maps to onFail and onSuccess3 to onConfirmedSuccess, so
     * implementers only write the three abstract methods.
     */
    interface RestoreCallback {
        fun onConfirmedSuccess()
        fun onFail()
        fun onNoOrder()

        /** Old names of the outcomes above. */
        fun onFailure2() = onFail()
        fun onSuccess3() = onConfirmedSuccess()
    }
}
