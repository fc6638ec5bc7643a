package androidx.camera.camera2.interop

import kotlinx.coroutines.launch
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import kotlinx.coroutines.Dispatchers

import app.billing.BillingManager
import app.billing.BillingUtils
import billing.ProductDetailsQuery

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.obmeren.ms.ui.coupons.CouponsFragment
import com.obmeren.ms.ui.file.PhotoAlbumActivity
import com.obmeren.ms.ui.quavaro.QuavaRoState
import com.obmeren.ms.ui.scannerpdf.SavePdfJob
import com.obmeren.ms.ui.scannerpdf.DradeTiaActivity

import java.io.IOException
import java.util.Collections

import listeners.ListenerRegistry
import listeners.PendingRegistry
import listeners.RegistryListener

import purchaseinfo.AccountInfo

import registries.RegistryHolder

import rewards.RewardCallback

import scheduling.ContextRescheduler

import storage.EventDatabaseHelper

import synchronization.SyncGuard

/**
 * Each interface method casts target to the one type it serves. kind only chooses a branch in
 * onActivityResult and then, so a target of the wrong type fails with ClassCastException on first
 * use.
 */
class e(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : CallbackToFutureAdapter.Resolver<Any?>, SyncGuard.Block, CanvasCompat.CanvasOperation, ListenerRegistry, Continuation<Any?, Any?>, OnUserEarnedRewardListener, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<Any?> {

    override fun addListener(listener: RegistryListener) {
        val holder = target as RegistryHolder
        // Holding the holder's lock keeps the pending check and both adds together for every
        // caller that also locks on the holder.
        synchronized(holder) {
            val registry = holder.registry
            // While the registry is pending, the listener is kept in pendingListeners as well as
            // being passed to the registry.
            if (registry is PendingRegistry) {
                holder.pendingListeners.add(listener)
            }
            registry.addListener(listener)
        }
    }

    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        val billingManager = target as BillingManager
        val responseCode = result.responseCode
        // Play Billing response code 0 is OK. An OK result with a null purchase list falls through
        // to the generic error branch.
        if (responseCode == 0 && purchases != null) {
            val it = purchases.iterator()
            while (it.hasNext()) {
                val purchase = it.next() as Purchase
                // Only the first product id of each purchase is matched against the known keys.
                val productId = purchase.a().get(0)
                val purchaseState = purchase.b()
                // Purchase state 1 is PURCHASED and 2 is PENDING. Any other state is skipped
                // without a callback.
                if (purchaseState == 1) {
                    var key: String? = null
                    // The first non-empty key whose product list contains the id wins. Entries
                    // with an empty key never match.
                    for ((storedKey, value) in billingManager.productIdsByKey) {
                        if (TextUtils.isEmpty(storedKey)) {
                            continue
                        }
                        if (value != null && value.contains(productId)) {
                            key = storedKey
                            break
                        }
                    }
                    if (!TextUtils.isEmpty(key)) {
                        billingManager.handlePurchase(purchase, key!!, true, false)
                    } else {
                        val json = purchase.c
                        val obfuscatedAccountId = json.optString("obfuscatedAccountId")
                        val obfuscatedProfileId = json.optString("obfuscatedProfileId")
                        val purchaseExtraInfo = if (obfuscatedAccountId == null && obfuscatedProfileId == null) {
                            null
                        } else {
                            AccountInfo(obfuscatedAccountId)
                        }
                        // With no account info, an empty string is passed to the check.
                        if (BillingUtils.checkAccountId(if (purchaseExtraInfo != null) purchaseExtraInfo.accountId else "")) {
                            // With no matching key the product type is unknown, so details are
                            // queried as both "subs" and "inapp". Each query is posted separately
                            // to the manager's handler.
                            val subsCallback = androidx.camera.core.processing.b_2(12, billingManager, purchase)
                            val newsPurchaseModel = ProductDetailsQuery("subs", Collections.singletonList(productId), subsCallback)
                            val handler = billingManager.handler
                            handler.post(androidx.browser.trusted.e(18, billingManager, newsPurchaseModel))

                            val inappCallback = a_2(17, billingManager, purchase)
                            val newsPurchaseModel1 = ProductDetailsQuery("inapp", Collections.singletonList(productId), inappCallback)
                            handler.post(androidx.browser.trusted.e(18, billingManager, newsPurchaseModel1))
                        }
                    }
                } else if (purchaseState == 2) {
                    // A pending purchase is reported with -1003 as its error code and the real
                    // billing response code beside it.
                    billingManager.onPurchaseError(null, -1003, responseCode, result.debugMessage)
                }
            }
        } else if (responseCode == 7 && billingManager.retryWhenOwned) {
            billingManager.retryPurchase(billingManager.lastProductId, billingManager.lastProductType, true)
        } else {
            billingManager.onPurchaseError(null, responseCode, responseCode, result.debugMessage)
        }
    }

    override fun execute(): Any? {
        val rescheduler = target as ContextRescheduler
        val it = rescheduler.eventStore.loadActive().iterator()
        while (it.hasNext()) {
            // Every active event is handed back to the scheduler. An empty store schedules
            // nothing, and the method always returns null.
            rescheduler.scheduler.schedule(it.next(), 1)
        }
        return null
    }

    override fun onActivityResult(result: Any?) {
    when (kind) {
        // Only kind 11 is the photo pick. Every other kind falls through to the document-scan
        // handling below.
        11 -> {
            val activity = target as PhotoAlbumActivity
            result as Uri?
                if (result != null) {
                    activity.onImageSelected(result)
                } else {
                    activity.finish()
                }
            return Unit
        }
    }

    val activity = target as DradeTiaActivity
    result as ActivityResult
        val resultCode = result.resultCode
        val data = result.data
        val maybeData: GmsDocumentScanningResult? = if (data == null) {
            null
        } else {
            data.getParcelableExtra("extra_scanning_result")
        }
         // -1 is Activity.RESULT_OK. The PDF is saved in the background only when the scan
         // succeeded and the result holds a PDF Uri with a path.
         if (resultCode == -1 && maybeData != null) {
             maybeData.pdf
                 ?.uri
                 ?.let { pdfUri ->
                     pdfUri.path?.let { path ->
                         activity.lifecycleScope.launch(
                             Dispatchers.IO, block = SavePdfJob(path, activity, null))
                     }
                 }
         }
         // The flag is cleared on every outcome, including cancellation and a result with no PDF.
         QuavaRoState.scannerLaunched =
             false
    }

    override fun onRefresh() {
        val fragment = target as CouponsFragment
        fragment.loadCoupons(true)
    }

    override fun onUserEarnedReward(item: RewardItem) {
       (this.target as RewardCallback)
           .onRewardEarned(item.amount)
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            5 -> {
                // The task is mirrored into the completion source, and the try calls ignore a
                // source that is already complete. A failed task with no exception leaves the
                // source unset.
                val completer = target as TaskCompletionSource<Any?>
                if (task.isSuccessful) {
                    completer.trySetResult(task.result)
                } else if (task.exception != null) {
                    completer.trySetException(task.exception!!)
                }
                return null
            }
        }

        // getResult(IOException::class.java) rethrows an IOException from a failed task directly.
        // Other failures arrive wrapped in RuntimeExecutionException.
        val bundle = task.getResult(IOException::class.java) as Bundle?
        if (bundle != null) {
            // Precedence is registration_id, then unregistered, then error. The first present key
            // decides the outcome.
            var registrationId = bundle.getString("registration_id")
            if (registrationId != null) {
                return registrationId
            }
            val unregistered = bundle.getString("unregistered")
            if (unregistered != null) {
                return unregistered
            }
            val error = bundle.getString("error")
            // The error "RST" becomes INSTANCE_ID_RESET. Any other error text becomes the
            // exception message as it is.
            if ("RST" == error) {
                throw IOException("INSTANCE_ID_RESET")
            }
            if (error != null) {
                throw IOException(error)
            }
            // A bundle with none of the expected keys is logged with a stack trace. It is then
            // reported the same way as a missing bundle.
            Log.w(
                "FirebaseMessaging",
                "Unexpected response: $bundle",
                Throwable()
            )
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        throw IOException("SERVICE_NOT_AVAILABLE")
    }
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? =
        Camera2CameraControl.f(target as Camera2CameraControl, completer)

    fun getDatabase(): Any? = (target as EventDatabaseHelper).writableDatabase
    override fun run(canvas: Canvas) = MaskableFrameLayout.a((target as MaskableFrameLayout), canvas)
}
