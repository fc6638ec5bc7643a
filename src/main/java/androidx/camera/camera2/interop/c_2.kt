/*
 * Routes callbacks from several Android, Play services, billing, ad and dialog interfaces into one
 * object, where the kind field picks the branch and target is cast to the receiver that branch
 * expects. Every callback casts target on entry, so each instance must be built with a target
 * whose type matches the interface and kind it is registered for, or a ClassCastException is
 * thrown. Most branches pass the callback's values on to methods of that target. The dialog
 * callbacks start work on the target's lifecycleScope with Dispatchers.IO, and the paid-ad
 * callback rounds revenue before it updates the shared PriceCache. No state is kept apart from the
 * two constructor values.
 */
package androidx.camera.camera2.interop

import kotlinx.coroutines.launch
import app.ads.PriceCache
import app.ads.AdUtils
import app.ads.AdMobInterstitialAdapter
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.billing.RestoreTask
import app.galrito.deleteCurrencyCoroutine
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.obmeren.ms.ui.file.ScanFromFileActivity
import com.obmeren.ms.ui.news.NewsDetailsActivity
import com.obmeren.ms.ui.galrito.GalriToFragment
import com.obmeren.ms.ui.galrito.GalriToResultActivity
import kotlinx.coroutines.Dispatchers
import dialogs.ConfirmCallback
import dialog.OnSelectListener
import com.android.billingclient.api.PurchasesResponseListener
import app.history.HistoryExportCoroutine
import app.history.HistoryFragment
import app.history.clearHistory

/**
 * Shared callback object: [target] is the captured receiver and [kind] selects the
 * behaviour where one interface serves several targets.
 */
class c_2(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) :
    Continuation<Any?, Any?>,
    OnSuccessListener<Any?>,
    OnPaidEventListener,
    OnSelectListener, PurchasesResponseListener,
    ActivityResultCallback<Any?>,
    NestedScrollView.OnScrollChangeListener,
    ConfirmCallback {

    // handle (Firebase Crashlytics analytics connector / rollouts), apply (Firebase Sessions event encoder) and
    // then(result) (Firebase Remote Config fetch) ran SDK internals: taken out

    override fun onSelect(index: Int, value: String) {
        // Kind 17 wraps another OnSelectListener and passes the call straight on; any other kind
        // expects a HistoryFragment.
        when (kind) {
            17 -> {
                val selectListener = target as OnSelectListener
                selectListener.onSelect(index, value)
            }
            else -> {
                val fragment = target as HistoryFragment
                // Index 0 starts HistoryExportCoroutine and any other index starts clearHistory,
                // both on the IO dispatcher and inside the fragment's lifecycleScope, so the work
                // is cancelled once the fragment's lifecycle is destroyed.
                if (index == 0) {
                    fragment.lifecycleScope.launch(
                        Dispatchers.IO, block =
                        { fragment.HistoryExportCoroutine() })
                } else {
                    fragment.lifecycleScope.launch(
                        Dispatchers.IO, block =
                        { fragment.clearHistory() })
                }
            }
        }
    }

    override fun onQueryPurchasesResponse(result: com.android.billingclient.api.BillingResult, list: List<com.android.billingclient.api.Purchase>) {
        val query = target as RestoreTask
        val responseCode = result.responseCode
        // The product type comes from the RestoreTask rather than from the billing result, so the
        // listener can tell which restore query this list belongs to.
        query.listener.onPurchasesResult(responseCode, query.productType, list)
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            // Kind 18 gets a Uri from a content picker: a null Uri means nothing was picked, and
            // the activity then closes instead of loading an image.
            18 -> {
                val activity = target as ScanFromFileActivity
                val uri = result as Uri?
                if (uri != null) {
                    activity.loadImage(uri)
                } else {
                    activity.finish()
                }
            }
            else -> {
                val fragment = target as GalriToFragment
                // Only Activity.RESULT_OK (-1) with a non-empty "result" string extra is handled;
                // cancelled or empty results leave the fragment unchanged.
                val activityResult = result as ActivityResult?
                if (activityResult != null && activityResult.resultCode == -1) {
                    val data = activityResult.data
                    if (data != null) {
                        val stringExtra = data.getStringExtra("result")
                        if (stringExtra != null && stringExtra.length > 0) {
                            // If the adapter is null the image is not added, but the count text is
                            // still updated and the result page still opens.
                            fragment.selectedImageAdapter?.addImage(stringExtra)
                            fragment.updateCountText()
                            fragment.openResultPage()
                        }
                    }
                }
            }
        }
    }

    override fun onConfirm() {
        val activity = target as GalriToResultActivity
        val helper = activity.currencyHelper
        // Without a currencyHelper nothing happens, so confirming has no effect until the activity
        // has set one.
        if (helper != null) {
            activity.lifecycleScope.launch(
                Dispatchers.IO, block =
                { deleteCurrencyCoroutine(helper, activity) })
        }
    }

    override fun onPaidEvent(value: AdValue) {
        val loader = target as AdMobInterstitialAdapter
        // The ad source id is read from the loaded ad's response info only while it is still
        // empty, and it becomes "" if any link in that chain is null.
        if (loader.adSourceId.length == 0) {
            loader.adSourceId =
                loader.interstitialAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
        }
        val revenue = AdUtils.toRevenue(value, loader.adSourceId)
        // Rounding and the cache update run only when the adapter has a positive price;
        // onDataReady is reached either way.
        if (loader.price > 1e-09) {
            val amount = revenue.price
            // Round the amount down to a step that grows with its size.
            val rounded = if (amount >= 80.0) {
                ((amount / 10).toInt() * 10).toDouble()
            } else if (amount >= 40.0) {
                ((amount / 5).toInt() * 5).toDouble()
            } else if (amount >= 24.0) {
                ((amount / 4).toInt() * 4).toDouble()
            } else if (amount >= 9.0) {
                ((amount / 3).toInt() * 3).toDouble()
            } else if (amount >= 5.0) {
                // Worked values: 87.3 gives 80, 43 gives 40, 25.7 gives 24, 10.5 gives 9 and 7.8
                // gives 7; below 5 the next branch uses half-unit steps, so 3.7 gives 3.5.
                amount.toInt().toDouble()
            } else {
                0.5 * (amount / 0.5).toInt()
            }
            // Rounded values under 0.01, including 0 for amounts under 0.5, are raised to 0.01
            // before the exact compare with floorEcpm; the unrounded amount is what goes to the
            // cache.
            if ((if (rounded < 0.01) 0.01 else rounded) != loader.floorEcpm) {
                PriceCache.increase(loader.id, amount)
            }
        }
        loader.onDataReady(revenue)
    }

    override fun onScrollChange(
        view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val activity = target as NewsDetailsActivity
        // Voice articles fade a voice icon in or out around a 500 px scroll offset. The exact
        // alpha checks for 0 and 1 mean a fade that is still running is not started again.
        if (activity.newsInfo?.isVoice() == true) {
            if (scrollY > 500) {
                if (activity.binding.ivVoice.alpha == 0.0f) {
                    activity.binding.ivVoice.visibility = View.VISIBLE
                    activity.binding.ivVoice.alpha = 0.0f
                    activity.binding.ivVoice.animate().setDuration(300L).alpha(1.0f)
                    activity.loadVisibleContentAds()
                    activity.loadVisibleRecommendAds()
                    // Ads were just loaded for the fade-in, so the return skips the loads at the
                    // end.
                    return
                }
            }
            if (scrollY <= 500) {
                if (activity.binding.ivVoice.alpha == 1.0f) {
                    activity.binding.ivVoice.alpha = 1.0f
                    activity.binding.ivVoice.animate().setDuration(300L).alpha(0.0f)
                }
            }
        } else if (activity.newsInfo?.isVideo() == true && activity.isVideoDetached()) {
            // Pause the video while it is scrolled out of the visible area.
            val rect = Rect()
            // The scroll view's drawing rect and the video root's global visible rect are tested
            // for overlap to decide whether the WebView should play.
            activity.binding.viewScroll.getDrawingRect(rect)
            val videoRect = Rect()
            activity.getVideoBinding().root.getGlobalVisibleRect(videoRect)
            if (Rect.intersects(rect, videoRect)) {
                activity.getVideoBinding().webView.onResume()
            } else {
                activity.getVideoBinding().webView.onPause()
            }
        }
        // Ad loading is asked for on every scroll event that reaches this point, whatever kind of
        // article it is.
        activity.loadVisibleContentAds()
        activity.loadVisibleRecommendAds()
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // kind 10 ran FirebaseMessaging internals (auto-init token sync): taken out
            /* taken out: else, FusedLocationClient start of location updates (geolocator internals)
            else -> {
                val tracker = target as LocationTracker
                val request = LocationRequest()
                val mainLooper = Looper.getMainLooper()
                // With Looper.getMainLooper(), location callbacks arrive on the main thread.
                tracker.locationClient.requestLocationUpdates(request, tracker.locationCallback, mainLooper)
            }
            */
        }
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val source = target as TaskCompletionSource<Any?>
                // Kind 9 copies the task's outcome into a TaskCompletionSource; the trySet methods
                // return false instead of throwing if the source already has a result.
                if (task.isSuccessful) {
                    source.trySetResult(task.result)
                } else if (task.exception != null) {
                    // A task that failed without an exception, such as a cancelled one, leaves the
                    // source untouched.
                    source.trySetException(task.exception!!)
                }
                // The continuation's own result is always null; the outcome is passed on only
                // through the source.
                return null
            }
            // other kinds ran Firebase Remote Config activation internals: taken out
            else -> return null
        }
    }

    // attachCompleter (CameraX Camera2CameraControl/CameraRepository/LiveDataObservable), execute (DataTransport guarded
    // section), onCancel (Fragment SpecialEffectsController), onRemoteConfigUpdateFinished (AppsFlyer) and run(Canvas)
    // (Material NavigationView) ran library/SDK internals: taken out
}
