/*
 * Shows one saved-history list (scans, created codes or favorites) as a day-grouped RecyclerView
 * with native ad rows, and opens the matching detail screen when a row is tapped. loadData reads
 * barcodes, currencies and PDFs on the IO dispatcher, wraps each in a HistoryTotalBean, sorts them
 * newest first and flattens them into AdapterBean rows: a header whenever the day bucket changes,
 * the item itself, and at times an ad row. It then switches to the main thread, hands the rows to
 * RvAdapter, toggles the empty state and, when empty, loads a native ad into it. The view binding
 * is built by hand in onCreateView and stays null until then, so every later use goes through
 * binding?.let. Lists are rebuilt on each resume and whenever a ReloadEvent or BannerEvent
 * arrives.
 */
package com.obmeren.ms.ui.history

import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdType
import com.obmeren.ms.ad.AdListener2
import app.include.AdViewBinding2
import analytics.EventReport
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BaseFragment
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.model.currency.Currency
import com.obmeren.ms.model.currency.CurrencyDao
import com.obmeren.ms.model.currency.CurrencyHelper
import com.obmeren.ms.model.idcard.IdCard
import com.obmeren.ms.model.pdf.PdfDoc
import com.obmeren.ms.model.plant.PlantHelper
import com.obmeren.ms.model.schema.getCreateItemType
import com.obmeren.ms.network.entity.resp.IdentifyCurrencyNetResp
import com.obmeren.ms.network.entity.resp.Product
import com.obmeren.ms.network.entity.resp.TemplateItem
import com.obmeren.ms.ui.widget.VerticalDashedLineView
import app.binding.TimelineBinding
import app.quavaro.EntranceConfig
import app.location.event.NavigationEvent
import app.location.event.ReloadEvent
import evranix.EventBusStore
import evranix.EventBusViewModel
import app.ads.GsonHolder
import helpers.VersionCheckUtils
import com.obmeren.ms.ui.businesscard.BusinessCardListActivity
import com.obmeren.ms.ui.businesscard.edit.BusinessCardEditActivity
import com.obmeren.ms.ui.galrito.GalriToResultActivity
import com.obmeren.ms.ui.result.CreateResultActivity
import com.obmeren.ms.ui.result.ScanResultActivity
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesResultActivity
import com.obmeren.ms.ui.scannerpdf.DradeTiaActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import app.location.event.BannerEvent
import poly.ad.model.Platform
import util.DrawableUtils
import app.util2.DateUtils
import app.util2.Logger
import app.util2.SchemaParser
import app.ui.view.setOnDebounceClickListener
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class HistoryItemFragment : BaseFragment() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Built on first access, which happens in initViews, so requireContext() is only reached while
     * the fragment is attached. The footer is a blank 70dp view, so the list ends with that much
     * empty space below its last row.
     */
    val adapter by lazy {
        RvAdapter().apply {
            val footView = View(requireContext()).apply {
                layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        com.blankj.utilcode.util.SizeUtils.dp2px(70.0f)
                    )
            }
            addFooterView(footView)
            // position indexes straight into data because the footer comes after all data rows. Ad
            // rows carry the bean of the item they follow, so they pass the null check below the
            // same way that item does.
            setOnItemClickListener { _, _, position ->
                val bean = data[position]
                // Food scans are checked before the type switch: they are type 0 barcodes, and
                // without this check they would reach the generic barcode branch.
                if (bean.totalBean?.barcode?.scanType == "entranceFoods") {
                    ScanResultActivity.open(requireContext(), bean.totalBean!!.barcode!!, null, "entranceFoods", isHistory = true)
                    return@setOnItemClickListener
                }
                if (bean.totalBean?.barcode?.scanType == "entranceCreateCard") {
                    // A saved card opens in the editor again (its text is the template).
                    BusinessCardEditActivity.start(
                        requireContext(), null, bean.totalBean!!.barcode!!, BusinessCardListActivity.Source2.MyCard
                    )
                    return@setOnItemClickListener
                }
                // Header rows have no bean, so tapping one does nothing.
                val totalBean = bean.totalBean ?: return@setOnItemClickListener
                // The type code matches the HistoryTotalBean field that is filled: 0 barcode, 1
                // plant, 2 currency, 3 PDF, 4 ID document. Each branch uses !! on its own field,
                // so a bean whose field does not match its type throws here.
                when (totalBean.type) {

                    0 -> {
                        // A created code opens its create result, a scanned one its scan result.
                        val barcode = totalBean.barcode!!
                        if (barcode.isGenerated) {
                            CreateResultActivity.launch(requireContext(), barcode, true)
                        } else {
                            ScanResultActivity.open(requireContext(), barcode, null, barcode.scanType, isHistory = true)
                        }
                    }

                    1 -> {
                        // The stored plant is passed by id under "plantId"; the intent is
                        // nullable, so the extra is skipped when there is none.
                        RouteIdentifyPlantPage(IMAGE_SOURCE_DATABASE).apply {
                            intent?.putExtra("plantId", totalBean.plant!!.plant.id)
                        }.jump(requireContext())
                    }

                    2 -> {
                        // from_page 1 shows the saved result without scanning; type 0 is a coin.
                        val currency = totalBean.currency!!
                        if (currency.currency.type == 0) {
                            GalriToResultActivity.Launcher.start(requireContext(), 1, currency)
                        } else {
                            ScanBanknotesResultActivity.Starter.start(requireContext(), 1, currency)
                        }
                    }

                    3 -> {
                        DradeTiaActivity.start(requireContext(), totalBean.pdf!!)
                    }

                    4 -> {
                        // Type 0 opens the ID card detail page and any other type opens the
                        // passport page; both receive the whole IdCard as "idCardInfo".
                        if (totalBean.idCard!!.type == 0) {
                            RouteIdCardDetailPage().apply {
                                intent?.putExtra("idCardInfo", totalBean.idCard)
                            }.jump(requireContext())
                        } else {
                            RouteIdPassportDetailPage().apply {
                                intent?.putExtra("idCardInfo", totalBean.idCard)
                            }.jump(requireContext())
                        }
                    }

                    else -> {}
                }

            }
        }
    }

    /**
     * Chooses which list is shown: 0 scans, 1 created codes, and any other value, including null
     * when no arguments were passed, the favorites. Every when over listType below falls back to
     * the favorites case.
     */
    var listType: Int? = null


    /**
     * Set only by onCreateView; all later users read it through a null check.
     */
    var binding: TimelineBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the bundle exists but lacks "param1", so such a fragment shows
            // the scan list rather than favorites.
            listType = it.getInt("param1")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_history_item, container, false)
        // The layout root must be a FrameLayout or this cast throws.
        val root = view as FrameLayout
        // missingId always holds the id about to be looked up, so if any lookup fails, the
        // exception after the nest names exactly that view. If recycler_view is absent, for
        // example, missingId is already R.id.recycler_view when the nest is left.
        var missingId = R.id.ll_empty
        val llEmpty = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_empty)
        if (llEmpty != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            if (recyclerView != null) {
                missingId = R.id.rl_content_container
                val rlContentContainer =
                    ViewBindings.findChildViewById<FrameLayout>(view, R.id.rl_content_container)
                if (rlContentContainer != null) {
                    missingId = R.id.tv_scan
                    val tvScan = ViewBindings.findChildViewById<TextView>(view, R.id.tv_scan)
                    if (tvScan != null) {
                        missingId = R.id.view_ad
                        val viewAd = ViewBindings.findChildViewById<View>(view, R.id.view_ad)
                        if (viewAd != null) {
                            // view_ad is an included layout, so it gets its own nested binding
                            // instead of a plain view reference.
                            val adBinding = AdViewBinding2.bind(viewAd)
                            missingId = R.id.view_dashedline
                            val viewDashedline =
                                ViewBindings.findChildViewById<VerticalDashedLineView>(view, R.id.view_dashedline)
                            if (viewDashedline != null) {
                                // The root FrameLayout fills both the binding's root slot and its
                                // first view slot.
                                binding = TimelineBinding(
                                    root,
                                    root,
                                    llEmpty,
                                    recyclerView,
                                    rlContentContainer,
                                    tvScan,
                                    adBinding,
                                    viewDashedline
                                )
                                // Success returns from inside the innermost check; any failed
                                // lookup falls through to the throw.
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reports the first missing view by resource name rather than by its numeric id.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        binding?.let { viewBinding ->
            viewBinding.recyclerView.adapter = adapter
            viewBinding.tvScan.setOnDebounceClickListener {
                // Each list type reports its own click event name.
                val event =
                    when {
                        listType == 0 -> {
                            "ls_smjl_msj_ljsm_dj"
                        }

                        listType == 1 -> {
                            "ls_cjjl_msj_ljcj_dj"
                        }

                        else -> {
                            "ls_scjl_msj_ljsc_dj"
                        }
                    }
                EventReport.reportEvent(event)

                // The host is finished only when it is a HistoryActivity; in any other host it
                // stays open.
                if (activity is HistoryActivity) {
                    activity?.finish()
                }
                (EventBusStore.obtainViewModel() as EventBusViewModel).postEvent(
                    NavigationEvent(
                        if (listType == 1) R.id.navigation_create else R.id.navigation_scanning
                    ),
                    NavigationEvent::class.java.name
                )
            }
        }

    }

    /**
     * Both events simply rebuild the list. ReloadEvent is taken while the fragment is at least
     * RESUMED and BannerEvent while it is at least STARTED, both on Main.immediate.
     */
    override fun observeEvents() {
        (EventBusStore.obtainViewModel() as EventBusViewModel).observeEvent(
            this,
            ReloadEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate
        ) { _: ReloadEvent ->
            loadData()
        }
        (EventBusStore.obtainViewModel() as EventBusViewModel).observeEvent(
            this,
            BannerEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) { _: BannerEvent ->
            loadData()
        }
    }

    /**
     * One RecyclerView row. itemType 0 is a history item, 1 a native ad, 2 a day header. category
     * holds the header text, and item and ad rows carry it too. position is used only by ad rows
     * and is their 1-based ad counter.
     */
    data class AdapterBean(
        val totalBean: HistoryTotalBean? = null,
        val category: String? = null,
        override val itemType: Int,
        val position: Int = 0
    ) : MultiItemEntity

    override fun loadData() {
        // Runs on the fragment's lifecycleScope, so the job is cancelled when the fragment is
        // destroyed; database reads stay off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {

            Logger.debug("=loadData=", "ScannerLog")
            val resultList = ArrayList<HistoryTotalBean>()
            // Barcodes come from a different DAO query for each list: scanned, created or
            // favorited.
            val barcodeData: List<Barcode> = when (listType) {
                0 -> {
                    DataDatabase.getInstance().getBarcodeDao().getScanList()

                }

                1 -> {
                    DataDatabase.getInstance().getBarcodeDao().getCreateList()

                }

                else -> {
                    DataDatabase.getInstance().getBarcodeDao().getFavoritesList()

                }
            }
            if (barcodeData.isNotEmpty()) {
                // Each barcode becomes a type 0 bean dated by its own date.
                barcodeData.forEach {
                    resultList.add(
                        HistoryTotalBean(
                            type = 0, barcode = it, date = it.date
                        )
                    )
                }
            }

            // Saved currency scans appear in the scan list and the favorites list, never among
            // created codes.
            val currencyData: List<CurrencyHelper> = when (listType) {
                0 -> savedCurrencies { it.getList() }


                1 -> {
                    arrayListOf()
                }

                else -> savedCurrencies { it.getFavoritesList() }
            }

            if (currencyData.isNotEmpty()) {
                currencyData.forEach {
                    resultList.add(
                        HistoryTotalBean(type = 2, currency = it, date = it.currency.date)
                    )
                }
            }


            // PDFs follow the same pattern: all of them for scans, none for created codes,
            // favorited ones for favorites.
            val pdfData: List<PdfDoc> = when (listType) {
                0 -> {
                    DataDatabase.getInstance().getPdfDao().getList()
                }


                1 -> {
                    arrayListOf()
                }

                else -> {
                    DataDatabase.getInstance().getPdfDao().getFavoritesList()
                }
            }

            if (pdfData.isNotEmpty()) {
                pdfData.forEach {
                    resultList.add(
                        HistoryTotalBean(type = 3, pdf = it, date = it.date)
                    )
                }
            }


            // Newest first, through HistoryDateComparator; there is nothing to sort with fewer
            // than two entries.
            if (resultList.size > 1) {
                resultList.sortWith(HistoryDateComparator())
            }

            val adapterListResult = ArrayList<AdapterBean>()
            // -1 matches no string resource, so the first item always opens a header.
            var timeNameNow = -1
            // Counts the ad rows added so far, giving each ad row a distinct 1-based position.
            var index = 0
            resultList.forEachIndexed { itemIndex, _ ->

                val resultModel = resultList[itemIndex]
                // Every item falls into one of three buckets: today, the calendar day 24 hours
                // before now, or earlier.
                val isToday = VersionCheckUtils.isToday(resultModel.date)
                val isYesterday = DateUtils.isSameDay(
                    System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1),
                    resultModel.date
                )
                val timeNameRes = when {
                    isToday -> {
                        R.string.App_Create77
                    }

                    isYesterday -> {
                        R.string.App_Create78
                    }

                    else -> {
                        R.string.App_Create79
                    }
                }
                // Because the list is newest first, items in one bucket usually come together, so
                // a header is added once for each run of equal buckets. For today, today,
                // yesterday, older the rows are header, item, item, header, item, header, item,
                // with ad rows placed as below.
                if (timeNameNow != timeNameRes) {
                    timeNameNow = timeNameRes
                    adapterListResult.add(
                        AdapterBean(
                            category = getString(timeNameRes), itemType = 2
                        )
                    )
                }

                // Item rows also carry their bucket's header text.
                adapterListResult.add(
                    AdapterBean(
                        totalBean = resultModel,
                        category = getString(timeNameNow),
                        itemType = 0,
                    )
                )


                // The same prefixes are worked out again in RvAdapter.convert, which adds the
                // row's position to form the full ad id.
                val nativeAdId = when (listType) {
                    0 -> {
                        "Nt_011_"
                    }

                    1 -> {
                        "Nt_012_"
                    }

                    else -> {
                        "Nt_013_"
                    }
                }
                // A native ad slot after the first item and after every third item
                if (itemIndex == 0 || itemIndex % 3 == 0) {
                    // Whether an ad row is added depends on AdControl for this prefix; when it
                    // refuses, the counter is not advanced.
                    if (AdControl.canShowAd(
                            AdType.NATIVE, nativeAdId
                        )
                    ) {
                        // The ad row comes right after its item. With ads allowed throughout,
                        // items 0, 3 and 6 are each followed by an ad row whose position is 1, 2
                        // and 3, and the ids become "Nt_011_1", "Nt_011_2" and "Nt_011_3" in the
                        // scan list.
                        index++
                        adapterListResult.add(
                            AdapterBean(
                                totalBean = resultModel,
                                category = getString(timeNameNow),
                                itemType = 1,
                                position = index
                            )
                        )
                    }
                }

            }


            // The row list is empty exactly when no saved entries were found, so this reports
            // either the empty-list event or the shown-list event for the current list type.
            val eventName = if (adapterListResult.isEmpty()) when (listType) {
                0 -> {
                    "ls_smjl_msj_zs"
                }

                1 -> {
                    "ls_cjjl_msj_zs"
                }

                else -> {
                    "ls_scjl_msj_zs"
                }
            }
            else when (listType) {
                0 -> {
                    "ls_smjl_zs"
                }

                1 -> {
                    "ls_cjjl_zs"
                }

                else -> {
                    "ls_scjl_zs"
                }
            }
            EventReport.reportEvent(eventName)
            // Adapter and view changes must run on the main thread.
            withContext(Dispatchers.Main) {
                // Replaces all rows, so a reload never keeps rows from an earlier load.
                adapter.setList(adapterListResult)
                val isEmpty = adapterListResult.isEmpty()
                // The view may have been destroyed while the query ran; then the views are left
                // alone.
                binding?.let { viewBinding ->
                    viewBinding.rlContentContainer.isVisible = !isEmpty
                    viewBinding.llEmpty.isVisible = isEmpty
                    if (!isEmpty) {
                        ScanApp.getInstance().checkState()
                    }
                    viewBinding.viewDashedline.isVisible = !isEmpty
                    // Only the created-codes list relabels the empty-state button.
                    if (listType == 1) {
                        viewBinding.tvScan.setText(R.string.App_Push6)
                    }
                    // Must run after llEmpty's visibility is set, because updateEmptyAd checks
                    // that visibility.
                    updateEmptyAd(viewBinding)
                }
            }
        }
    }

    /**
     * The saved currency rows that [rows] reads, as helpers. A row whose content Gson cannot parse
     * is logged and skipped, so the other currency rows are still listed.
     */
    private fun savedCurrencies(rows: (CurrencyDao) -> List<Currency>): List<CurrencyHelper> =
        try {
            // A new Gson parses each row's content. A failure in the DAO query itself is caught by
            // the outer try, which returns an empty list.
            rows(DataDatabase.getInstance().getCurrencyDao()).mapNotNull { details ->
                try {
                    CurrencyHelper(
                        details,
                        Gson().fromJson(
                            details.content, IdentifyCurrencyNetResp::class.java
                        )
                    )
                } catch (e: Exception) {
                    Logger.debug("currency row skipped: ${e.message}", "ScannerLog")
                    null
                }
            }
        } catch (e: Exception) {
            Logger.debug("currency list failed: ${e.message}", "ScannerLog")
            arrayListOf()
        }

    /**
     * Does nothing unless the empty state is showing. The ad is loaded into the empty-state ad
     * container using an id chosen by list type. The container is shown when loading starts and
     * hidden through the third-argument callback. The placeholder is hidden once an ad has loaded.
     */
    fun updateEmptyAd(binding: TimelineBinding) {
        if (binding.llEmpty.isVisible) {
            val adId = when (listType) {
                0 -> {
                    "Nt_015"
                }

                1 -> {
                    "Nt_016"
                }

                else -> {
                    "Nt_017"
                }
            }
            AdControl.showNativeAd(
                binding.viewAd.rlAd,
                AdPlacement.Native1,
                adId,
                {
                    binding.viewAd.root.isVisible = false
                },
                object : AdListener2() {
                    override fun onAdStart() {
                        binding.viewAd.root.isVisible = true
                    }

                    override fun onAdClicked() {
                    }

                    override fun onAdLoaded(
                        platform: Platform,
                        adId: String,
                        price: Double,
                        isPurchaseAd: Boolean
                    ) {
                        // The base listener's onAdLoaded still runs before the placeholder is
                        // hidden.
                        super.onAdLoaded(
                            platform,
                            adId,
                            price,
                            isPurchaseAd
                        )
                        binding.viewAd.placeholderAd.isVisible = false
                    }
                })
        }
    }

    /**
     * When this page becomes visible to the user, the empty-state ad is requested again. This
     * callback can arrive before onCreateView, when binding is still null.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger.debug("=setUserVisibleHint=", "ScannerLog")
        if (isVisibleToUser) {
            binding?.let { updateEmptyAd(it) }
        }
    }

    /**
     * Every resume rebuilds the list from the database, so changes made on detail screens show up
     * on return; the isAdded check skips the load while detached.
     */
    override fun onResume() {
        super.onResume()
        if (!isAdded) return
        loadData()
    }

    /**
     * An inner class, so convert can read the fragment's listType to rebuild ad ids.
     */
    inner class RvAdapter : BaseMultiItemQuickAdapter<AdapterBean, BaseViewHolder>() {
        /**
         * A 24-hour timestamp with slashes and English locale; used only from convert.
         */
        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH)

        /**
         * Links each AdapterBean itemType to its layout: 0 item, 2 day header, 1 native ad.
         */
        init {
            addChildClickViewIds(R.id.root_code)
            addItemType(0, R.layout.item_barcode_history)
            addItemType(2, R.layout.item_barcode_history_category)
            addItemType(1, R.layout.item_barcode_history_ad)
        }

        override fun convert(holder: BaseViewHolder, item: AdapterBean) {
            // Reused for each piece of text the row shows, ending with its date.
            var dateText: String? = null
            val resData: HistoryTotalBean
            when (holder.itemViewType) {
                0 -> {
                    // Item rows without a bean are left unbound.
                    resData = item.totalBean ?: return

                    when (resData.type) {
                        0 -> {
                            if (resData.barcode?.scanType == "entranceFoods") {
                                // Food scans store their product as JSON in foods; its product
                                // name becomes the row title.
                                val product = GsonHolder.getGson().fromJson<Product>(
                                    resData.barcode?.foods,
                                    object : TypeToken<Product>() {}.type
                                )
                                holder.setText(
                                    R.id.text_view_format,
                                    product.productName
                                )
                                holder.getView<ImageView>(R.id.iv_icon)
                                    .setImageResource(R.drawable.svg_home_food)
                                holder.setText(
                                    R.id.text_view_text, R.string.scan_entrance_foods_scan
                                )
                            } else if (resData.barcode?.scanType == "entranceCreateCard") {
                                // Saved cards store their template as JSON in text. The title is
                                // the template name, or "name-input" when its title field has
                                // input text; for example name "Work" with input "Sales" becomes
                                // "Work-Sales".
                                val templateItem = GsonHolder.getGson().fromJson<TemplateItem>(
                                    resData.barcode?.text,
                                    object : TypeToken<TemplateItem>() {}.type
                                )
                                holder.setText(
                                    R.id.text_view_format,
                                    if (TextUtils.isEmpty(templateItem.title_info.inputText)) {
                                        templateItem.name.toString()
                                    } else {
                                        "${templateItem.name}-${templateItem.title_info.inputText}"
                                    }
                                )
                                // The icon stays unchanged when the config has no entry for this
                                // key.
                                EntranceConfig.iconResIds["entranceCreateCard"]?.let {
                                    holder.getView<ImageView>(R.id.iv_icon).setImageResource(
                                        it
                                    )
                                }
                                holder.setText(
                                    R.id.text_view_text,
                                    EntranceConfig.getTitles()["entranceCreateCard"]
                                )
                            } else {
                                // Other barcodes show their schema text with each line's label
                                // coloured.
                                resData.barcode?.let { bean ->
                                    val text =
                                        SchemaParser.parseSchema(bean.format, bean.text)
                                            .toFormattedText()
                                    val sb = SpannableString(text)
                                    // lastIndex is the offset of the current line within the whole
                                    // text, and the +1 below skips the newline. For "Name:
                                    // Bo\nTel: 12", line one colours 0 to 4 ("Name"), lastIndex
                                    // becomes 9, and line two colours 9 to 12 ("Tel").
                                    var lastIndex = 0
                                    text?.split("\n")?.forEach {
                                        // A new span is made for each line because setting one
                                        // span object again moves it instead of adding a second
                                        // copy.
                                        val fcs = ForegroundColorSpan(
                                            ContextCompat.getColor(
                                                com.blankj.utilcode.util.Utils.getApp(), R.color.t2
                                            )
                                        )
                                        val indexColon = it.indexOf(": ")
                                        // Lines without ": " get no colour.
                                        if (indexColon >= 0) {
                                            sb.setSpan(
                                                fcs,
                                                lastIndex,
                                                indexColon + lastIndex,
                                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                            )
                                        }
                                        lastIndex += it.length + 1
                                    }
                                    holder.setText(R.id.text_view_format, sb)

                                    // The icon and subtitle come from the schema's create item
                                    // type; a stored name replaces that type's title. If schema or
                                    // type is missing, both are left as they were.
                                    bean.schema?.let {
                                        val schemaItemType =
                                            it.getCreateItemType()
                                        if (schemaItemType != null) {
                                            AppCompatResources.getDrawable(
                                                holder.itemView.context, schemaItemType.iconRes
                                            )
                                                .run {
                                                    holder.getView<ImageView>(R.id.iv_icon).setImageDrawable(
                                                        this
                                                    )
                                                }
                                            holder.setText(
                                                R.id.text_view_text,
                                                bean.name ?: holder.itemView.resources.getText(
                                                    schemaItemType.titleRes
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        1 -> {
                            AppCompatResources.getDrawable(
                                holder.itemView.context, R.drawable.svg_history_item_plant
                            ).run {
                                holder.getView<ImageView>(R.id.iv_icon).setImageDrawable(this)
                            }
                            holder.setText(
                                R.id.text_view_text, DrawableUtils.getString(
                                    R.string.scan_entrance_card_plantscan
                                )
                            )
                            // A plant row's title is its best match name.
                            dateText = resData.plant?.identifyPlantNetResp?.bestMatch
                            holder.setText(R.id.text_view_format, dateText)
                        }

                        2 -> {
                            dateText = ""
                            val isCoin = resData.currency?.currency?.type == 0
                            AppCompatResources.getDrawable(
                                holder.itemView.context, if (isCoin) {
                                    R.drawable.svg_history_item_coin
                                } else {
                                    R.drawable.svg_history_item_banknotes
                                }
                            ).run {
                                holder.getView<ImageView>(R.id.iv_icon).setImageDrawable(this)
                            }
                            holder.setText(
                                R.id.text_view_text, DrawableUtils.getString(
                                    if (isCoin) {
                                        R.string.scan_entrance_card_coinscan
                                    } else {
                                        R.string.scan_entrance_card_banknotesscan
                                    }
                                )
                            )
                            // Starts at -1.0, so the first type with a non-negative distance is
                            // taken. The title of the type with the largest similarityDistance
                            // wins and ties keep the earlier one: distances 0.2, 0.7, 0.7 pick the
                            // second title. With no types, the title stays empty.
                            var maxSimilarityDistance = -1.0
                            if (resData.currency != null) {
                                resData.currency.identifyCurrencyNetResp.types!!.forEach {
                                    if (it.similarityDistance > maxSimilarityDistance) {
                                        maxSimilarityDistance = it.similarityDistance
                                        dateText = it.title
                                    }
                                }
                            }
                            holder.setText(R.id.text_view_format, dateText)
                        }

                        3 -> {
                            AppCompatResources.getDrawable(
                                holder.itemView.context, R.drawable.svg_history_item_list
                            ).run {
                                holder.getView<ImageView>(R.id.iv_icon).setImageDrawable(this)
                            }

                            holder.setText(
                                R.id.text_view_text, DrawableUtils.getString(
                                    R.string.scan_entrance_card_documentscan
                                )
                            )

                            // The title is the file name after the last "/": "/a/b/doc.pdf" gives
                            // "doc.pdf". A path without "/" gives lastIndexOf -1, so the whole
                            // path is shown.
                            val tempDateText = resData.pdf?.path ?: ""
                            val suffix =
                                if (tempDateText.isNotEmpty()) tempDateText.substring(
                                    tempDateText.lastIndexOf("/") + 1
                                ) else ""
                            dateText = suffix
                            holder.setText(R.id.text_view_format, dateText)
                        }

                        4 -> {
                            val isIdCard = resData.idCard?.type == 0
                            val title =
                                if (isIdCard) R.string.scan_entrance_card_idcard else R.string.scan_entrance_card_passport
                            val tempDateText = DrawableUtils.getString(title)
                            AppCompatResources.getDrawable(
                                holder.itemView.context, if (isIdCard) {
                                    R.drawable.svg_history_item_idcard
                                } else {
                                    R.drawable.svg_history_item_passport
                                }
                            ).run {
                                holder.getView<ImageView>(R.id.iv_icon).setImageDrawable(this)
                            }

                            holder.setText(R.id.text_view_text, tempDateText)

                            // The same file-name rule applies to the A4 image path; with no path
                            // the title is empty.
                            val suffix = if (resData.idCard?.a4Path.isNullOrEmpty()) {
                                ""
                            } else {
                                resData.idCard?.a4Path?.substring(
                                    (resData.idCard?.a4Path?.lastIndexOf("/") ?: -1) + 1
                                ) ?: ""
                            }
                            dateText = suffix
                            holder.setText(R.id.text_view_format, dateText)
                        }

                        else -> {

                        }
                    }

                    // Every item row ends with the stored time in dateFormat.
                    dateText = dateFormat.format(resData.date)
                    holder.setText(R.id.text_view_date, dateText)
                }

                2 -> {
                    // A header row shows only the bucket text stored when the rows were built.
                    dateText = item.category
                    holder.setText(R.id.tv_category, dateText)
                }

                1 -> {
                    // Must give the same prefix that loadData checked, so that prefix plus
                    // position matches the ad row's slot.
                    val nativeAdId = when (listType) {
                        0 -> {
                            "Nt_011_"
                        }

                        1 -> {
                            "Nt_012_"
                        }

                        else -> {
                            "Nt_013_"
                        }
                    }

                    // Every ad row asks for its own ad id, made by appending its 1-based position
                    // to the list's prefix.
                    AdControl.showNativeAdForced(
                        holder.getView<ViewGroup>(R.id.rl_ad),
                        AdPlacement.Native1,
                        nativeAdId + item.position,
                        {},
                        PlaceholderAdListener(holder)
                    )
                }
            }
        }
    }


    /**
     * type says which one of the nullable fields is filled: 0 barcode, 1 plant, 2 currency, 3 PDF,
     * 4 ID document. date is in epoch milliseconds and is used for sorting, day buckets and the
     * displayed timestamp.
     */
    data class HistoryTotalBean(
        val type: Int,
        val barcode: Barcode? = null,
        val plant: PlantHelper? = null,
        val currency: CurrencyHelper? = null,
        val pdf: PdfDoc? = null,
        val idCard: IdCard? = null,
        val date: Long,
    )

    class HistoryDateComparator : Comparator<HistoryTotalBean> {
        override fun compare(o1: HistoryTotalBean, o2: HistoryTotalBean): Int {
            // The arguments are swapped, so later dates sort first. Equal dates compare as 0, and
            // since sortWith is stable they keep their insertion order: barcodes, then currencies,
            // then PDFs.
            return compareValues(o2.date, o1.date)
        }
    }

}
