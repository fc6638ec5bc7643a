package com.obmeren.ms.ui.scanbanknotes

import adevent.BannerEvent2
import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdType
import com.obmeren.ms.ad.AdListener2
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.banknotes.AdBannerClickHandler
import banknotes.AdLoadFailedCallback
import app.banknotes.AdPromoClickHandler
import banknotes.AdShowCallback
import app.banknotes.BlurBitmapTarget
import app.banknotes.EmptyClickHandler
import app.banknotes.PageScrollListener
import banknotes.ResultAdDeleteHandler
import app.banknotes.ResultBackClickHandler
import app.banknotes.ResultCloseClickHandler
import app.banknotes.ShareClickHandler
import app.banknotes.VipClickHandler
import scan.result.BaseScanResultActivity
import clock.TimeUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.currency.Currency
import com.obmeren.ms.model.currency.CurrencyHelper
import com.obmeren.ms.network.entity.req.AddScanCountReq
import com.obmeren.ms.network.entity.req.ScannerBoxReq
import com.obmeren.ms.network.entity.resp.IdentifyContent
import com.obmeren.ms.notify.RetentionPush
import com.obmeren.ms.repository.FunctionUseRepository
import com.obmeren.ms.ui.currencyinfo.CurrencyInfoRepository
import com.tencent.mmkv.MMKV
import app.galrito.ScanCurrencyRepository
import app.binding.GalriToResultBinding
import app.quavaro.EntranceConfig
import app.location.event.ScanCompleteEvent
import app.location.event.VipChangeEvent
import app.ui.view.setOnDebounceClickListener
import files.FileHelper
import evranix.EventBusCore
import evranix.EventBusStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.listeners.ScrollDispatcher
import poly.ad.model.Platform
import analytics.EventReport
import res.ResUtils
import app.util2.BitmapUtils
import app.util2.UserControl

class ScanBanknotesResultActivity : BaseScanResultActivity() {
    lateinit var binding: GalriToResultBinding
    var currencyHelper: CurrencyHelper? = null
    var fromPage: Int = 0
    var adapter: BanknoteResultAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    val filePaths = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GalriToResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ScanApp.getInstance().getThemeMode()
        logEventWithPair(
            "sm_smjgy_zs",
            Pair("Function", "Banknotes")
        )
        binding.tvRequestingContent.text =
            ResUtils.getString(R.string.scan_loading_banknotes_remind)
        binding.lottieScanRequesting.setAnimation("json_scan_loading_banknotes.json")
        fromPage = intent.getIntExtra("from_page", DEFAULT_VALUE)
        // Any other from_page reads image paths. sendRequest reads indices 0 and 1, so it expects
        // at least two paths.
        if (fromPage == 1) {
            currencyHelper = intent.getSerializableExtra("currency_result") as? CurrencyHelper
        } else {
            val list = intent.getStringArrayListExtra("filePathList")
            if (list != null && list.size > 0) {
                filePaths.addAll(list)
            }
        }

        binding.rlWatchAd.setOnDebounceClickListener(AdPromoClickHandler(this))
        ScanApp.getInstance().getVipConfig()
        binding.rlOpenVip.apply {
            visibility = View.VISIBLE
            setOnDebounceClickListener(VipClickHandler(this@ScanBanknotesResultActivity))
        }
        binding.ivBack.setOnDebounceClickListener(ResultBackClickHandler(this))
        binding.ivClose.setOnDebounceClickListener(ResultCloseClickHandler(this))
        binding.ivShare.apply {
            setOnDebounceClickListener(ShareClickHandler(this@ScanBanknotesResultActivity))
            visibility = View.GONE
        }
        binding.ivDelete.apply {
            visibility = View.GONE
        }

        binding.llScanRequesting.setOnDebounceClickListener(EmptyClickHandler)
        binding.tvScan.setOnDebounceClickListener(AdBannerClickHandler(this))
        binding.ivDelete.setOnDebounceClickListener(ResultAdDeleteHandler(this))

        adapter = BanknoteResultAdapter()
        adapter!!.listener = BanknoteResultActionListener(this)
        binding.rvResult.adapter = adapter
        layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvResult.layoutManager = layoutManager
        // Snapping one card per page makes findFirstVisibleItemPosition match the card on screen.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.rvResult)
        binding.rvResult.addOnScrollListener(PageScrollListener(this))
        adapter?.notifyDataSetChanged()
        binding.ivInvalidImg.setImageResource(R.drawable.iv_scan_no_banknotes)
        ScanApp.getInstance().getThemeMode()
        val c1 = ResUtils.getColor(R.color.t1)
        binding.ivBack.setColorFilter(c1)
        binding.ivShare.setColorFilter(c1)
        binding.ivDelete.setColorFilter(c1)
        (EventBusStore.getCore() as EventBusCore)
            .postEvent(BannerEvent2(), BannerEvent2::class.java.name)

        // from_page 1 with a stored helper shows the saved result. Any other case is a new scan,
        // which non-VIP users reach through the reward ad when one can be shown.
        if (fromPage == 1 && currencyHelper != null) {
            loadResult(false)
        } else {
            // 先检查激励广告条件（VIP用户跳过）
            if (!UserControl.isVip()) {
                // 有激励广告且可展示
                if (AdControl.canShowAd(
                        AdType.REWARD,
                        "Rw_003"
                    )
                ) {
                    // Both overlays are hidden so that only the reward ad container is showing.
                    binding.clRequestInvalid.visibility = View.GONE       // 隐藏无法识别布局
                    binding.llScanRequesting.visibility = View.GONE       // 隐藏识别中布局
                    showRewardAd()                                          // 播放激励广告
                } else {
                    // 无激励广告，立刻执行
                    sendRequest()
                }
            } else {
                // VIP用户直接发请求
                sendRequest()
            }
        }
        binding.root.post {
            binding.clRequestInvalid.visibility = binding.clRequestInvalid.visibility
        }
        (EventBusStore.getCore() as EventBusCore).observeEvent(
            this,
            ScanCompleteEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) { _: ScanCompleteEvent ->
            if (currencyHelper != null) {
                loadResult(true)
            } else {
                sendRequest()
            }
        }
    }

    override fun observeEvents() {
        (EventBusStore.getCore() as EventBusCore).observeEvent(
            this,
            VipChangeEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) { _: VipChangeEvent ->
            if (UserControl.isVip()) {
                // After a change to VIP, the ads are dropped by reloading the result or retrying
                // the scan.
                if (currencyHelper != null) {
                    loadResult(false)
                } else {
                    sendRequest()
                }
            }
        }
    }

    /** Draws the currently visible result card into a bitmap. */
    fun getCurrentItemBitmap(): Bitmap? {
        // Returns null before the layout manager exists or when the first visible position has no
        // bound holder.
        adapter ?: return null
        val manager = layoutManager ?: return null
        val position = manager.findFirstVisibleItemPosition()
        val viewHolder = binding.rvResult.findViewHolderForAdapterPosition(position)
        val itemView = viewHolder?.itemView ?: return null
        val bgColor: Int? = ResUtils.getColor(R.color.c1_1_start)
        val bitmap = Bitmap.createBitmap(itemView.width, itemView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The background fill goes under the card so that its transparent areas come out colored
        // in the bitmap.
        if (bgColor != null) {
            canvas.drawColor(bgColor)
        }
        itemView.draw(canvas)
        return bitmap
    }

    fun loadResult(fromResult: Boolean) {
        // The native ad is shown only to non-VIP users.
        binding.viewAd.root.visibility = if (UserControl.isVip()) View.GONE else View.VISIBLE
        if (binding.viewAd.root.visibility == View.VISIBLE) {
            ScanApp.getInstance().getThemeMode()
            AdControl.showNativeAd(
                binding.viewAd.rlAd,
                AdPlacement.Native2, "Nt_006",
                AdLoadFailedCallback(this),
                AdShowCallback(this)
            )
        }
        currencyHelper?.let { currencyHelper ->
            val obverseThumbnail =
                currencyHelper.identifyCurrencyNetResp!!.types!![0].obverseThumbnail
            Glide.with(this).asBitmap().load(obverseThumbnail)
                .into(BlurBitmapTarget(this, binding))
            adapter?.let { adapter ->
                val data: MutableList<IdentifyContent> =
                    this.currencyHelper!!.identifyCurrencyNetResp!!.types!!.toMutableList()
                if (data.size > 1) {
                    // Negating the score sorts in descending order, so the closest match comes
                    // first. For example, scores 0.3, 0.9 and 0.5 become 0.9, 0.5, 0.3.
                    data.sortBy {
                        0 - it.similarityDistance
                    }
                }
                adapter.items.clear()
                adapter.items.addAll(data)
                // Since the list is sorted in descending order, this loop ends at index 0 on a
                // non-empty list; the strict > keeps the first of equal scores. With no items, or
                // all scores at or below -1.0, selectedPosition stays -1.
                var maxIndex = -1
                var maxScore = -1.0
                adapter.items.forEachIndexed { i, npcurr ->
                    if (npcurr.similarityDistance > maxScore) {
                        maxScore = npcurr.similarityDistance
                        maxIndex = i
                    }
                }
                adapter.selectedPosition = maxIndex
            }
            adapter?.notifyDataSetChanged()
            binding.viewIndicator.setDotCount(
                this.currencyHelper!!
                    .identifyCurrencyNetResp!!.types!!.size
            )
        }
        binding.llScanRequesting.visibility = View.GONE
        binding.clRequestInvalid.visibility = View.GONE
        // The reward flag is stored per currency id, for example "key_banknotes_result_reward42".
        // With no helper, every result shares the key for -1.
        val id = currencyHelper?.currency?.id ?: -1L
        var showReward = false
        // Callers passing true (a fresh scan or a ScanCompleteEvent) never get the reward ad here;
        // only false checks the stored flag.
        if (!fromResult) {
            val rewarded = try {
                MMKV.defaultMMKV().decodeBool("key_banknotes_result_reward$id", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (!rewarded) {
                if (AdControl.canShowAd(
                        AdType.REWARD,
                        "Rw_003"
                    )
                ) {
                    // The VIP check here keeps a VIP from getting the reward ad even when
                    // loadResult(false) runs after a VipChangeEvent.
                    if (!UserControl.isVip()) {
                        showReward = true
                    }
                }
            }
        }
        if (showReward) {
            showRewardAd()
            // Returning here skips writing the reward flag below, so this id can be offered the
            // reward again on a later loadResult(false).
            return
        } else {
            val tip = ResUtils.getString(R.string.App_Push_News_Recommend_Title)
            binding.viewCurrencyRecommend.let {
                it.title(tip)
                ScanApp.getInstance().getThemeMode()
                it.binding.contentLayout.setBackgroundResource(R.drawable.bg_radius10_c7_3)
                ScanApp.getInstance().getThemeMode()
                it.loadCurrencyList(
                    this,
                    "ScanResult",
                    2,
                    CurrencyInfoRepository.recommendPageNo,
                    false
                )
            }
            binding.viewScroll.setOnScrollChangeListener(
                ScrollDispatcher(
                    binding,
                    2
                )
            )
            binding.clAdContainer.visibility = View.GONE
            binding.viewScroll.visibility = View.VISIBLE
            binding.ivShare.visibility = View.VISIBLE
            binding.ivDelete.visibility = View.VISIBLE
            // The result guide flag is cleared only when the coupon check is red and the response
            // holds two or more types.
            if (CacheControl.isCouponsCheckRed()) {
                currencyHelper?.let {
                    if (it.identifyCurrencyNetResp?.types?.isEmpty() != true &&
                        currencyHelper!!.identifyCurrencyNetResp!!.types!!.size >= 2
                    ) {
                        try {
                            MMKV.defaultMMKV().encode("key_scan_result_guide", false)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            try {
                // The flag is written only after the result is shown, so each currency id offers
                // the reward ad at most once per stored flag.
                MMKV.defaultMMKV().encode("key_banknotes_result_reward$id", true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun sendRequest() {
        binding.apply {
            llScanRequesting.visibility = View.VISIBLE
            clRequestInvalid.visibility = View.GONE
            scanAnimation.playAnimation()
        }
        // This runs on IO. Every view change below switches to Main through withContext.
        lifecycleScope.launch(Dispatchers.IO) {
            // A large file is replaced by its compressed copy. The original is deleted only when
            // compression returned a path, so a failed compression keeps the original in use.
            if (BitmapUtils.isLargeImage(filePaths[0])) {
                val outputPath = BitmapUtils.compressImageFile(filePaths[0])
                if (!outputPath.isNullOrEmpty()) {
                    FileHelper.delete(filePaths[0])
                    filePaths[0] = outputPath
                }
            }
            if (BitmapUtils.isLargeImage(filePaths[1])) {
                val outputPath = BitmapUtils.compressImageFile(filePaths[1])
                if (!outputPath.isNullOrEmpty()) {
                    FileHelper.delete(filePaths[1])
                    filePaths[1] = outputPath
                }
            }

            val startTime = TimeUtils.now()
            // The paper scan is counted before the request, so failed requests are counted as
            // well.
            UserControl.countPaperScan()
            val response = ScanCurrencyRepository.identifyCurrencyNet(
                filePaths[0],
                filePaths[1],
                "banknote"
            )
            // The reported duration covers only the identify call, not the compression above.
            val duration = TimeUtils.now() - startTime
            EventReport.reportScanningTime(duration, EventReport.ScanType.Banknotes)
            val r = response.data
            // A result counts as success only when invalid is 0 and at least one type came back.
            // Everything else falls through to the error report below.
            if (r?.invalid == 0 && r.resp?.types?.isNotEmpty() == true) {
                // save returns the stored row id. Any exception maps to -1, which is handled as an
                // unreadable result.
                val unique: Long = try {
                    val respJson = Gson().toJson(response.data!!.resp)
                    val s = Currency(
                        respJson = respJson,
                        time = System.currentTimeMillis(),
                        imageStatus = 1,
                        imagePath = filePaths[0],
                        imagePath2 = filePaths[1],
                        isFavorite = false,
                    )
                    DataDatabase.instance().barcodeDao().save(s)
                } catch (e: Exception) {
                    -1L
                }
                if (unique < 0L) {
                    withContext(Dispatchers.Main) {
                        showInvalidResult()
                    }
                    return@launch
                }
                val currencies =
                    ScanCurrencyRepository.loadCurrencies(unique)
                withContext(Dispatchers.Main) {
                    val helper = currencies[0]
                    currencyHelper = helper
                    // Only the highest-scoring type is posted as the usage record. A null helper
                    // or null types skips the post.
                    val wst = helper?.identifyCurrencyNetResp?.types?.maxBy {
                        it.similarityDistance
                    }
                    wst?.let {
                        FunctionUseRepository.postScan(
                            ScannerBoxReq(
                                EntranceConfig.getFunctionId("entranceBanknotes"),
                                "",
                                "",
                                it.title,
                                "issuer:${it.issuer},time:${it.minYear}~${it.maxYear},score:${it.similarityDistance}",
                                1
                            )
                        )
                    }
                    loadResult(true)
                }
                return@launch
            }
            EventReport.reportEvent(
                "sm_sb_code",
                "Function" to "Banknotes",
                "Code" to (response.error?.message ?: "")
            )
            withContext(Dispatchers.Main) {
                // invalid == 1 shows the invalid layout with its text visible and the status bar
                // recolored. Every other failure goes through showInvalidResult, which hides
                // tvInvalid.
                if (response.data?.invalid == 1) {
                    ScanApp.getInstance().getThemeMode()
                    val color = ResUtils.getColor(R.color.c1_1_start)
                    window.apply {
                        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        statusBarColor = color
                    }
                    binding.clRequestInvalid.visibility = View.VISIBLE
                    binding.tvInvalid.visibility = View.VISIBLE
                    binding.llScanRequesting.visibility = View.GONE
                    binding.lottieScanRequesting.cancelAnimation()
                    loadBottomAd()

                    logEvent("sm_smjgy_sb_zs")
                } else {
                    showInvalidResult()
                }
            }
        }

        // For VIP users the scan count is posted in parallel with the identify request, without
        // waiting for its outcome.
        if (UserControl.isVip()) lifecycleScope.launch(Dispatchers.IO) {
            ApiClient.safeCall {
                addScanCount(AddScanCountReq(2))
            }
        }
    }

    private fun showInvalidResult() {
        binding.clRequestInvalid.visibility = View.VISIBLE
        loadBottomAd()
        binding.tvInvalid.visibility = View.GONE
        binding.llScanRequesting.visibility = View.GONE
        binding.lottieScanRequesting.cancelAnimation()

        logEvent("sm_smjgy_sb_zs")
    }

    fun showRewardAd() {
        logEventWithPair(
            "sm_smjgy_xykgg_zs",
            Pair("Function", "Banknotes")
        )

        // The result scroll and native ad are hidden while the reward container shows; onResume
        // checks this container.
        binding.clAdContainer.visibility = View.VISIBLE
        binding.viewAd.root.visibility = View.GONE
        AdControl.loadAd(AdType.REWARD)
        binding.viewScroll.visibility = View.GONE
    }

    fun loadBottomAd() {
        // The bottom ad is hidden by the load-failure lambda and by e(), shown by c(), and its
        // placeholder is removed in g().
        AdControl.showNativeAd(
            binding.viewAdBottom.rlAd,
            AdPlacement.Native1,
            "BankNote_Identification_Failed",
            {
                binding.viewAdBottom.root.visibility = View.GONE
            },
            object : AdListener2 {
                override fun c() {
                    binding.viewAdBottom.root.visibility = View.VISIBLE
                }

                override fun e() {
                    binding.viewAdBottom.root.visibility = View.GONE
                }

                override fun g(
                    platform: Platform,
                    adId: String,
                    price: Double,
                    isBidding: Boolean
                ) {
                    super.g(platform, adId, price, isBidding)
                    binding.viewAdBottom.placeholderAd.visibility = View.GONE
                }
            }
        )
    }

    fun showExitAd() {
        // Both callbacks finish the activity, so leaving this screen depends on the interstitial
        // flow calling one of them.
        AdControl.checkAndShowInter(this, "Is_004_004", object : AdListener2 {
            override fun a() {
                finish()
            }

            override fun onClose() {
                finish()
            }
        })
    }

    override fun isDarkMode(): Boolean {
        ScanApp.getInstance().getThemeMode()
        return super.isDarkMode()
    }

    /**
     * super is not called; the back press finishes only through showExitAd.
     */
    override fun onBackPressed() {
        logEventWithPair(
            "sm_smjgy_wlfhj_dj",
            Pair("Function", "Banknotes")
        )
        showExitAd()
    }

    object Starter {
        /**
         * These extras are the ones read in onCreate. Only from = 1 shows the saved result without
         * scanning.
         */
        fun start(context: Context, from: Int, currencyHelper: CurrencyHelper) {
            val intent = Intent(context, ScanBanknotesResultActivity::class.java)
            intent.putExtra("currency_result", currencyHelper)
            intent.putExtra("from_page", from)
            context.startActivity(intent)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    override fun onResume() {
        super.onResume()
        // isShown also needs the window attached and every parent visible, so the retention push
        // waits only while the reward container is really on screen.
        if (binding.clAdContainer.isShown) {
            RetentionPush.waitNotify(
                RetentionPush.Type.Complete,
                "entranceBanknotes"
            )
        }
    }
}
