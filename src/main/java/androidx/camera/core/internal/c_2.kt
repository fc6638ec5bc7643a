/*
 * Routes callbacks from several listener interfaces (activity results, confirm dialogs, ad SDK
 * init and paid events, swipe refresh, toolbar menu clicks and task continuation) to screen and
 * ad-adapter objects. Each callback casts the stored target to the type it expects, and where one
 * interface serves several callers, the kind number picks the branch. The only state is the
 * immutable target and kind pair, so the same instance can be fired repeatedly. A target of the
 * wrong type for the chosen branch fails with a ClassCastException at the cast.
 */
package androidx.camera.core.internal

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import android.app.Activity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.AdUtils
import app.ads.AppOpenAdAdapter2
import app.ads.InitListener
import app.ads.PriceCache
import app.ads.RewardedAdAdapter
import app.galrito.deleteCurrencyCoroutine
import app.binding.DialogFoodsDetailsBinding
import app.history.HistoryFragment
import app.history.CsvExportCoroutine
import app.quavaro.savePdf
import app.ui.insets.DimensionUtils
import app.util2.BitmapUtils
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.CancellationException
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.news.NewsReadActivity
import com.obmeren.ms.ui.result.CreateResultActivity
import com.obmeren.ms.ui.result.ScanResultActivity
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesFragment2
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesResultActivity
import com.obmeren.ms.ui.quavaro.BaseScanFragment
import dialogs.ConfirmCallback
import ic.FoodInfoDialog
import scan.result.ShareBitmapRunnable

/**
 * Target is typed Any? and cast per callback; kind only matters in callbacks that switch on it,
 * and every such switch sends unknown kinds to its else branch.
 */
class c_2(val target: Any?, val kind: Int) :
    Continuation<Any?, Any?>,
    AudienceNetworkAds.InitListener,
    OnPaidEventListener,
    ConfirmCallback,
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Any?>,
    Toolbar.OnMenuItemClickListener {

    // attachCompleter (CameraX YuvToJpegProcessor / ExtensionsManager), onCommitContent (androidx InputConnectionCompat),
    // onConfigurationChanged (AppsFlyer), onFragmentResult (fragment-ktx), a (Firebase Crashlytics native component) and
    // c (jsoup Element text visitor) ran library/SDK internals: taken out

    /* taken out: execute, client metrics reset in a synchronization guard (DataTransport internals)
    override fun execute(): Any? {
        (target as PlayClickListener).player.reset()
        return null
    }
    */

    override fun onActivityResult(result: Any?) {
        // Kinds 15 and 17 have their own branches; any other kind is treated as a document-scanner
        // result.
        when (kind) {
            15 -> {
            val t2 = target as CreateResultActivity
            val r = result as ActivityResult
            if (r.resultCode == Activity.RESULT_OK) {
                val styleTemplateId = r.data?.getIntExtra("styleTemplateId", -1)
                // The template id is applied unless the extra was present and equal to the -1
                // default; when data is missing the id is null and still passes this check.
                if (styleTemplateId == null || styleTemplateId != -1) {
                    // Re-binding only on a real change avoids redrawing the result when the chosen
                    // template is the same as the current one; barcode must be non-null here or !!
                    // throws.
                    if (styleTemplateId != t2.barcode!!.styleTemplateId) {
                        t2.barcode!!.styleTemplateId = styleTemplateId
                        t2.bindResult(t2.binding)
                    }
                }
            }
        }
            17 -> {
            val t2 = target as ScanBanknotesFragment2
            // Unlike the other branches the result is taken as nullable, so a null result is
            // simply ignored.
            val r = result as ActivityResult?
            if (r != null && r.resultCode == Activity.RESULT_OK) {
                r.data?.getStringExtra("result")?.let { str ->
                    if (str.isNotEmpty()) {
                        t2.selectAdapter?.addImage(str)
                        // Counts are refreshed after the image is added so the labels include it
                        // before moving to the result screen.
                        t2.updateCountLabels()
                        t2.navigateToResult()
                    }
                }
            }
        }
            else -> {
            val t2 = target as BaseScanFragment
            val r = result as ActivityResult
            val resultCode = r.resultCode
            val data = r.data
            val scanResult = data?.getParcelableExtra<GmsDocumentScanningResult>("extra_scanning_result")
            if (resultCode == Activity.RESULT_OK && scanResult != null) {
                // Only the PDF output of the scan is used; a result without a PDF or path is
                // dropped silently.
                val filePath = scanResult.pdf?.uri?.path
                if (filePath != null) {
                    // Saving runs on the IO dispatcher in the fragment's lifecycle scope, so it is
                    // cancelled if the fragment's lifecycle ends.
                    t2.lifecycleScope.launch(Dispatchers.IO) { savePdf(filePath, t2) }
                }
            }
            // Reset on every outcome, including cancel or failure, so a new scan flow can start
            // afterwards.
            BaseScanFragment.isDocumentFlowStarted = false
        }
        }
    }

    override fun onConfirm() {
        // Kind 13 starts a CSV export; every other kind deletes the current currency entry.
        when (kind) {
            13 -> {
            val t = target as HistoryFragment
            t.lifecycleScope.launch(Dispatchers.IO) { t.CsvExportCoroutine() }
        }
            else -> {
            val t = target as ScanBanknotesResultActivity
            // Without a currency helper the confirmation does nothing.
            t.currencyHelper?.let {
                t.lifecycleScope.launch(Dispatchers.IO) { deleteCurrencyCoroutine(it, t) }
            }
        }
        }
    }

    override fun onInitialized(result: AudienceNetworkAds.InitResult) {
        val t = target as InitListener
        if (result.isSuccess) {
            // Exceptions from the success handler are caught and printed so they do not propagate
            // back into the ad SDK's init callback; the failure handler is not guarded.
            try {
                t.onInitSuccess()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            t.onInitFailed(result.message)
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val t = target as ScanResultActivity
        // Only share and delete items act, but every item is reported as handled by returning
        // true.
        if (item.itemId == R.id.item_share) {
            t.logFunctionEvent("sm_smjgy_fx_dj")
            // Without a product the visible third row is captured and placed into the share
            // layout.
            if (t.product == null) {
                val inflate = LayoutInflater.from(t)
                    .inflate(R.layout.layout_share_code_result, null)
                inflate.findViewById<ImageView>(R.id.iv_content)
                    .setImageBitmap(
                        BitmapUtils.captureViewWithBackground(
                            t.binding.thirdRow,
                            null
                        )
                    )
                val widthPixels = t.resources.displayMetrics.widthPixels
                val height = t.binding.thirdRow.height
                // Bitmap is as wide as the screen and as tall as the captured row plus 92 dp, e.g.
                // a 300 px row on a 2.0 density screen gives 300 + 184 = 484 px.
                t.shareBitmap(
                    BitmapUtils.renderViewToBitmap(
                        widthPixels,
                        DimensionUtils.dpToPx(t, 92) + height,
                        inflate
                    )
                )
            } else if (t.parsedBarcode != null) {
                val inflate2 = LayoutInflater.from(t)
                    .inflate(R.layout.layout_share_code_result, null)
                val imageView = inflate2.findViewById<ImageView>(R.id.iv_content)
                val inflate3 = DialogFoodsDetailsBinding.inflate(t.layoutInflater)
                inflate3.ivClose.setVisibility(View.GONE)
                inflate3.ivCover.setVisibility(View.VISIBLE)
                inflate3.tvDataSource.setVisibility(View.GONE)
                inflate3.tv6.setVisibility(View.GONE)
                t.coverBitmap?.let {
                    inflate3.ivCover.setImageBitmap(it)
                }
                inflate3.clContent.setBackgroundResource(R.drawable.bg_radius16_c1_1)
                FoodInfoDialog(
                    t.product!!,
                    t.parsedBarcode!!.text
                ).bindProduct(t, inflate3)
                // The card is put into the fourth frame, replacing its previous children, so it
                // has a parent and can be laid out before being drawn.
                t.binding.fourthFrame.removeAllViews()
                t.binding.fourthFrame.addView(inflate3.getRoot())
                // Sharing is posted to the frame's message queue rather than done at once, so it
                // runs after the card has been added.
                t.binding.fourthFrame.post(
                    ShareBitmapRunnable(
                        imageView,
                        inflate3,
                        inflate2,
                        t
                    )
                )
            }
        } else if (item.itemId == R.id.item_delete) {
            t.logFunctionEvent("sm_smjgy_sc_dj1")
            t.showDeleteDialog(R.string.dialog_delete_barcode_message)
        }
        return true
    }

    override fun onPaidEvent(value: AdValue) {
        // Kind 11 handles an app-open ad; any other kind handles a rewarded ad, with the same
        // pricing logic.
        when (kind) {
            11 -> {
            val t = target as AppOpenAdAdapter2
            // The ad source id is looked up once from the loaded ad's response and cached; if none
            // is found it stays empty and is looked up again on the next event.
            if (t.adSourceId.isEmpty()) {
                t.adSourceId = t.appOpenAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
            }
            val toRevenue = AdUtils.toRevenue(value, t.adSourceId)
            // Bucketing only runs when a positive ecpm is set.
            if (t.ecpm > 1.0E-9) {
                val price: Double = toRevenue.price
                // Round the price down to its bucket before comparing it with the floor.
                val bucket: Double = if (price >= 80.0) {
                    ((price / 10).toInt() * 10).toDouble()
                } else if (price >= 40.0) {
                    ((price / 5).toInt() * 5).toDouble()
                } else if (price >= 24.0) {
                    ((price / 4).toInt() * 4).toDouble()
                } else if (price >= 9.0) {
                    ((price / 3).toInt() * 3).toDouble()
                } else if (price >= 5.0) {
                    // Between 5 and 9 the price is truncated to a whole unit, e.g. 7.6 becomes 7;
                    // at 87 it becomes 80, 47 becomes 45, 27 becomes 24, 13 becomes 12 and 3.7
                    // becomes 3.5.
                    price.toInt().toDouble()
                } else {
                    (price / 0.5).toInt() * 0.5
                }
                // Buckets under 0.01 (such as 0.0 for a price of 0.004) are raised to 0.01 first;
                // the price is recorded only when the bucket differs exactly from the floor ecpm.
                if ((if (bucket < 0.01) 0.01 else bucket) != t.floorEcpm) {
                    PriceCache.increase(t.adUnitId, price)
                }
            }
            // The revenue is passed on whether or not the price was recorded.
            t.onDataReady(toRevenue)
        }
            else -> {
            val t = target as RewardedAdAdapter
            // Here the field named lastError holds the cached ad source id, used as in the kind 11
            // branch.
            if (t.lastError.isEmpty()) {
                t.lastError = t.rewardedAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
            }
            val toRevenue = AdUtils.toRevenue(value, t.lastError)
            if (t.ecpm > 1.0E-9) {
                val price: Double = toRevenue.price
                // Round the price down to its bucket before comparing it with the floor.
                val bucket: Double = if (price >= 80.0) {
                    ((price / 10).toInt() * 10).toDouble()
                } else if (price >= 40.0) {
                    ((price / 5).toInt() * 5).toDouble()
                } else if (price >= 24.0) {
                    ((price / 4).toInt() * 4).toDouble()
                } else if (price >= 9.0) {
                    ((price / 3).toInt() * 3).toDouble()
                } else if (price >= 5.0) {
                    price.toInt().toDouble()
                } else {
                    (price / 0.5).toInt() * 0.5
                }
                // Same rule as the app-open branch: clamp to 0.01, then record the raw price only
                // when it differs from the floor.
                if ((if (bucket < 0.01) 0.01 else bucket) != t.floorEcpm) {
                    PriceCache.increase(t.adUnitId, price)
                }
            }
            t.onDataReady(toRevenue)
        }
        }
    }

    override fun onRefresh() {
        val t = target as NewsReadActivity
        // Passes true to loadNews on every pull-to-refresh.
        t.loadNews(true)
    }

    // then(result) ran Firebase Remote Config activation internals: taken out

    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            // kind 7 ran Firebase Crashlytics internals (report enqueue): taken out
            else -> {
            // Copies the finished task's outcome into the completion source, so whoever waits on
            // that source sees the same result.
            val t2 = target as TaskCompletionSource<Any?>
            if (task.isSuccessful) {
                t2.setResult(task.result)
            } else if (task.exception != null) {
                t2.setException(task.exception!!)
            } else {
                t2.setException(CancellationException())
            }
            // The continuation's own return value is always null; the outcome travels only through
            // the completion source.
            null
        }
        }
    }
}
