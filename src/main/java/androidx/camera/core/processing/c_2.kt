package androidx.camera.core.processing

import kotlinx.coroutines.launch
import analytics.FirebaseConfig
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import androidx.camera.core.ImageProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import app.prinelor.PrineLor
import app.prinelor.PrineLorDataHolder
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.navigation.NavigationBarView
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.BaseMainActivity
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.model.schema.BarcodeSchema
import com.obmeren.ms.network.entity.resp.IdentifyContent
import com.obmeren.ms.ui.businesscard.BusinessCardListActivity
import com.obmeren.ms.ui.businesscard.edit.BusinessCardEditActivity
import com.obmeren.ms.ui.history.DeleteCurrencyJob
import com.obmeren.ms.ui.history.HistoryItemFragment
import com.obmeren.ms.ui.history.HistoryItemFragment.AdapterBean
import com.obmeren.ms.ui.history.HistoryItemFragment.RvAdapter
import com.obmeren.ms.ui.result.CreateResultActivity
import com.obmeren.ms.ui.result.ScanResultActivity
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesResultActivity
import com.obmeren.ms.ui.galrito.GalriToResultActivity
import com.obmeren.ms.ui.scannerpdf.DradeTiaActivity
import com.obmeren.ms.ui.weather.WeatherParticularsActivity
import kotlinx.coroutines.Dispatchers
import app.create2.WifiCreateFragment
import app.binding.InputFormBinding
import dialogs.ConfirmCallback
import dialog.ResultCallback
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import kotlin.jvm.internal.g0_2
import listadapter.QuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import listeners.ConfirmListener
import listeners.LocationErrorCode
import remoteconfig.RemoteFetchException
import remoteconfig.RemoteServerException
import scan.result.BaseResultActivity
import syncguard.SyncGuard
import telemetry.LogEventDropped
import transport.EventTarget
import upload.EventUploader
import util.ResUtils

// Shared callback object; kind selects which callback body runs for owner and argument
class c_2(
    val kind: Int,
    val owner: Any,
    val argument: Any
) : CallbackToFutureAdapter.Resolver<Any?>,
    SyncGuard.CriticalSection<Any?>,
    Continuation<Any?, Any?>,
    NavigationBarView.OnItemSelectedListener,
    ResultCallback,
    OnItemClickListener,
    ConfirmCallback,
    NestedScrollView.OnScrollChangeListener,
    ConfirmListener {

    /**
     * Only kind 0 goes to DefaultSurfaceProcessor and every other kind is treated as an
     * image-processor request, so kind must match the owner and argument types or the casts throw
     * ClassCastException. The two branches also take owner and argument in a different order.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            0 -> DefaultSurfaceProcessor.b(
                owner as DefaultSurfaceProcessor,
                argument as ShaderProvider,
                completer
            )

            else -> InternalImageProcessor.b(
                argument as ImageProcessor.Request,
                owner as InternalImageProcessor,
                completer
            )
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Only kind 4 takes the fetch-status branch, and every other kind is handled as the
        // real-time connection branch.
        return when (kind) {
            4 -> {
                val handler = owner as com.google.firebase.remoteconfig.internal.b_2
                val fetchTime = argument as Date
                if (task.isSuccessful) {
                    val h = handler.h
                    // The status and time are written under the same lock on h.b, so readers
                    // holding that lock never see one without the other.
                    synchronized(h.b) {
                        h.a.edit().putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", fetchTime.time)
                            .apply()
                    }
                } else {
                    // A failed task with a null exception leaves the stored status unchanged.
                    val exception = task.exception
                    if (exception != null) {
                        val isFetchException = exception is RemoteFetchException
                        val h = handler.h
                        if (isFetchException) {
                            synchronized(h.b) { h.a.edit().putInt("last_fetch_status", 2).apply() }
                        } else {
                            synchronized(h.b) { h.a.edit().putInt("last_fetch_status", 1).apply() }
                        }
                    }
                }
                // The original task is returned so later continuations see the fetch result
                // itself.
                task
            }

            else -> {
                val client = owner as com.google.firebase.remoteconfig.internal.d_2
                val connectionTask = argument as Task<*>
                val clock = client.p
                var responseCode: Int? = null
                // This is cleared first so a failed connect never leaves an earlier connection in
                // client.e.
                client.e = null
                try {
                    try {
                        if (!connectionTask.isSuccessful) {
                            // A failed connection task is rethrown as IOException so it takes the
                            // same catch-and-retry path as a network error, with responseCode left
                            // null.
                            throw IOException(connectionTask.exception)
                        }
                        client.h(true)
                        val conn = connectionTask.result as HttpURLConnection
                        client.e = conn
                        responseCode = conn.responseCode
                        // The stream is only set up on 200. Any other code falls through to the
                        // checks in finally.
                        if (responseCode == 200) {
                            synchronized(client) { client.c = 8 }
                            client.q.d(0, com.google.firebase.remoteconfig.internal.c_2.f)
                            client.f = client.j(client.e)
                            client.f.c()
                        }
                    } catch (e: IOException) {
                        if (client.g) {
                            synchronized(client) { client.c = 8 }
                        } else {
                            Log.d(
                                "FirebaseRemoteConfig",
                                "Exception connecting to real-time RC backend. Retrying the connection...",
                                e
                            )
                        }
                    }
                } finally {
                    // Runs on every path, also when an unexpected throwable propagates
                    if (!client.g) {
                        client.a()
                    }
                    client.h(false)
                    // A retry happens only while client.g is false, and only when no response code
                    // was read or d_2.c accepts the code.
                    val retry = !client.g && (responseCode == null || com.google.firebase.remoteconfig.internal.d_2.c(
                        responseCode
                    ))
                    if (retry) {
                        client.k(Date(clock.currentTimeMillis()))
                    }
                    // This is reached only when no retry was scheduled. Any code other than 200 is
                    // turned into a RemoteServerException, and a 403 reads its message from the
                    // error stream.
                    if (!retry && responseCode!! != 200) {
                        var str = String.format(
                            "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            responseCode
                        )
                        if (responseCode == 403) {
                            str = com.google.firebase.remoteconfig.internal.d_2.e(client.e.errorStream)
                        }
                        client.f(RemoteServerException(responseCode, str, 0))
                    } else {
                        client.g()
                    }
                }
                // The continuation always yields a null result, and the outcome is reported
                // through the client calls above.
                Tasks.forResult<Any?>(null)
            }
        }
    }

    override fun setConfirmCallback(errorCode: LocationErrorCode) {
        val prineLor = owner as PrineLor
        val holder = argument as PrineLorDataHolder
        val str = errorCode.toString()
        prineLor.reportLocationError(holder, -2, str)
    }

    override fun onResult(position: Int, text: String?) {
        val fragment = owner as WifiCreateFragment
        val binding = argument as InputFormBinding
        // position indexes typeList directly, so it must be within its bounds.
        fragment.selectedType = fragment.typeList[position]
        binding.tvEncryption.setText(text as CharSequence?)
        val civPassword = binding.civPassword
        // Option 2 needs no password, so the field is cleared and hidden
        civPassword.setVisibility(if (position == 2) {
            civPassword.setText("")
            8
        } else {
            0
        })
    }

    override fun onConfirm() {
        val activity = owner as BaseResultActivity
        val barcode = argument as Barcode
        // The deletion runs on the background dispatcher inside the activity's lifecycle scope, so
        // it is cancelled with that scope.
        activity.lifecycleScope.launch(
            Dispatchers.IO, block =
            BaseResultActivity.DeleteBarcodeCoroutine(barcode, activity, null))
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val activity = owner as BaseMainActivity
        val navController = argument as NavController
        // handleNavItem runs before navigation. The NavigationUI result decides whether the item
        // is shown as selected.
        activity.handleNavItem(item)
        return NavigationUI.onNavDestinationSelected(item, navController)
    }

    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val activity = owner as WeatherParticularsActivity
        val height = argument as g0_2
        val weatherContent = activity.weatherInfo
        if (weatherContent != null) {
            val n = height.n
            val p1 = n - scrollY
            // fraction is clamped at 0, so it is 1 at the top and 0 once scrollY reaches n. For
            // example, n = 400 and scrollY = 100 give 300 / 400 = 0.75.
            val fraction = (if (p1 < 0.0f) 0.0f else p1) / n
            val valueOf: Int = ResUtils.getColor(weatherContent.bgColorId)
            val valueOf2: Int = ResUtils.getColor(R.color.transparent)
            // Blend each ARGB channel from the weather color toward transparent
            val startA = valueOf shr 24 and 0xFF
            val startR = valueOf shr 16 and 0xFF
            val startG = valueOf shr 8 and 0xFF
            val startB = valueOf and 0xFF
            // Each channel is computed as start + fraction * (end - start), truncated toward zero.
            // With alpha 255 fading to 0 at fraction 0.75, this gives 255 + (int)(-191.25) = 64.
            val valueOf3: Int = (startB + (fraction * ((valueOf2 and 0xFF) - startB)).toInt()) or
                ((startA + (((valueOf2 shr 24 and 0xFF) - startA) * fraction).toInt()) shl 24) or
                ((startR + (((valueOf2 shr 16 and 0xFF) - startR) * fraction).toInt()) shl 16) or
                ((startG + (((valueOf2 shr 8 and 0xFF) - startG) * fraction).toInt()) shl 8)

            activity.binding.titleBar.setBackgroundColor(valueOf3)
            val window: Window = activity.window
            // Let the status bar draw in the blended color
            window.clearFlags(67108864)
            window.addFlags(Int.MIN_VALUE)
            window.setStatusBarColor(valueOf3)
        }
        val chart = activity.binding.lineChart
        // Scrolling drops any chart selection. The chart redraws only when a selection was
        // actually cleared.
        if (chart.selectedIndex != -1) {
            chart.selectedIndex = -1
            chart.postInvalidate()
        }
        activity.onContentScrolled()
        // The exposure check runs on every scroll, but only while FirebaseConfig is enabled.
        if (FirebaseConfig.isEnabled()) {
            val binding = activity.binding
            val nsvContent = binding.nsvContent
            binding.exposureView.checkExposure(nsvContent)
        }
    }

    override fun onItemClick(adapter: QuickAdapter<*, *>, view: View, position: Int) {
        val historyAdapter = owner as RvAdapter
        val fragment = argument as HistoryItemFragment
        // Only rows of view type 0 react to clicks. Within them, bean type 0 opens a barcode, 2 a
        // currency and 3 a PDF, and any other type does nothing.
        if (historyAdapter.getItemViewType(position) == 0) {
            if ((historyAdapter.data.get(position) as AdapterBean).bean != null) {
                val adapterBean = historyAdapter.data.get(position) as AdapterBean
                val checkedBean = adapterBean.bean
                val historyBean = adapterBean.bean

                val type = checkedBean!!.type
                if (type != 0) {
                    if (type != 2) {
                        if (type == 3) {
                            if (historyBean != null) {
                                val pdfDoc = historyBean.pdfDoc
                                if (pdfDoc != null) {
                                    val context: Context = fragment.requireContext()
                                    DradeTiaActivity.Launcher.start(context, pdfDoc)
                                }
                            }
                        }
                    } else if (historyBean != null) {
                        val helper = historyBean.currencyHelper
                        if (helper != null) {
                            if (helper.identifyCurrencyNetResp != null && helper.identifyCurrencyNetResp.types != null) {
                                val types: List<IdentifyContent>? =
                                    helper.identifyCurrencyNetResp.types
                                // This is entered only for a non-empty types list. An empty list
                                // falls through to the deletion below.
                                if (!(types != null && types.isEmpty())) {
                                    if (helper.currency != null) {
                                        // launch coin
                                        if (helper.currency.type == 0) {
                                            val context: Context = fragment.requireContext()
                                            GalriToResultActivity.Launcher.start(context, 1, helper)
                                        } else {
                                            val context: Context = fragment.requireContext()
                                            ScanBanknotesResultActivity.Starter.start(context, 1, helper)
                                        }
                                    }
                                    // Returning here skips the deletion even when helper.currency
                                    // is null.
                                    return
                                }
                            }
                            // This is reached when the response or its types are missing or empty,
                            // and the currency record is then deleted on a background coroutine.
                            if (helper.currency != null) {
                                fragment.lifecycleScope.launch(
                                    Dispatchers.IO, block =
                                    DeleteCurrencyJob(helper, fragment, null))
                            }
                        }
                    }
                } else if (historyBean != null) {
                    val barcode = historyBean.barcode
                    if (barcode != null && barcode.isGenerated) {
                        // Generated barcodes from the card-creation entrance reopen the business
                        // card editor. BUSINESSCARD_MY selects the MyCard source, and anything
                        // else selects Home.
                        if (barcode.scanType == "entranceCreateCard") {
                            val source =
                                if (barcode.schema == BarcodeSchema.BUSINESSCARD_MY)
                                    BusinessCardListActivity.Source2.MyCard
                                else
                                    BusinessCardListActivity.Source2.Home
                            val context: Context = fragment.requireContext()
                            BusinessCardEditActivity.Starter.start(context, null, barcode, source)
                        } else {
                            val context: Context = fragment.requireContext()
                            CreateResultActivity.Launcher.start(context, barcode, true)
                        }
                    } else {
                        // Non-empty foods switches the scan type so the result screen opens with
                        // the foods entrance.
                        if (!TextUtils.isEmpty(barcode?.foods) && barcode != null) {
                            barcode.scanType = "entranceFoods"
                        }
                        val context: Context = fragment.requireContext()
                        // This throws NullPointerException when the history bean has no barcode.
                        barcode!!
                        ScanResultActivity.ResultLauncher.open(
                            context,
                            barcode,
                            null,
                            barcode.scanType,
                            true
                        )
                    }
                }
            }
        }
    }

    override fun execute(): Any? {
        return when (kind) {
            2 -> {
                val uploader = owner as EventUploader
                val target = argument as EventTarget
                uploader.eventStore.loadEvents(target)
            }
            else -> {
                val uploader = owner as EventUploader
                // Each entry records its Int value, widened to Long, as dropped events for the
                // String key.
                for (entry in (argument as Map<*, *>).entries) {
                    uploader.metricsStore.recordDroppedEvent(
                        (entry.value as Int).toLong(),
                        LogEventDropped.DropReason.INVALID_PAYLOD,
                        entry.key as String
                    )
                }
                null
            }
        }
    }
}
