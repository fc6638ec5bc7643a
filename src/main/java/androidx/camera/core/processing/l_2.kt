/*
 * Implements several listener interfaces on one class whose three untyped fields are cast to
 * different types depending on which callback fires. A currency list click opens a detail screen,
 * and purchase query results are gathered and then submitted as orders. Consent form dismissal
 * decides between showing privacy options and reporting readiness, product details responses fill
 * the billing manager's caches, and a failure opens an update dialog. Each callback assumes the
 * instance was built with the matching types in its fields, and a mismatch surfaces as a
 * ClassCastException at the cast. The purchase path relies on two callbacks sharing the same list
 * and AtomicBoolean.
 */
package androidx.camera.core.processing

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.Location
import android.os.Looper
import android.util.Log
import android.util.Pair
import android.view.View
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.OnFailureListener
import com.obmeren.googlepay.model.QueryProductTask
import com.obmeren.ms.ui.currencyinfo.CurrencyInfoDetailActivity
import com.obmeren.ms.ui.currencyinfo.CurrencyInfoItemFragment
import com.obmeren.ms.ui.widget.CurrencyInfoView
import consent.ConsentDismissHandler
import consent.ConsentManager
import consent.ConsentSettings
import app.result.VersionUpdateChecker
import app.billing.ApiClient
import app.billing.BillingManager
import app.billing.BillingUtils
import app.billing.MultiConsumer
import app.billing.PayOrder
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlin.jvm.internal.Ref
import java.util.Vector
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.ProductDetails as ProductDetailsInfo



import com.chad.library.adapter.base.listener.OnItemClickListener
import billingapi.ConsentInfoCallback


import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform
import com.google.android.ump.FormError
import app.util2.Logger

/**
 * Shared callback holding three captured values; [selector] picks the behaviour
 * where one callback type serves several call sites.
 */
class l_2(
    val primary: Any?,
    val secondary: Any?,
    val selector: Int,
    val tertiary: Any?
) : OnFailureListener, ConsentManager.ConsentCallback,
    ConsentForm.OnConsentFormDismissedListener, OnItemClickListener, ProductDetailsResponseListener, ConsentInfoCallback {

    // taken out: setConfirmCallback, the fused location client's fallback to the platform client (geolocator plugin internals)

    // apply ran DataTransport SQLiteEventStore internals (dropped-event metrics, cursor reads): taken out

    // taken out: onPositionChanged, the first position of an update stream (geolocator plugin location manager internals)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter, view and context come from the three fields in that order; the clicked row
        // is fetched by position, and nothing opens for a row whose currencyItem is null.
        val currencyAdapter = this.primary as CurrencyInfoView.CurrencyInfoAdapter
        val infoView = this.secondary as CurrencyInfoView
        val tempContext = this.tertiary as Context
        val item = currencyAdapter.getItem(position) as CurrencyInfoItemFragment.AdapterBean
        if (item.currencyItem != null) {
            val context = currencyAdapter.context
            val source = infoView.source
            // The close action wraps the captured context, while the adapter's own context is
            // passed separately as the launch context.
            val closeAction = CurrencyInfoView.CloseDetailAction(tempContext)
            CurrencyInfoDetailActivity.CurrencyDetailLauncher.start(context, item.currencyItem, source, closeAction)
        }
    }

    /** Kind 7: the result of one of the two purchase queries made once the billing connection is up. */
    override fun onPurchasesResult(responseCode: Int, productType: String?, purchases: List<Purchase>) =
        onPurchasesUpdated(responseCode, productType, purchases)

    /**
     * Called once per purchase query, and both calls share the same list and flag through the
     * fields. Purchases are added only on response code 0 with a non-empty list, under a lock on
     * the list so the two results cannot add to it at the same time.
     */
    fun onPurchasesUpdated(responseCode: Int, productType: String?, purchases: List<Purchase>) {
        val manager = this.primary as BillingManager
        @Suppress("UNCHECKED_CAST")
        val collected = this.secondary as MutableList<Pair<Purchase, String>>
        val otherQueryDone = this.tertiary as AtomicBoolean
        if (responseCode == 0 && !purchases.isEmpty()) {
            synchronized(collected) {
                BillingManager.collectPurchases(productType, purchases, collected, true)
            }
        }
        // Only the second of the two purchase queries submits the collected orders.
        if (otherQueryDone.getAndSet(true) && !collected.isEmpty()) {
            // getAndSet returns false for the first caller and true for the second, so whichever
            // query finishes first only marks the flag and the later one submits everything both
            // have collected.
            val pending = AtomicInteger()
            val results = Vector<Any?>()
            // Each MultiConsumer shares the same pending counter and results vector; orders for
            // which createOrder returns null are skipped.
            val orders = ArrayList<Pair<PayOrder, MultiConsumer>>(collected.size)
            for (pair in collected) {
                val order = manager.createOrder(pair.first, 0, pair.second)
                if (order != null) {
                    orders.add(Pair(order, MultiConsumer(manager, pending, order, results, 0)))
                }
            }
            if (!orders.isEmpty()) {
                // The counter is set only after all orders are built, so it equals the orders
                // actually created; for example, three collected purchases with one null order
                // give a count of two.
                pending.set(orders.size)
                for (pair in orders) {
                    ApiClient.submitOrder(pair.first, pair.second)
                }
            }
        }
    }

    /**
     * Nothing happens unless ConsentSettings.enabled is true. A form error, or a consent state
     * that can already request ads, leads straight to onConsentReady.
     */
    override fun onConsentFormDismissed(formError: FormError?) {
        val listener = this.primary as ConsentSettings.Listener?
        val consentManager = this.secondary as ConsentManager
        val activity = this.tertiary as Activity
        if (ConsentSettings.enabled) {
            if (formError != null) {
                if (listener == null) {
                    return
                }
            } else if (consentManager.consentInfo.canRequestAds()) {
                if (listener == null) {
                    return
                }
            } else {
                // When privacy options are required, the listener is told and the privacy options
                // form is shown with a handler wrapping the listener, and this method returns
                // without calling onConsentReady.
                if (consentManager.consentInfo.getPrivacyOptionsRequirementStatus() ==
                    ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
                ) {
                    // The safe call is needed because this branch still shows the form when the
                    // listener is null, unlike every other branch, which returns early.
                    listener?.onShowPrivacyOptions()
                    val dismissHandler = ConsentDismissHandler(listener)
                    UserMessagingPlatform.showPrivacyOptionsForm(activity, dismissHandler)
                    return
                }
                if (listener == null) {
                    return
                }
            }
            listener.onConsentReady()
        }
    }

    /**
     * Only response code 0 with at least one entry counts as success.
     */
    override fun onProductDetailsResponse(result: BillingResult, infoList: List<ProductDetailsInfo>) {
        val connection = this.primary as BillingManager.BillingConnection
        val task = this.secondary as QueryProductTask
        val responseCode = result.responseCode
        val debugMessage = result.debugMessage
        val manager = connection.billingManager
        var success = false
        if (responseCode == 0) {
            if (infoList.size > 0) {
                success = true
            }
            // Each entry is stored in productDetailsMap under a key built from its type and id,
            // and its id is added to the per-type set, which is created on first use.
            for (info in infoList) {
                if (info != null) {
                    manager.productDetailsMap[BillingUtils.productKey(info.productType, info.productId)] = info
                }
                val productType = info.productType
                val productIdsByType = manager.productIdsByType
                var productIds = productIdsByType[productType]
                if (productIds == null) {
                    productIds = HashSet()
                    productIdsByType[productType] = productIds
                }
                productIds.add(info.productId)
            }
            // This runs on any code-0 response, even an empty one, while an empty list still
            // reports failure below.
            connection.notifyQueryFinished()
        }
        if (!success) {
            // Both codes are -1002 and carry the billing debug message; the task then receives the
            // success flag and the list whatever the outcome.
            manager.dispatchFailure(null, -1002, -1002, debugMessage)
        }
        task.onResult(success, infoList)
    }

    override fun onFailure(exception: Exception) {
        when (this.selector) {
            // taken out: kind 5, the location settings check failing (geolocator plugin location client internals)
            else -> {
                // Only the else branch is present, so every selector value reaches it; the fields
                // hold the checker, a shared flag and the ignore list passed on to the dialog.
                val checker = this.primary as VersionUpdateChecker
                val hasCallBack = this.secondary as Ref.BooleanRef
                @Suppress("UNCHECKED_CAST")
                val ignoreList = this.tertiary as List<String>
                // Nothing happens once another listener of the update task has handled it or the
                // activity is destroyed. The flag is set before the dialog so the other listeners
                // of the same task skip it.
                if (!hasCallBack.element && !checker.activity.isDestroyed) {
                    hasCallBack.element = true
                    checker.showUpdateDialog(ignoreList)
                }
            }
        }
    }

    // onSuccess (Firebase Remote Config rollouts publisher) and onTransformationInfoUpdate (CameraX SurfaceProcessorNode)
    // ran SDK/library internals: taken out

}
