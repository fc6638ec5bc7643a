package com.obmeren.ms.ui.galrito

import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdType
import adlistener.AdListenerBase
import analytics.EventReport
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.api.ApiClient
import scan.result.BaseScanResultActivity
import clock.TimeHelper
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
import com.obmeren.ms.network.entity.resp.IdentifyCurrencyResp
import com.obmeren.ms.notify.RetentionPush
import com.obmeren.ms.repository.FunctionUseRepository
import com.obmeren.ms.ui.currencyinfo.CurrencyInfoRepository
import com.tencent.mmkv.MMKV
import app.binding.GalriToResultBinding
import app.location.event.RewardEarnedEvent
import app.location.event.VipStatusEvent
import files.FileHelper
import app.ixlatix.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import coupons.ScrollChangeHandler
import app.location.event.BannerEvent
import place.OperationPlace
import poly.ad.model.Platform
import evranix.a_2
import evranix.d_2
import res.ResUtils
import app.galrito.ResultAdListener
import com.obmeren.ms.ad.AdListener2
import app.galrito.BlurredImageTarget
import app.galrito.DeleteDialogClick
import app.galrito.EmptyViewClick
import app.galrito.HideAdAction
import scanresult.OriginImageClick
import app.galrito.PageIndicatorScrollListener
import app.galrito.ReturnButtonClickListener
import app.galrito.ReturnClickListener
import app.galrito.ScanCurrencyRepository
import app.galrito.ShareResultClick
import app.galrito.ShowAdClick
import app.galrito.ShowRewardAdClickListener
import app.galrito.SubscribeClickListener
import app.util2.BitmapUtils
import app.util2.UserControl
import app.ui.view.setOnDebounceClickListener
import java.io.Serializable

class GalriToResultActivity : BaseScanResultActivity() {

    companion object {
        const val DEFAULT_POSITION = 0

        // Renders the currently visible result card into a bitmap
        fun captureFirstItem(activity: GalriToResultActivity): Bitmap? {
            // Returns null until the adapter and layout manager exist and the first visible card
            // has a bound view holder.
            val adapter = activity.adapter ?: return null
            val manager = activity.layoutManager ?: return null
            val firstVisible = manager.findFirstVisibleItemPosition()
            val binding = activity.binding
            val holder = binding.rvResult.findViewHolderForAdapterPosition(firstVisible)
            val itemView = holder?.itemView ?: return null
            // A new ARGB_8888 bitmap starts fully transparent, so the themed colour is painted
            // first to give the shared image a solid background behind the card.
            val color: Int? = ResUtils.colorOf(R.color.c1_1_start)
            val bitmap =
                Bitmap.createBitmap(itemView.width, itemView.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            if (color != null) {
                canvas.drawColor(color)
            }
            itemView.draw(canvas)
            return bitmap
        }

        fun showInvalid(activity: GalriToResultActivity) {
            val binding = activity.binding
            activity.loadBottomAd()
            binding.clRequestInvalid.visibility = View.VISIBLE
            binding.tvInvalid.visibility = View.GONE
            binding.llScanRequesting.visibility = View.GONE
            binding.lottieScanRequesting.a()
            activity.trackEvent("sm_smjgy_sb_zs")
        }

        class BestMatchCoroutine(
            private val activity: GalriToResultActivity,
            private val list: List<CurrencyHelper>
        ) {
            fun run() {
                // The caller passes the rows loaded for the id just saved, so the list must hold
                // at least one entry.
                val helper = list[0]
                activity.currencyHelper = helper
                val types = helper.identifyCurrencyNetResp?.types
                if (types != null) {
                    // Only the highest-scoring match is reported, e.g.
                    // "issuer:X,time:1900~1950,score:0.87".
                    val content = types.maxBy { it.similarityDistance }

                    if (content != null) {
                        val placeId = OperationPlace.id("entranceCoin")
                        val s =
                            "issuer:" + content.issuer + ",time:" + content.minYear + "~" + content.maxYear + ",score:" + content.similarityDistance
                        FunctionUseRepository.postScan(
                            ScannerBoxReq(
                                placeId,
                                "",
                                "",
                                content.title,
                                s,
                                1
                            )
                        )
                    }
                }
                // true skips the rewarded-ad gate, because this path runs after a scan the user
                // was already allowed to start.
                activity.showResult(true)
            }
        }

        class ShowInvalidCoroutine(
            private val activity: GalriToResultActivity
        ) {
            fun run() {
                showInvalid(activity)
            }
        }

        class AddScanCountRequestCoroutine {
            suspend fun run() {
                ApiClient.safeCall { addScanCount(AddScanCountReq(1)) }
            }
        }

        class ShowRequestStatusCoroutine(
            private val result: ApiResult<IdentifyCurrencyResp>,
            private val activity: GalriToResultActivity
        ) {
            fun run() {
                // An invalid flag of 1 shows the "invalid" explanation text; any other failure
                // goes through showInvalid, which hides that text.
                val invalid = result.data?.invalid == 1
                if (invalid) {
                    val b = activity.binding
                    ScanApp.instance().isDarkTheme()
                    val color = ResUtils.colorOf(R.color.c1_1_start)
                    val window = activity.window
                    window.clearFlags(67108864)
                    window.addFlags(Integer.MIN_VALUE)
                    window.statusBarColor = color
                    b.clRequestInvalid.visibility = View.VISIBLE
                    b.tvInvalid.visibility = View.VISIBLE
                    b.llScanRequesting.visibility = View.GONE
                    b.lottieScanRequesting.a()
                    activity.loadBottomAd()
                    activity.trackEvent("sm_smjgy_sb_zs")
                } else {
                    showInvalid(activity)
                }
            }
        }
    }

    lateinit var binding: GalriToResultBinding
    var currencyHelper: CurrencyHelper? = null
    var fromPage: Int = 0
    var adapter: GalriToResultAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    val filePathList = ArrayList<String>()

    override fun onBackPressed() {
        logEvent("sm_smjgy_wlfhj_dj")
        showExitAd()
    }

    fun showResult(skipRewardCheck: Boolean) {
        val binding = this.binding
        val adBinding = binding.viewAd
        // The native ad slot above the result is shown to non-VIP users only.
        adBinding.root.visibility = if (!UserControl.isVip()) View.VISIBLE else View.GONE
        if (adBinding.root.visibility == View.VISIBLE) {
            ScanApp.instance().isDarkTheme()
            val placement = AdPlacement.Native2
            val rlAd: RelativeLayout = this.binding.viewAd.rlAd
            AdControl.showNativeAd(
                rlAd,
                placement,
                "Nt_007",
                HideAdAction(this),
                ResultAdListener(this)
            )
        }

        val helper = currencyHelper
        if (helper != null) {
            // Precondition: a stored helper always carries a non-null types list; the first entry
            // supplies the blurred background image.
            val types = helper.identifyCurrencyNetResp.types!!
            val obverseThumbnail = types[0].obverseThumbnail
            try {
                Glide.with(this)
                    .asBitmap()
                    .load(obverseThumbnail)
                    .into(BlurredImageTarget(this, binding))
            } catch (e: Exception) {
            }

            adapter?.let { ad ->
                val helper1 = currencyHelper!!
                val data = helper1.identifyCurrencyNetResp.types!!
                val list = ArrayList<IdentifyContent>()
                list.addAll(data)
                // Sorted by similarityDistance, highest first, so the adapter shows the best match
                // as its first page.
                if (list.size > 1) {
                    list.sortWith { a, b ->
                        b.similarityDistance.compareTo(a.similarityDistance)
                    }
                }
                val items = ad.items
                items.clear()
                items.addAll(list)
                // Highlight the entry with the highest similarity
                var maxDistance = -1.0
                var maxIndex = -1
                for (i in 0 until items.size) {
                    val content = items[i]
                    if (content.similarityDistance > maxDistance) {
                        maxDistance = content.similarityDistance
                        maxIndex = i
                    }
                }
                ad.selectedPosition = maxIndex
            }

            adapter?.notifyDataSetChanged()
            val helper1 = currencyHelper!!
            val size = helper1.identifyCurrencyNetResp.types!!.size
            // One indicator dot per match, kept in step with the adapter items filled above.
            binding.viewIndicator.setDotCount(size)
        }

        binding.llScanRequesting.visibility = View.GONE
        binding.clRequestInvalid.visibility = View.GONE
        var currencyId = -1L

        // Unless already granted for this currency, gate the result behind a rewarded ad
        if (!skipRewardCheck) {
            val rewardKeyId = currencyHelper?.currency?.id ?: -1L
            val key = "key_coin_result_reward$rewardKeyId"
            val shown = try {
                MMKV.defaultMMKV().decodeBool(key, false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (!shown) {
                // The gate applies only when a rewarded ad can be shown and the user is not VIP;
                // otherwise the result is shown straight away.
                if (AdControl.canShowAd(AdType.REWARD, "Rw_002")) {
                    if (!UserControl.isVip()) {
                        showRewardAdView()
                        return
                    }
                }
            }
        }

        val title = ResUtils.string(R.string.App_Push_News_Recommend_Title)
        val view1 = binding.viewCurrencyRecommend
        view1.binding.tvTitle.text = title
        ScanApp.instance().isDarkTheme()
        view1.binding.layoutBg.setBackgroundResource(R.drawable.bg_radius10_c7_3)
        val pageNo = CurrencyInfoRepository.pushPageNo
        ScanApp.instance().isDarkTheme()
        binding.viewCurrencyRecommend.loadCurrencyList(
            this,
            "ScanResult",
            1,
            pageNo,
            false
        )
        binding.viewScroll.setOnScrollChangeListener(ScrollChangeHandler(binding, 1))
        val b3 = this.binding
        b3.clAdContainer.visibility = View.GONE
        b3.viewScroll.visibility = View.VISIBLE
        b3.ivShare.visibility = View.VISIBLE
        b3.ivDelete.visibility = View.VISIBLE
        val shouldShowGuide = CacheControl.isEveryDayShowNotifyGuide()
        // With two or more matches, the scan-result guide flag is switched off on days when the
        // notification guide is due.
        if (shouldShowGuide) {
            val helper1 = currencyHelper
            if (helper1 != null) {
                val types = helper1.identifyCurrencyNetResp?.types
                val empty = types != null && types.isEmpty()
                if (!empty) {
                    val helper2 = currencyHelper!!
                    val types1 = helper2.identifyCurrencyNetResp.types!!
                    if (types1.size >= 2) {
                        try {
                            MMKV.defaultMMKV().encode("key_scan_result_guide", false)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        // Marks this currency as rewarded, so later calls with skipRewardCheck false show the
        // result without the ad gate.
        currencyId = currencyHelper?.currency?.id ?: -1L
        val key2 = "key_coin_result_reward$currencyId"
        try {
            MMKV.defaultMMKV().encode(key2, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendRequest() {
        val binding = this.binding
        binding.llScanRequesting.visibility = View.VISIBLE
        binding.clRequestInvalid.visibility = View.GONE
        binding.lottieScanRequesting.c()
        // Compression, the network call and the database save run off the main thread; every view
        // update switches back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            // Replace oversized images with compressed copies before uploading
            for (i in 0..1) {
                if (BitmapUtils.isLargeImage(filePathList[i])) {
                    val compressed = BitmapUtils.compressImageFile(filePathList[i])
                    if (!compressed.isNullOrEmpty()) {
                        FileHelper.delete(filePathList[i])
                        filePathList[i] = compressed
                    }
                }
            }
            // Timing starts after compression, so the reported scan time covers only the identify
            // request.
            val startTime = TimeHelper.now()

            UserControl.countCoinScan()
            val result = ScanCurrencyRepository.identifyCurrencyNet(
                filePathList[0], filePathList[1], "coin"
            )
            val duration = TimeHelper.now() - startTime
            EventReport.reportScanningTime(duration, EventReport.ScanType.CoinScan)
            val resp = result.data
            // Only a non-invalid response with at least one match is saved and shown; everything
            // else is reported with its error message and goes to the failure views.
            if (resp != null && resp.invalid == 0 && resp.resp?.types?.isNotEmpty() == true) {
                val originScanPath = filePathList[0]
                val minScanPath = filePathList[1]
                val saved = try {
                    val json = Gson().toJson(resp.resp)
                    val currency = Currency(
                        0L,
                        json,
                        System.currentTimeMillis(),
                        0,
                        originScanPath,
                        minScanPath,
                        false
                    )
                    // The save result is the new row id; the catch maps any failure to -1, which
                    // the check below treats as a failure.
                    DataDatabase.instance().currencyDao().save(currency)
                } catch (e: Exception) {
                    -1L
                }

                if (saved < 0) {
                    withContext(Dispatchers.Main) {
                        ShowInvalidCoroutine(this@GalriToResultActivity).run()
                    }
                } else {
                    val loaded = ScanCurrencyRepository.loadCurrencies(saved)
                    withContext(Dispatchers.Main) {
                        BestMatchCoroutine(this@GalriToResultActivity, loaded).run()
                    }
                }
            } else {
                val message = result.error?.message ?: ""
                EventReport.reportEvent(
                    "sm_sb_code",
                    Pair("Function", "CoinScan"),
                    Pair("Code", message)
                )
                withContext(Dispatchers.Main) {
                    ShowRequestStatusCoroutine(result, this@GalriToResultActivity).run()
                }
            }
        }
        // For VIP users the scan count is posted in a separate coroutine that does not wait for
        // the identify request.
        if (UserControl.isVip()) {
            lifecycleScope.launch(Dispatchers.IO) {
                AddScanCountRequestCoroutine().run()
            }
        }
    }

    fun showExitAd() {
        val sceneKey = "Is_005_005"
        AdControl.checkAndShowInter(
            this,
            sceneKey,
            object : AdListenerBase() {
                override fun onShowFailed() {
                    finish()
                }

                override fun onClose() {
                    finish()
                }
            })
    }

    fun logEvent(s1: String) {
        reportEvent(s1, Pair("Function", "CoinScan"))
    }

    fun loadBottomAd() {
        // The bottom ad container stays hidden until an ad loads, and the placeholder is removed
        // once the ad is shown.
        val bottom = binding.viewAdBottom.rlAd
        AdControl.showNativeAd(
            bottom,
            AdPlacement.Native1,
            "Coin_Identification_Failed",
            {
                binding.viewAdBottom.root.visibility = View.GONE
                Unit
            },
            object : AdListenerBase() {
                override fun onAdLoaded() {
                    binding.viewAdBottom.root.visibility = View.VISIBLE
                }

                override fun onAdLoadFailed() {
                    binding.viewAdBottom.root.visibility = View.GONE
                }

                override fun onAdShow(
                    platform: Platform,
                    adId: String,
                    revenue: Double,
                    cached: Boolean
                ) {
                    super.onAdShow(platform, adId, revenue, cached)
                    binding.viewAdBottom.placeholderAd.visibility = View.GONE
                }
            })
    }

    fun showRewardAdView() {
        logEvent("sm_smjgy_xykgg_zs")
        // Hides the result scroll view and the top native ad behind the reward prompt, and
        // preloads a rewarded ad for the watch button.
        binding.clAdContainer.visibility = View.VISIBLE
        binding.viewAd.root.visibility = View.GONE
        AdControl.loadAdWithDefaults(AdType.REWARD)
        binding.viewScroll.visibility = View.GONE
    }

    override fun initViews() {
        val state = Lifecycle.State.STARTED
        // Becoming VIP while this screen is at least STARTED removes the gate. The result is shown
        // if one is already held; otherwise the scan request starts.
        val onVipStatus: (VipStatusEvent) -> Unit = {
            if (UserControl.isVip()) {
                if (currencyHelper != null) {
                    showResult(false)
                } else {
                    sendRequest()
                }
            }
        }
        val store = a_2.a() as d_2
        val name = VipStatusEvent::class.java.name
        store.b(this, name, state, Dispatchers.Main.immediate, onVipStatus)
    }

    override fun isDarkMode(): Boolean {
        ScanApp.instance().isDarkTheme()
        return super.isDarkMode()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = GalriToResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ScanApp.instance().isDarkTheme()
        logEvent("sm_smjgy_zs")
        fromPage = intent.getIntExtra("from_page", 0)
        // from_page 1 opens a saved result passed as a serialized CurrencyHelper; any other value
        // scans the image paths passed in filePathList.
        if (fromPage == 1) {
            val serializable = intent.getSerializableExtra("currency_result") as? CurrencyHelper
            currencyHelper = serializable
        } else {
            val stringList = intent.getStringArrayListExtra("filePathList")
            if (stringList != null && stringList.size > 0) {
                filePathList.addAll(stringList)
            }
        }
        val b = binding
        b.ivOriginImg.setOnDebounceClickListener(OriginImageClick(b))
        b.rlWatchAd.setOnDebounceClickListener(ShowRewardAdClickListener(this))
        ScanApp.instance().isSubscribeOpen()
        b.rlOpenVip.visibility = View.VISIBLE
        b.rlOpenVip.setOnDebounceClickListener(SubscribeClickListener(this))
        b.ivBack.setOnDebounceClickListener(ReturnClickListener(this))
        b.ivClose.setOnDebounceClickListener(ReturnButtonClickListener(this))
        b.ivShare.setOnDebounceClickListener(ShareResultClick(this))
        b.llScanRequesting.setOnDebounceClickListener(EmptyViewClick)
        b.tvScan.setOnDebounceClickListener(ShowAdClick(this))
        b.ivDelete.setOnDebounceClickListener(DeleteDialogClick(this))
        // Share and delete stay hidden until showResult makes them visible.
        b.ivShare.visibility = View.GONE
        b.ivDelete.visibility = View.GONE
        // The adapter and layout manager must be in place before showResult, which fills the
        // adapter and reads both for captureFirstItem.
        val adapter = GalriToResultAdapter()
        this.adapter = adapter
        val recycler = b.rvResult
        recycler.adapter = adapter
        layoutManager = LinearLayoutManager(this, 0, false)
        recycler.layoutManager = layoutManager
        adapter.listener = GalriToResultCallbacks(this)
        // Snapping settles one card per swipe, so the first visible position is the card on
        // screen.
        PagerSnapHelper().attachToRecyclerView(recycler)
        recycler.addOnScrollListener(PageIndicatorScrollListener(this))
        adapter.notifyDataSetChanged()
        b.ivInvalidImg.setImageResource(R.drawable.iv_scan_no_coin)
        b.tvRequestingContent.text = ResUtils.string(R.string.scan_loading_coin_remind)
        b.lottieScanRequesting.setAnimation("json_scan_loading_coins.json")
        ScanApp.instance().isDarkTheme()
        val tint = ResUtils.colorOf(R.color.t1)
        b.ivBack.setColorFilter(tint)
        b.ivShare.setColorFilter(tint)
        b.ivDelete.setColorFilter(tint)
        val store = a_2.a() as d_2
        store.c(BannerEvent(), BannerEvent::class.java.name)
        if (fromPage == 1 && currencyHelper != null) {
            showResult(false)
        } else {
            // Non-VIP users who can be shown a rewarded ad see the reward prompt before any
            // request is sent.
            if (!UserControl.isVip()) {
                if (AdControl.canShowAd(AdType.REWARD, "Rw_002")) {
                    b.clRequestInvalid.visibility = View.GONE
                    b.llScanRequesting.visibility = View.GONE
                    showRewardAdView()
                } else {
                    sendRequest()
                }
            } else {
                sendRequest()
            }
        }
        // Posted so the reset to the top runs after the first layout pass.
        b.root.post { b.viewScroll.scrollTo(0, 0) }
        val onRewardEarned: (RewardEarnedEvent) -> Unit = {
            binding.apply {
                // Earning the reward shows a held result without the gate again, or starts the
                // scan that was waiting on the ad.
                if (currencyHelper != null) {
                    showResult(true)
                } else {
                    sendRequest()
                }
            }
        }
        val rewardStore = a_2.a() as d_2
        rewardStore.b(
            this,
            RewardEarnedEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            onRewardEarned
        )
    }

    object Launcher {
        fun start(
            context: Context,
            i1: Int,
            currencyHelper: CurrencyHelper
        ) {
            val intent = Intent(context, GalriToResultActivity::class.java)
            intent.putExtra("currency_result", currencyHelper as Serializable)
            intent.putExtra("from_page", i1)
            context.startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        val adContainer = binding.clAdContainer
        // isShown is true only when the reward container and all its ancestors are visible, so the
        // push is scheduled only while the reward prompt is on screen.
        if (adContainer.isShown) {
            RetentionPush.waitNotify(RetentionPush.Type.Complete, "entranceCoin")
        }
    }

}
