package androidx.camera.core.processing

import kotlinx.coroutines.launch
import analytics.FirebaseConfig
import android.content.Context
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.Window
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import app.prinelor.PrineLor
import app.prinelor.PrineLorDataHolder
import com.google.android.material.navigation.NavigationBarView
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.BaseMainActivity
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.model.schema.BarcodeSchema
import com.obmeren.ms.network.entity.resp.IdentifyContent
import com.obmeren.ms.ui.businesscard.BusinessCardListActivity
import com.obmeren.ms.ui.businesscard.edit.BusinessCardEditActivity
import com.obmeren.ms.ui.history.deleteCurrencyJob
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
import dialogs.ResultCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import scan.result.BaseResultActivity

// Shared callback object; kind selects which callback body runs for owner and argument
class c_2(
    val kind: Int,
    val owner: Any,
    val argument: Any
) : NavigationBarView.OnItemSelectedListener,
    ResultCallback,
    OnItemClickListener,
    ConfirmCallback {

    // attachCompleter (CameraX DefaultSurfaceProcessor / InternalImageProcessor) and then(Task) (Firebase Remote Config
    // fetch / realtime-update HTTP handling) ran library/SDK internals: taken out

    /* taken out: setConfirmCallback, a location error handed to the location service's data holder (geolocator internals)
    override fun setConfirmCallback(errorCode: LocationErrorCode) {
        val prineLor = owner as PrineLor
        val holder = argument as PrineLorDataHolder
        val str = errorCode.toString()
        prineLor.reportLocationError(holder, -2, str)
    }
    */

    override fun onResult(position: Int, text: String?) {
        val fragment = owner as WifiCreateFragment
        val binding = argument as InputFormBinding
        // position indexes typeList directly, so it must be within its bounds.
        fragment.selectedEncryption = fragment.encryptionTypes[position]
        binding.firstEditText.setText(text as CharSequence?)
        val civPassword = binding.secondInput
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
            { activity.DeleteBarcodeCoroutine(barcode, activity).invoke() })
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val activity = owner as BaseMainActivity
        val navController = argument as NavController
        // handleNavItem runs before navigation. The NavigationUI result decides whether the item
        // is shown as selected.
        activity.onMenuItemSelected(item)
        return NavigationUI.onNavDestinationSelected(item, navController)
    }

    /* The weather page's scroll callback of an earlier layout (title bar blended from weatherInfo's colour, a
       lineChart selection, an exposure view); WeatherParticularsActivity now handles its scroll itself. Kept as written,
       out of the build:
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
    */

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val historyAdapter = owner as RvAdapter
        val fragment = argument as HistoryItemFragment
        // Only rows of view type 0 react to clicks. Within them, bean type 0 opens a barcode, 2 a
        // currency and 3 a PDF, and any other type does nothing.
        if (historyAdapter.getItemViewType(position) == 0) {
            if ((historyAdapter.data.get(position) as AdapterBean).totalBean != null) {
                val adapterBean = historyAdapter.data.get(position) as AdapterBean
                val checkedBean = adapterBean.totalBean
                val historyBean = adapterBean.totalBean

                val type = checkedBean!!.type
                if (type != 0) {
                    if (type != 2) {
                        if (type == 3) {
                            if (historyBean != null) {
                                val pdfDoc = historyBean.pdf
                                if (pdfDoc != null) {
                                    val context: Context = fragment.requireContext()
                                    DradeTiaActivity.Launcher.start(context, pdfDoc)
                                }
                            }
                        }
                    } else if (historyBean != null) {
                        val helper = historyBean.currency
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
                                    Dispatchers.IO) {
                                    deleteCurrencyJob(helper, fragment) }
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
                            CreateResultActivity.launch(context, barcode, true)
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
                        ScanResultActivity.open(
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


    // execute ran DataTransport internals (event loading and dropped-event metrics): taken out
}
