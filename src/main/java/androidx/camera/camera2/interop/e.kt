/*
 * Routes several platform and SDK callbacks, such as billing updates, activity results,
 * pull-to-refresh, ad rewards and task continuations, into app objects held in one untyped target.
 * Each callback casts target to the type it needs, and only onActivityResult and then also read
 * kind to pick a branch. Billing updates either finish a known purchase or first query product
 * details on the manager's handler. Scanner results start a background PDF save and always clear
 * the shared scanner flag.
 */
package androidx.camera.camera2.interop

import kotlinx.coroutines.launch
import android.net.Uri
import android.text.TextUtils

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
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
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.obmeren.ms.ui.coupons.CouponsItemFragment
import com.obmeren.ms.ui.file.PhotoAlbumActivity
import com.obmeren.ms.ui.quavaro.QuavaRoState
import com.obmeren.ms.ui.scannerpdf.SavePdfJob
import com.obmeren.ms.ui.scannerpdf.DradeTiaActivity

import java.util.Collections


import com.android.billingclient.api.AccountIdentifiers as AccountInfo


import rewards.RewardCallback




/**
 * The caller must pair each registered interface with a target of the matching type, because every
 * callback casts target without checking and a mismatch throws ClassCastException.
 */
class e(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Continuation<Any?, Any?>, OnUserEarnedRewardListener, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<Any?>, com.android.billingclient.api.PurchasesUpdatedListener {

    // addListener ran a listener-registry internal of an SDK (pending registry holder): taken out

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        val billingManager = target as BillingManager
        val responseCode = result.responseCode
        // A success code with a null list does not enter this branch; it reaches the final else
        // and is reported as an error with code 0.
        if (responseCode == 0 && purchases != null) {
            val it = purchases.iterator()
            while (it.hasNext()) {
                val purchase = it.next() as Purchase
                // Only the first product id of each purchase is used to find its key.
                val productId = purchase.a().get(0)
                val purchaseState = purchase.b()
                // State 1 is handled, state 2 is reported as an error, and any other state is
                // skipped silently.
                if (purchaseState == 1) {
                    var key: String? = null
                    // The first non-empty key whose list contains the product wins, so with
                    // {"pro": ["m", "y"]} and product "y" the key is "pro"; the map's iteration
                    // order decides ties.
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
                        // With no known key, product details are fetched only when the account
                        // check accepts the id, and an empty id is checked when there is no extra
                        // info.
                        if (BillingUtils.checkAccountId(if (purchaseExtraInfo != null) purchaseExtraInfo.obfuscatedAccountId else "")) {
                            val subsCallback = androidx.camera.core.processing.b_2(12, billingManager, purchase)
                            val newsPurchaseModel = ProductDetailsQuery("subs", Collections.singletonList(productId), subsCallback)
                            val handler = billingManager.handler
                            // Both queries go through the handler, so subs is queued before inapp
                            // and both run on the handler's thread.
                            handler.post { billingManager.connection.queueProductQuery(newsPurchaseModel) }

                            val inappCallback = a_2(17, billingManager, purchase)
                            val newsPurchaseModel1 = ProductDetailsQuery("inapp", Collections.singletonList(productId), inappCallback)
                            handler.post { billingManager.connection.queueProductQuery(newsPurchaseModel1) }
                        }
                    }
                } else if (purchaseState == 2) {
                    // A pending purchase reports -1003 together with the batch's real response
                    // code.
                    billingManager.onPurchaseError(null, -1003, responseCode, result.debugMessage)
                }
            }
        } else if (responseCode == 7 && billingManager.retryWhenOwned) {
            billingManager.retryPurchase(billingManager.lastProductId, billingManager.lastProductType, true)
        } else {
            // Any other failure passes the same code as both error values.
            billingManager.onPurchaseError(null, responseCode, responseCode, result.debugMessage)
        }
    }

    // execute ran DataTransport internals (rescheduling active events): taken out

    override fun onActivityResult(result: Any?) {
    // Kind 11 expects a Uri: null means nothing was picked, so the activity finishes instead of
    // loading.
    when (kind) {
        11 -> {
            val activity = target as PhotoAlbumActivity
            result as Uri?
                if (result != null) {
                    activity.loadImage(result)
                } else {
                    activity.finish()
                }
            return Unit
        }
    }

    // Every kind other than 11 is treated as a document-scanner ActivityResult.
    val activity = target as DradeTiaActivity
    result as ActivityResult
        val resultCode = result.resultCode
        val data = result.data
        val maybeData: GmsDocumentScanningResult? = if (data == null) {
            null
        } else {
            data.getParcelableExtra("extra_scanning_result")
        }
         // -1 is RESULT_OK; the PDF is saved only when a result, its PDF, a Uri and a path are all
         // present, so a cancel saves nothing.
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
         // The flag is cleared on every scanner result, including a cancel or a result without a
         // PDF.
         QuavaRoState.scannerLaunched =
             false
    }

    override fun onRefresh() {
        val fragment = target as CouponsItemFragment
        fragment.loadCoupons(true)
    }

    override fun onUserEarnedReward(item: RewardItem) {
       (this.target as RewardCallback)
           .onRewardEarned(item.amount)
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            5 -> {
                val completer = target as TaskCompletionSource<Any?>
                // trySet leaves an already completed source unchanged, and a failed task with no
                // exception leaves the source unset.
                if (task.isSuccessful) {
                    completer.trySetResult(task.result)
                } else if (task.exception != null) {
                    completer.trySetException(task.exception!!)
                }
                return null
            }
        }

        // other kinds ran FirebaseMessaging internals (token RPC response): taken out
        return null
    }

    // attachCompleter (CameraX Camera2CameraControl), getDatabase (DataTransport event database) and run(Canvas)
    // (Material MaskableFrameLayout) ran library/SDK internals: taken out
}
