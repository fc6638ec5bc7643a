/*
 * Provides the shared base for the scan entrance screen, which lets the user open coin, business
 * card, food, barcode, document, QR code and banknote features and report each use. onCreateView
 * inflates the layout, checks that every required child view exists and builds the binding. Then
 * onViewReady registers the document scanner's result launcher, sets up the views and subscribes
 * to event bus events. Every entrance request goes through onEntranceClicked, which may show an
 * interstitial ad on the first launch before EntranceAction navigates and reports. Subclasses
 * supply setupViews and may hook onPostViewReady.
 */
package com.obmeren.ms.ui.quavaro

import analytics.EventReport
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.obmeren.ms.ad.AdListener2
import base.BaseFragment
import app.binding.HomeContentBinding
import app.location.event.BannerEvent
import app.location.event.FunctionEvent
import app.location.event.WeatherEvent
import app.ui.view.setOnDebounceClickListener
import app.util2.UserControl
import included.ScanTipsBinding as AdContainerBinding
import app.weather.chart.RefreshLocalWeatherCoroutine
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.imageview.ShapeableImageView
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.repository.FunctionUseRepository
import com.obmeren.ms.ui.businesscard.BusinessCardListActivity
import com.obmeren.ms.ui.pay.SubscribeActivity
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesActivity
import com.obmeren.ms.ui.galrito.GalriToActivity
import com.obmeren.ms.ui.scanning.ScanCodeActivity
import com.obmeren.ms.ui.weather.widget.WeatherView
import com.obmeren.ms.ui.widget.CurrencyInfoView
import com.obmeren.ms.ui.widget.FoodInfoView
import com.obmeren.ms.ui.widget.HotNewsView
import com.obmeren.ms.ui.widget.QuavaRoItemView
import evranix.EventBusCore
import evranix.EventBusStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseScanFragment : BaseFragment() {

    /**
     * Null until onCreateView finishes its lookups; every use goes through a safe call, so code
     * that runs earlier does nothing instead of crashing.
     */
    var binding: HomeContentBinding? = null
    /**
     * Assigned in onViewReady; the document entrance launches through it, so running that entrance
     * before onViewReady throws UninitializedPropertyAccessException.
     */
    lateinit var intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>

    /**
     * Refreshes the VIP icon on each BannerEvent, but only while the fragment is at least STARTED.
     */
    override fun observeBannerEvents() {
        EventBusStore.obtainViewModel<EventBusCore>().observeEvent(
            this@BaseScanFragment,
            BannerEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) { _: BannerEvent ->
            updateVipIcon()
        }
    }

    /**
     * Order matters: the launcher is registered first, then the views are set up, then the
     * subscriptions are made, and onPostViewReady runs last so subclasses see everything ready.
     * Each FunctionEvent opens its entrance with isHomePage false and isFirstShow true, so it is
     * reported as "sy_zjgn_ps".
     */
    override fun onViewReady() {
        // 初始化 intentSenderLauncher
        intentSenderLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            // A scan's PDF is saved and opened (kind 0's savePdf).
            androidx.camera.core.internal.c_2(this, 0).onActivityResult(result)
            // 文档扫描未成功完成时提示失败
            if (result.resultCode != Activity.RESULT_OK) {
                // Shown for any result code other than RESULT_OK, including a cancel; the call
                // above it runs first for every result.
                ToastUtils.showShort("文档扫描失败")
            }
        }
        // If binding is still null, view setup and the weather view setup are both skipped.
        binding?.apply {
            setupViews()
            updateVipIcon()
            weatherView.setup(lifecycleScope)
        }
        // 监听事件Flow，自动管理订阅关系
        EventBusStore.obtainViewModel<EventBusCore>().observeEvent(
            this@BaseScanFragment,
            FunctionEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) { event: FunctionEvent ->
            onEntranceClicked(event.function, isHomePage = false, isFirstShow = true)
        }
        //监听天气主动刷新事件
        EventBusStore.obtainViewModel<EventBusCore>().observeEvent(
            this@BaseScanFragment,
            WeatherEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate
        ) { _: WeatherEvent ->
            binding?.apply {
                // This observer is tied to RESUMED, so a WeatherEvent triggers a refresh only
                // while the fragment is in the foreground.
                weatherView?.apply {
                    // Runs the same IO-dispatcher refresh as onResume, with the weather view as
                    // the coroutine block's input.
                    lifecycleScope.launch(Dispatchers.IO, block = RefreshLocalWeatherCoroutine(this))
                }
            }
        }
        onPostViewReady()
    }

    /**
     * Subclasses must implement this; it runs inside binding?.apply, so it is only called when the
     * binding exists.
     */
    abstract override fun setupViews()
    /**
     * Empty by default; it is called as the last step of onViewReady.
     */
    open fun onPostViewReady() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the view and the container attaches
        // it.
        val view = inflater.inflate(R.layout.fragment_scan_entrance, container, false)
        // 逐个查找必需的子 View，缺失时抛出异常
        var id = R.id.iv_vip_symbol
        // Any failed lookup returns from this labelled block and falls through to the throw at the
        // end; only full success returns a view.
        run missingId@{
            val ivVipSymbol = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@missingId
            // The layout root is cast directly, so a root of any other type throws
            // ClassCastException.
            val nestedScrollView = view as NestedScrollView
            id = R.id.ll_menu_first
            // These three menus are only checked for presence and are not kept in the binding.
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingId
            id = R.id.ll_menu_second
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingId
            id = R.id.llNotifyGuide
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingId
            id = R.id.top_entrance_view
            val topEntranceView =
                ViewBindings.findChildViewById<QuavaRoTopItemView>(view, id) ?: return@missingId
            id = R.id.tv_top_item_name
            val tvTopItemName = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.view_ad
            val viewAd = ViewBindings.findChildViewById<View>(view, id) ?: return@missingId
            // A separate tracker for IDs inside the ad container, so its error message names the
            // missing child of viewAd.
            var adId = R.id.cl_ad
            // The inner block yields null on the first missing child, and the elvis then throws,
            // so the ad container's children are required just like the outer views.
            val viewAdBinding = run adMissing@{
                // These children are only checked for presence; only placeholderAd and rl_ad go
                // into the ad binding.
                ViewBindings.findChildViewById<ConstraintLayout>(viewAd, adId) ?: return@adMissing null
                adId = R.id.iv_1
                ViewBindings.findChildViewById<AppCompatImageView>(viewAd, adId) ?: return@adMissing null
                adId = R.id.iv_2
                ViewBindings.findChildViewById<AppCompatImageView>(viewAd, adId) ?: return@adMissing null
                adId = R.id.iv_3
                ViewBindings.findChildViewById<AppCompatImageView>(viewAd, adId) ?: return@adMissing null
                adId = R.id.iv_4
                ViewBindings.findChildViewById<AppCompatImageView>(viewAd, adId) ?: return@adMissing null
                adId = R.id.iv_icon
                ViewBindings.findChildViewById<ShapeableImageView>(viewAd, adId) ?: return@adMissing null
                adId = R.id.placeholderAd
                val placeholderAd =
                    ViewBindings.findChildViewById<ConstraintLayout>(viewAd, adId) ?: return@adMissing null
                adId = R.id.rl_ad
                val rlAd = ViewBindings.findChildViewById<RelativeLayout>(viewAd, adId) ?: return@adMissing null
                // Built on viewAd cast to ConstraintLayout, so an ad root of another type throws
                // ClassCastException.
                AdContainerBinding(viewAd as ConstraintLayout, placeholderAd, rlAd)
            } ?: throw NullPointerException(
                "Missing required view with ID: " + viewAd.resources.getResourceName(adId)
            )
            id = R.id.view_currency_info
            val viewCurrencyInfo = ViewBindings.findChildViewById<CurrencyInfoView>(view, id) ?: return@missingId
            id = R.id.view_fifth
            val viewFifth = ViewBindings.findChildViewById<QuavaRoItemView>(view, id) ?: return@missingId
            id = R.id.view_first
            val viewFirst = ViewBindings.findChildViewById<QuavaRoItemView>(view, id) ?: return@missingId
            id = R.id.view_food_info
            val viewFoodInfo = ViewBindings.findChildViewById<FoodInfoView>(view, id) ?: return@missingId
            id = R.id.view_fourth
            val viewFourth = ViewBindings.findChildViewById<QuavaRoItemView>(view, id) ?: return@missingId
            id = R.id.view_hot_news
            val viewHotNews = ViewBindings.findChildViewById<HotNewsView>(view, id) ?: return@missingId
            id = R.id.view_second
            val viewSecond = ViewBindings.findChildViewById<QuavaRoItemView>(view, id) ?: return@missingId
            id = R.id.view_sixth
            val viewSixth = ViewBindings.findChildViewById<QuavaRoItemView>(view, id) ?: return@missingId
            id = R.id.view_third
            val viewThird = ViewBindings.findChildViewById<QuavaRoItemView>(view, id) ?: return@missingId
            id = R.id.vs_notify_guide_container
            val vsNotifyGuideContainer = ViewBindings.findChildViewById<ViewStub>(view, id) ?: return@missingId
            id = R.id.vs_notify_guide_container1
            val vsNotifyGuideContainer1 = ViewBindings.findChildViewById<ViewStub>(view, id) ?: return@missingId
            id = R.id.weather_view
            val weatherView = ViewBindings.findChildViewById<WeatherView>(view, id) ?: return@missingId
            // Assigned only after every lookup has succeeded; if a view is missing, the throw
            // leaves binding unchanged.
            binding = HomeContentBinding(
                nestedScrollView,
                ivVipSymbol,
                nestedScrollView,
                topEntranceView,
                tvTopItemName,
                viewAdBinding,
                viewCurrencyInfo,
                viewFifth,
                viewFirst,
                viewFoodInfo,
                viewFourth,
                viewHotNews,
                viewSecond,
                viewSixth,
                viewThird,
                vsNotifyGuideContainer,
                vsNotifyGuideContainer1,
                weatherView
            )
            // This returns from onCreateView itself, not just from the labelled block, so the
            // throw below is skipped.
            return nestedScrollView
        }
        // Reached only through return@missingId, with id set to the last ID that was tried.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    /**
     * Refreshes the weather on every resume, on the IO dispatcher, through the fragment's
     * lifecycleScope.
     */
    override fun onResume() {
        super.onResume()
        binding?.weatherView?.apply {
            lifecycleScope.launch(Dispatchers.IO, block = RefreshLocalWeatherCoroutine(this))
        }
    }

    /**
     * Called from onViewReady and on each BannerEvent; it sets the visibility again and installs a
     * fresh click listener each time.
     */
    fun updateVipIcon() {
        binding?.ivVipSymbol?.apply {
            // The icon is hidden only for lifetime VIP users; every other user sees it and can tap
            // it to open SubscribeActivity.
            visibility = if (UserControl.isLifetimeVip()) View.GONE else View.VISIBLE
            setOnDebounceClickListener {
                SubscribeActivity.Starter.start(requireContext(), "Home")
            }
        }
    }

    /**
     * A value type for one entrance slot, holding its type string and whether it is an ad, with
     * isAd false by default.
     */
    data class QuavaRoBean(
        val type: String,
        val isAd: Boolean = false
    )

    /**
     * 执行入口功能；首次启动时先展示插屏广告，广告结束后再执行
     */
    fun onEntranceClicked(
        type: String,
        isHomePage: Boolean,
        isFirstShow: Boolean
    ) {
        /**
         * The action is built once, so it runs the same way whether it runs now or after the ad.
         */
        val action = EntranceAction(type, isFirstShow, isHomePage, this)
        /**
         * The interstitial is tried only when launchCount is exactly 1; any other value, including
         * 0, runs the action right away.
         */
        if (CacheControl.launchCount == 1) {
            // The entrance runs from AdCloseCallback, so it waits until the ad reports that it has
            // finished or closed.
            AdControl.checkAndShowInter(
                requireActivity() as AppCompatActivity,
                "Is_008_008",
                AdCloseCallback(action)
            )
        } else {
            action.invoke()
        }
    }

    /** Opens an entrance from a click on the scan tab (the top entrance passes isHomePage = true). */
    fun openEntrance(type: String, isHomePage: Boolean, isFirstShow: Boolean) {
        // A direct pass-through with the same argument order.
        onEntranceClicked(type, isHomePage, isFirstShow)
    }

    /** Same as [openEntrance]; the entrance rows call it under this name. */
    fun startEntrance(type: String, uploadPic: Boolean, uploadFeedback: Boolean) {
        // Arguments map by position: uploadPic becomes isHomePage and uploadFeedback becomes
        // isFirstShow.
        onEntranceClicked(type, uploadPic, uploadFeedback)
    }

    /** The document scanner's launcher, registered in onViewReady. */
    val scannerLauncher: ActivityResultLauncher<IntentSenderRequest>
        get() = intentSenderLauncher

    /**
     * Both callbacks run the entrance action, so it proceeds after either onFinish() or onClose().
     */
    private class AdCloseCallback(val action: (() -> Unit)) : AdListener2() {
        /**
         * Either callback runs the same action, so the entrance opens however the ad ends.
         */
        override fun onFinish() {
            action.invoke()
        }

        override fun onClose() {
            action.invoke()
        }
    }

    /**
     * Companion fields are process-wide and shared by every instance of every subclass.
     */
    companion object {
        /**
         * Set to true when the document entrance starts and reset to false when the scan intent
         * cannot be obtained; nothing shown here resets it after a successful scan.
         */
        var isDocumentFlowStarted = false  // 标志位

        /** Text of the last scan; the main screen clears it when it closes. */
        var lastScanText = ""
    }

    /**
     * A function object that holds the fragment, so it can still navigate after the fragment has
     * waited for an ad.
     */
    private class EntranceAction(
        val type: String,
        private val isFirstShow: Boolean,
        val isHomePage: Boolean,
        val fragment: BaseScanFragment
    ) : () -> Unit {

        override fun invoke() {
            // Each known type navigates and then yields a (category, name) pair for reporting; any
            // other type navigates nowhere and reports with a null pair.
            val event = when (type) {
                "entranceCoin" -> {
                    // The coin entrance goes through a helper that applies a usage limit instead
                    // of starting an activity directly.
                    GalriToActivity.CurrencyLimitHelper.openWithLimit(
                        fragment.requireActivity() as AppCompatActivity
                    )
                    Pair("Function", "CoinScan")
                }

                "entranceCreateCard" -> {
                    BusinessCardListActivity.Navigator.start(
                        fragment.requireContext(),
                        BusinessCardListActivity.Source2.Home
                    )
                    Pair("Function", "CreateBusinessCard")
                }

                "entranceFoods" -> {
                    // The food, barcode and QR code entrances all open the same activity, which
                    // gets the type string to tell them apart.
                    ScanCodeActivity.ScanCodeLauncher.start(
                        fragment.requireContext(),
                        type
                    )
                    Pair("Function", "FoodScan")
                }

                "entranceBarcode" -> {
                    ScanCodeActivity.ScanCodeLauncher.start(
                        fragment.requireContext(),
                        type
                    )
                    Pair("Function", "BCScan")
                }

                "entranceDocument" -> {
                    // Set before the asynchronous intent request, so the flag is already true
                    // while that request is pending.
                    BaseScanFragment.isDocumentFlowStarted = true
                    val options =
                        GmsDocumentScannerOptions.Builder()
                            .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_BASE) // 基本模式
                            .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_PDF) // 结果格式为PDF
                            .setGalleryImportAllowed(true) // 允许从相册导入图片
                            .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_FULL) // 完整模式
                            .build()
                    // Getting the intent is asynchronous; on success it launches through the
                    // fragment's launcher, and the result comes back to the callback registered in
                    // onViewReady.
                    val scanner = GmsDocumentScanning.getClient(options)
                    scanner.getStartScanIntent(fragment.requireActivity())
                        .addOnSuccessListener { intentSender ->
                            fragment.intentSenderLauncher.launch(
                                IntentSenderRequest.Builder(intentSender).build()
                            )
                        }
                        .addOnFailureListener {
                            // Resets the flag so a failed start does not leave the document flow
                            // marked as running.
                            BaseScanFragment.isDocumentFlowStarted = false
                        }

                    // Only the document entrance reports a core function and records its use, and
                    // both happen right away, before the scanner's intent has been obtained.
                    EventReport.reportCoreFun("WordScan")
                    FunctionUseRepository.recordFunctionUse("entranceDocument")
                    Pair("Function", "WordScan")
                }

                "entranceQrCode" -> {
                    ScanCodeActivity.ScanCodeLauncher.start(
                        fragment.requireContext(),
                        type
                    )
                    Pair("Function", "QRScan")
                }

                "entranceBanknotes" -> {
                    // Banknote scanning starts only if the gate allows it; the pair below is
                    // returned either way.
                    ScanBanknotesActivity.ScanEntryGate.startScanIfAllowed(
                        fragment.requireActivity() as AppCompatActivity
                    )
                    Pair("Function", "Banknotes")
                }

                else -> null
            }
            try {
                // isFirstShow takes priority: when it is true, the event is always "sy_zjgn_ps"
                // whatever isHomePage is. Otherwise isHomePage chooses between the two click
                // events.
                if (!isFirstShow) {
                    if (isHomePage) {
                        EventReport.reportEvent("sy_sfygn_dj", event)
                    } else {
                        EventReport.reportEvent("sy_zjgn_dj", event)
                    }
                } else {
                    // For example, a FunctionEvent passes isFirstShow true, so a document entrance
                    // from it reports "sy_zjgn_ps" with ("Function", "WordScan").
                    EventReport.reportEvent("sy_zjgn_ps", event)
                }
            } catch (e: Exception) {
            }
        }
    }
}
