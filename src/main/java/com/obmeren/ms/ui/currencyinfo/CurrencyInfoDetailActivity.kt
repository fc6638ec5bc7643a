/*
 * Shows the detail screen for one currency item passed in the launching Intent: it reads the item
 * and its source, marks the item as read, reports a show event, then fills the coin or banknote
 * layout, images and text fields. A coroutine plays a loading animation chosen by type inside
 * waitAd's block, then hides it and shows a native ad. CurrencyDetailLauncher writes the same
 * extra keys that onCreate reads, so the two must stay in sync. Back presses go through
 * closeWithAd, which finishes only after an interstitial is closed or not shown.
 */
package com.obmeren.ms.ui.currencyinfo

import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdListener2
import analytics.EventReport
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.network.entity.resp.CurrencyItem
import com.tencent.mmkv.MMKV
import app.binding.ScanDetailBinding
import kotlinx.coroutines.launch
import app.ui.listeners.CurrencyAdListener
import app.ui.listeners.DetailClickAction
import app.ui.listeners.HideAdFunction
import app.ui.listeners.ScrollDispatcher
import app.ui.listeners.ShareResultAction
import util.DrawableUtils
import scan.result.BaseScanResultActivity
import app.util2.Preferences
import app.ui.view.setOnDebounceClickListener

class CurrencyInfoDetailActivity : BaseScanResultActivity() {

    lateinit var binding: ScanDetailBinding

    /**
     * Null until onCreate reads the extra; if it is missing, onCreate finishes and returns, which
     * is why later lines in onCreate use !! on it.
     */
    private var currencyItem: CurrencyItem? = null

    /**
     * Falls back to "Home_List" when the Intent has no "key_source"; sent as the "From" value of
     * the show event.
     */
    var source: String = "Home_List"

    /**
     * Left empty; all view setup happens in onCreate after the binding is inflated.
     */
    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScanDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // These key strings must match KEY_CURRENCY_ITEM_DATA and KEY_SOURCE in
        // CurrencyDetailLauncher, or the item arrives as null and the screen closes at once.
        currencyItem =
            intent.getSerializableExtra("key_currency_item") as CurrencyItem?
        source =
            intent.getStringExtra("key_source") ?: "Home_List"
        // The content view is already set, but returning here skips every step that needs the
        // item.
        if (currencyItem == null) {
            finish()
            return
        }
        // Any exception from this call is only printed, so screen setup goes on.
        try {
            MMKV.defaultMMKV().o(
                "key_is_enter_currency_detail",
                true
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 记录已读的货币
        val readItem = currencyItem!!
        val readIds = CacheControl.getCurrencyReadedIdsList()
        // The key is added at most once, and the list is written back only when it changed;
        // opening the same item twice leaves it untouched.
        if (!readIds.contains(readItem.getUniqueKey())) {
            readIds.add(readItem.getUniqueKey())
            Preferences.putObject(readIds, "key_currency_readed_ids_list", false)
        }

        // Type 1 picks the coin event name; any other value, including a null type, picks the
        // banknote one.
        EventReport.reportEvent(
            if (currencyItem?.type == 1) "CoinsDetail_Show" else "BanknotesDetail_Show",
            Pair("From", source),
        )
        lifecycleScope.launch {
            // The block sets up and starts the loading view; the lines after waitAd run in the
            // same coroutine once it returns, so the loading view is hidden and its animation
            // cancelled before the native ad is requested.
            waitAd(0L, false, true) {
                // 定义动画名称
                val animationName =
                    if (currencyItem?.type == 1) "json_scan_loading_coins.json" else "json_scan_loading_banknotes.json"

                // 设置动画名称
                binding.viewLoading.setLottieName(animationName)

                // 设置加载文本
                val loadingString = if (currencyItem?.type == 1) {
                    getString(R.string.App_Coins_Info_Loading)
                } else {
                    getString(R.string.App_Banknotes_Info_Loading)
                }
                binding.viewLoading.setLoadingText(loadingString)
                binding.viewLoading.binding.root.visibility = View.VISIBLE
                binding.viewLoading.binding.animationView.playAnimation()
            }
            binding.viewLoading.binding.root.visibility = View.GONE
            binding.viewLoading.binding.animationView.cancelAnimation()
            // The placement name follows the same rule as the event: type 1 gives "Coins_Details",
            // anything else "Banknotes_Details".
            AdControl.showNativeAd(
                binding.viewAd.rlAd,
                AdPlacement.Native2,
                if (currencyItem?.type == 1) "Coins_Details" else "Banknotes_Details",
                HideAdFunction(this@CurrencyInfoDetailActivity),
                CurrencyAdListener(this@CurrencyInfoDetailActivity)
            )
        }

        binding.ivShare.setOnDebounceClickListener(
            ShareResultAction(
                this,
                binding
            )
        )
        binding.ivBack.setOnDebounceClickListener(DetailClickAction(this))
        currencyItem?.let {
            // True only for type 1; it selects the coin container and ivObserveImg/ivReverseImg,
            // otherwise the banknote container and the views ending in 2.
            val isConn = it.type == 1
            val rlImgsBanknotes = binding.rlImgsBanknotes
            val rlImgsCoin = binding.rlImgsCoin
            // 状态管理
            rlImgsCoin.visibility = if (isConn) View.VISIBLE else View.GONE
            rlImgsBanknotes.visibility = if (isConn) View.GONE else View.VISIBLE
            binding.tvTitle.text = if (isConn) {
                getString(R.string.App_Currency_Coin_Detail)
            } else {
                getString(R.string.App_Currency_Banknotes_Detail)
            }
            // 图片显示逻辑
            val observeImg = if (isConn) binding.ivObserveImg else binding.ivObserveImg2
            val reverseImg = if (isConn) binding.ivReverseImg else binding.ivReverseImg2
            // With both URLs null or empty, only the front view is shown, with a local icon: coins
            // use getCurrencyIconResAlt, banknotes getCurrencyIconRes; the back view is hidden.
            if (it.obverseUrl.isNullOrEmpty() && it.reverseUrl.isNullOrEmpty()) {
                // 正反面都没有图片时显示默认图标
                observeImg.visibility = View.VISIBLE
                observeImg.setImageResource(
                    if (isConn) CurrencyInfoRepository.getCurrencyIconResAlt(it)
                    else CurrencyInfoRepository.getCurrencyIconRes(it)
                )
                reverseImg.visibility = View.GONE
            } else {
                // 正面图
                if (!it.obverseUrl.isNullOrEmpty()) {
                    observeImg.visibility = View.VISIBLE
                    // The local icon is both placeholder and error image, so a failed download
                    // still leaves the icon in place; a side with no URL is hidden on its own.
                    Glide.with(this).load(it.obverseUrl)
                        .placeholder(
                            if (isConn) CurrencyInfoRepository.getCurrencyIconResAlt(it)
                            else CurrencyInfoRepository.getCurrencyIconRes(it)
                        )
                        .error(
                            if (isConn) CurrencyInfoRepository.getCurrencyIconResAlt(it)
                            else CurrencyInfoRepository.getCurrencyIconRes(it)
                        )
                        .into(observeImg)
                } else {
                    observeImg.visibility = View.GONE
                }

                // 反面图
                if (!it.reverseUrl.isNullOrEmpty()) {
                    reverseImg.visibility = View.VISIBLE
                    Glide.with(this).load(it.reverseUrl)
                        .placeholder(
                            if (isConn) CurrencyInfoRepository.getCurrencyIconResAlt(it)
                            else CurrencyInfoRepository.getCurrencyIconRes(it)
                        )
                        .error(
                            if (isConn) CurrencyInfoRepository.getCurrencyIconResAlt(it)
                            else CurrencyInfoRepository.getCurrencyIconRes(it)
                        )
                        .into(reverseImg)
                } else {
                    reverseImg.visibility = View.GONE
                }
            }

            // 文本信息设置
            binding.tvName.text = if (!it.name.isNullOrEmpty()) it.name else "-"
            // Each text field shows "-" when its value is null or empty.
            binding.tvIssuer.text = if (!it.issuer.isNullOrEmpty()) it.issuer else "-"
            binding.tvTimeRange.text = if (!it.period.isNullOrEmpty()) it.period else "-"
            binding.tvYears.text = if (!it.year.isNullOrEmpty()) it.year else "-"
            binding.tvMaterial.text = if (!it.material.isNullOrEmpty()) it.material else "-"
            // The raw value is the single argument of the unit format string; diameter and
            // thickness share the millimetre string, weight uses the gram string.
            binding.tvWeight.text = if (!it.weight.isNullOrEmpty()) {
                String.format(DrawableUtils.getString(R.string.App_Currency_Unit_Gram), it.weight)
            } else {
                "-"
            }
            binding.tvDiameter.text = if (!it.diameter.isNullOrEmpty()) {
                String.format(DrawableUtils.getString(R.string.App_Currency_Unit_Mm), it.diameter)
            } else {
                "-"
            }
            binding.tvThickness.text = if (!it.thickness.isNullOrEmpty()) {
                String.format(DrawableUtils.getString(R.string.App_Currency_Unit_Mm), it.thickness)
            } else {
                "-"
            }
        }
        // Back and share icons get the same tint from R.color.t1.
        val color = DrawableUtils.getColor(R.color.t1)
        binding.ivBack.setColorFilter(color)
        binding.ivShare.setColorFilter(color)
        // 配置 ScrollView 焦点
        binding.viewScroll.apply {
            // Lets the ScrollView take focus before its children.
            isFocusableInTouchMode = true
            descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        }

        // 底部推荐
        val title = DrawableUtils.getString(R.string.App_Push_News_Recommend_Title)
        binding.viewCurrencyRecommend.binding.tvTitle.text = title
        ScanApp.getInstance().refresh()
        // currencyItem cannot be null here because onCreate returned earlier when it was; the type
        // also selects the cached page number for the recommendation list.
        binding.viewCurrencyRecommend.loadCurrencyList(
            this,
            "CurrencyDetail",
            currencyItem!!.type,
            CurrencyInfoRepository.getRecommendCachePageNo(currencyItem!!.type),
            false,
        )
        binding.viewScroll.setOnScrollChangeListener(ScrollDispatcher(binding, 0))
        // Posted so the scroll to the top runs after the recommendation view's queued work,
        // leaving the screen at its start.
        binding.viewCurrencyRecommend.post {
            binding.viewScroll.scrollTo(0, 0)
        }
        binding.root.post {
            binding.root.requestLayout()
        }
    }

    /**
     * Builds the Intent this activity reads; its key constants are the ones onCreate looks up.
     */
    object CurrencyDetailLauncher {

        private const val KEY_SOURCE = "key_source"
        private const val KEY_CURRENCY_ITEM_DATA = "key_currency_item"

        /**
         * 核心启动方法：封装 Intent 配置和 Activity 启动。
         * @param context 启动所需的上下文。
         * @param item 要展示的货币数据。
         * @param from 来源标识。
         * @param action 启动后的回调或额外执行的逻辑 (可选)。
         */
        fun start(
            context: Context,
            item: CurrencyItem,
            from: String,
            action: (() -> Unit)? = null, // 可选的执行体
        ) {
            // The item is put in as a Serializable, matching getSerializableExtra in onCreate.
            val intent = Intent(context, CurrencyInfoDetailActivity::class.java).apply {
                putExtra(KEY_CURRENCY_ITEM_DATA, item)
                // 传递来源标识
                putExtra(KEY_SOURCE, from)
            }
            // The optional action runs right after startActivity returns, not after the new screen
            // appears.
            context.startActivity(intent)
            // 执行额外的逻辑
            action?.invoke()
        }
    }

    /**
     * Both callbacks finish the activity, so it closes whether the interstitial was shown and
     * closed or not shown at all.
     */
    fun closeWithAd() {
        AdControl.checkAndShowInter(
            this,
            if (currencyItem?.type == 1) "Coins_Details_Back" else "Banknotes_Details_Back",
            object : AdListener2() {
                override fun onNotShown() {
                    finish()
                }

                override fun onClose() {
                    finish()
                }
            }
        )
    }

    /**
     * super is not called, so the activity closes only through closeWithAd's callbacks.
     */
    override fun onBackPressed() {
        // 拦截返回键
        closeWithAd()
    }
}
