/*
 * Shows a list of currency items with native ad rows mixed in. loadCurrencyList stores the source,
 * page type and night flag and creates the adapter once. It then either shows cached items
 * directly or starts a background request. buildListItems turns items into adapter rows and
 * inserts ad rows at fixed intervals for non-VIP users. The stored fields are read later by the
 * click handlers, by loadVisibleNativeAds when choosing ad placements and keys, and by the adapter
 * when styling rows, so loadCurrencyList has to run before the others matter.
 */
package com.obmeren.ms.ui.widget

import ui.components.AdPlaceholderHolder
import ui.components.HideChildAction
import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdType
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.MainActivity
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.network.entity.resp.CurrencyItem
import com.obmeren.ms.ui.currencyinfo.CurrencyInfoDetailActivity
import com.obmeren.ms.ui.currencyinfo.CurrencyInfoItemFragment
import com.obmeren.ms.ui.currencyinfo.CurrencyInfoItemFragment.AdapterBean
import com.obmeren.ms.ui.currencyinfo.CurrencyInfoRepository
import databinding.LayoutHomeCurrencyInfoBinding
import app.ui.view.setOnDebounceClickListener
import app.util2.DpUtils
import app.util2.UserControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.tracking.ActivityStackManager
import util.DrawableUtils

class CurrencyInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
    val binding: LayoutHomeCurrencyInfoBinding

    /**
     * Starts as "HomeList" and is overwritten by loadCurrencyList; it picks the tv_more jump page,
     * row spacing and ad-key prefixes.
     */
    var source: String
    /**
     * Passed to normalJump for non-HomeList sources and used to choose between the coin and
     * banknote ad keys, where 1 selects the coin keys.
     */
    var pageType: Int
    /**
     * Created on the first loadCurrencyList call and reused afterwards; while it is null,
     * loadVisibleNativeAds does nothing.
     */
    var adapter : CurrencyInfoAdapter? = null
    /**
     * Set only by loadCurrencyList; read by buildListItems to choose the ad row type and by the
     * adapter for text colors.
     */
    private var nightMode: Boolean = false

    companion object{
        const val DEFAULT_INDEX = 0
    }

    init {
        // Inflated against this ConstraintLayout without attaching, so the root gets layout params
        // built from its XML attributes, then added explicitly.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_currency_info, this, false)
        addView(view)
        val rootLayout = view as ConstraintLayout
        // Id of the first required child that could not be found
        var missingId = R.id.rv_news
        // Required children are looked up in the order rv_news, tv_more, tv_title; missingId
        // advances after each hit, so the thrown message names the first one absent.
        val rvNews = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_news)
        var tvMore: TextView? = null
        var tvTitle: TextView? = null
        if (rvNews != null) {
            missingId = R.id.tv_more
            tvMore = ViewBindings.findChildViewById(view, R.id.tv_more)
            if (tvMore != null) {
                missingId = R.id.tv_title
                tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title)
            }
        }
        if (rvNews == null || tvMore == null || tvTitle == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = LayoutHomeCurrencyInfoBinding(rootLayout, rootLayout, rvNews, tvMore, tvTitle)
        source = "HomeList"
        pageType = 1
        // Reads source and pageType at click time, so values set later by loadCurrencyList take
        // effect. When hosted in an activity other than MainActivity, every activity except main
        // is finished first. The HomeList source always jumps with page 1.
        tvMore.setOnDebounceClickListener {
            CurrencyInfoItemFragment.fromSource = "Home_List"
            if (context is Activity && context !is MainActivity) {
                ActivityStackManager.finishAllExceptMain()
            }

            ScanApp.getInstance()
                .normalJump(context, if (source == "HomeList") 1 else pageType)
        }
    }

    /**
     * Sets the fields that loadVisibleNativeAds and row binding read, so it must come first. A
     * repeat call reuses the adapter but installs a fresh item click listener and reloads the
     * data.
     */
    fun loadCurrencyList(lifecycleOwner: LifecycleOwner, source: String, pageType: Int, coinBanknote: Int, nightMode: Boolean) {
        this.source = source
        this.pageType = pageType
        this.nightMode = nightMode
        // Only the title is recolored here; rows pick their colors from nightMode when they are
        // bound.
        if(nightMode) {
            binding.tvTitle.setTextColor(DrawableUtils.getColor(R.color.white))
        }
        // On the first call only, attaches a vertical LinearLayoutManager and the adapter, so the
        // adapter is attached to rv_news before its context is read below.
        if (adapter == null) {
            ScanApp.config()
            ScanApp.config()
            binding.rvNews.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = CurrencyInfoAdapter()
            binding.rvNews.adapter = adapter
        }
        adapter?.let { currencyAdapter ->
            val adapterContext = currencyAdapter.context
            // A click on cl_root opens the detail page for that row's currency item with the
            // current source. The item is force-unwrapped, so only rows that carry a currency item
            // can be clicked safely this way.
            currencyAdapter.setOnItemChildClickListener { _, _, position ->
                CurrencyInfoDetailActivity.CurrencyDetailLauncher.start(
                    adapterContext,
                    currencyAdapter.data[position].currencyItem!!, this.source)
                // Run after launching the detail page; it only finishes that
                // context when it is a CurrencyInfoDetailActivity, otherwise it does nothing.
                CloseDetailAction(adapterContext).invoke()
            }
        }
        // The cache skips the request only for the HomeList source. The view is made visible and
        // rows are built on the calling thread. Any other source, or an empty cache, falls through
        // to the background request.
        val localList = CurrencyInfoRepository.getCachedItems()
        if(localList.isNotEmpty() && source == "HomeList") {
            visibility = VISIBLE
            adapter?.setList(buildListItems(source, localList))
            return
        }
        // The request runs on the IO dispatcher in the owner's lifecycleScope, so it is cancelled
        // when that lifecycle is destroyed.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            this@CurrencyInfoView.requestCurrencyInfo(coinBanknote, pageType, source)
        }
    }

    /**
     * Used as a plain function value after a new detail page starts, so opening a detail from a
     * detail page leaves one such screen rather than stacking them.
     */
    class CloseDetailAction(private val context: Context): () -> Unit {
        override fun invoke() {
            if (context is Activity) {
                if (context is CurrencyInfoDetailActivity) {
                    context.finish()
                }
            }
        }
    }



    /**
     * Starts native ads for ad rows that are currently on screen, using nest's hit rectangle for
     * the visibility tests. Each call walks every row again. A row's view tag records whether its
     * ad was already requested, so repeated calls do not reload it.
     */
    fun loadVisibleNativeAds(nest: NestedScrollView) {
        val scrollBounds = Rect()
        nest.getHitRect(scrollBounds)
        // Nothing happens unless some part of the list is visible.
        if (binding.rvNews.getLocalVisibleRect(scrollBounds)) {
            val recyclerView = binding.rvNews
            val layoutManager = recyclerView.layoutManager
            // Only rows of types 2, 3 and 4, which the adapter maps to the ad placeholder layouts,
            // are considered. findViewByPosition gives null for rows that are not laid out, and
            // those rows go to the else branch.
            adapter?.data?.forEachIndexed {
                    index, _2Item ->
                if (_2Item.itemType == 2 || _2Item.itemType == 3 || _2Item.itemType == 4) {
                    val view: View? = if (layoutManager != null) layoutManager.findViewByPosition(index) else null
                    if (view != null && view.getLocalVisibleRect(scrollBounds)) {
                        // A tag of true means this row's ad was already requested.
                        if (view == null || view.tag != true) {
                            val holder = recyclerView.findViewHolderForLayoutPosition(index) as BaseViewHolder
                            val placeholder = holder.getView<View>(R.id.placeholderAd)
                            // An ad is requested when one is ready, or when the placeholder is
                            // still visible even though no ad is ready.
                            if (AdControl.isAdReady(
                                    AdType.NATIVE,
                                    null
                                )
                                || placeholder.isVisible
                            ) {
                                // Tagging before the request stops later calls from requesting
                                // again. The placement follows the row type: 2 uses Native1_1, 4
                                // uses Native1_1_Night, and 3 uses Native12.
                                view?.setTag(true)
                                // 广告加载
                                val placement = if (holder.itemViewType == 2) {
                                    AdPlacement.Native1_1
                                } else if (holder.itemViewType == 4){
                                    AdPlacement.Native1_1_Night
                                } else{
                                    AdPlacement.Native12
                                }
                                // The key prefix depends on source and pageType and is suffixed
                                // with the bean's position, so each ad slot gets its own key.
                                // Sources other than HomeList and ScanResult fall to the details
                                // prefixes.
                                val source_home = if (source == "HomeList") {
                                    "Home_Coins_List_"
                                } else if (source == "ScanResult") {
                                    if (pageType == 1) {
                                        "Nt_007_List_"
                                    } else {
                                        "Nt_006_List_"
                                    }
                                } else {
                                    if (pageType == 1) {
                                        "Coins_Details_List_"
                                    } else {
                                        "Banknotes_Details_List_"
                                    }
                                }
                                // The ad goes into the row's rl_ad container, and both helper
                                // wrappers around the same holder are passed along with it.
                                AdControl.showNativeAd(
                                    holder.getView<ViewGroup>(R.id.rl_ad),
                                    placement,
                                    source_home + _2Item.position,
                                    HideChildAction(holder),
                                    AdPlaceholderHolder(holder)
                                )
                            }
                        }
                    } else {
                        // An off-screen row has its tag reset, so its ad is requested again when
                        // it scrolls back. A row with no laid-out view is left untouched.
                        view?.setTag(false)
                    }
                }
            }
        }
    }

    /**
     * Each item becomes a type-0 row. For non-VIP users allowed native ads, an ad row is added
     * after some items: type 4 in night mode, else 2, each with a running ad index. For HomeList
     * or ScanResult, offSet 1 puts ads after items 6, 12, 18 (indices 5, 11, 17). Other sources
     * get an ad after the first item, then after items 7 and 13 (indices 6, 12). Only types 0, 2
     * and 4 are produced here, and nightMode must already be set.
     */
    fun buildListItems(source: String, data: ArrayList<CurrencyItem>): ArrayList<AdapterBean> {
        val listData =  ArrayList<AdapterBean>()
        var adIndex = 0
        data.forEachIndexed {
                _index, _listBean ->
            run {
                val cAdIndex = _index
                ScanApp.config()
                listData.add(AdapterBean(_listBean, 0))
                if (!UserControl.isVip()) {
                    // The permission check always uses the Home_Coins_List_ key, whatever the
                    // source.
                    if (AdControl.canShowAd(AdType.NATIVE, "Home_Coins_List_")) {
                        val adType = if(nightMode) 4 else 2
                        var offSet = 0
                        if (source == "HomeList" || source == "ScanResult") {
                            offSet = 1
                        } else {
                            if (_index == 0){
                                adIndex++
                                listData.add(AdapterBean(null, adType, adIndex))
                            }
                        }
                        val adPosition = cAdIndex + offSet
                        // A position of 0 is excluded, so index 0 never triggers this rule; with
                        // offSet 1, index 5 gives 6 and adds the first ad.
                        if (adPosition != 0 && adPosition % 6 == 0) {
                            adIndex++
                            listData.add(AdapterBean(null, adType, adIndex))
                        }
                    }
                }
            }
        }
        return listData
    }

    /**
     * 货币资讯列表Adapter
     */
    inner class CurrencyInfoAdapter : BaseMultiItemQuickAdapter<AdapterBean, BaseViewHolder>() {
        init {
            addChildClickViewIds(R.id.cl_root)
            addItemType(1, R.layout.item_currency_info_tab_grid)
            addItemType(0, R.layout.item_currency_info_tab)
            addItemType(
                2,
                R.layout.layout_native_1_6_placeholder
            )
            addItemType(
                4,
                R.layout.layout_native_1_6_placeholder_night
            )
            addItemType(
                3,
                R.layout.layout_native_12_placeholder
            )
        }

        /**
         * Binds only content rows (types 0 and 1); ad rows keep their inflated placeholder until
         * loadVisibleNativeAds fills them.
         */
        override fun convert(holder: BaseViewHolder, item: AdapterBean) {
            if (holder.itemViewType == 0 || holder.itemViewType == 1) {
                val root = holder.getView<ConstraintLayout>(R.id.cl_root)
                val sw16 = DpUtils.dpToPx(this@CurrencyInfoView, 12)
                val sw20 = DpUtils.dpToPx(this@CurrencyInfoView, 18)
                val sw8 = DpUtils.dpToPx(this@CurrencyInfoView, 8)

                // Only type-0 rows are respaced. In HomeList they get no top margin, sw16 side
                // padding and sw20 vertical padding. Elsewhere they get a sw16 top margin and even
                // sw16 padding. Both branches set every value, so recycled rows keep nothing
                // stale.
                if (holder.itemViewType == 0) {
                    if (source == "HomeList") {
                        val parentLayoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
                        parentLayoutParams.topMargin = 0
                        root.layoutParams = parentLayoutParams
                        root.setPaddingRelative(sw16, sw20, sw16, sw20)
                    } else {
                        val parentLayoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
                        parentLayoutParams.topMargin = sw16
                        root.layoutParams = parentLayoutParams
                        root.setPaddingRelative(sw16, sw16, sw16, sw16)
                    }
                }
                holder.getView<ImageView>(R.id.iv_currency_img).apply {
                    // Fall back to the reverse image only when the obverse url is present but empty
                    val isObverseEmpty = item.currencyItem?.obverseUrl?.isEmpty() == true
                    val imageUrl = if (isObverseEmpty) item.currencyItem?.reverseUrl else item.currencyItem?.obverseUrl
                    // Decoded at 200x200 px. The repository icon for the item serves as both the
                    // placeholder and the error image, which also covers a null url.
                    Glide.with(context)
                        .load(imageUrl)
                        .override(200, 200)
                        .placeholder(CurrencyInfoRepository.getCurrencyIconResAlt(item.currencyItem))
                        .error(CurrencyInfoRepository.getCurrencyIconResAlt(item.currencyItem))
                        .into(this)
                }
                holder.setText(R.id.tv_currency_name, item.currencyItem?.name)
                holder.setText(R.id.tv_issuer_country, item.currencyItem?.issuer)
                holder.setText(R.id.tv_issuer_time, item.currencyItem?.year)
                // Sets the name color directly and returns the color resource for the two
                // secondary fields: white and white50 in night mode, t1 and t3 otherwise.
                val textColor2 = if (nightMode) {
                    holder.setTextColor(R.id.tv_currency_name,
                        DrawableUtils.getColor(R.color.white)
                    )
                    R.color.white50
                } else{
                    holder.setTextColor(R.id.tv_currency_name,
                        DrawableUtils.getColor(R.color.t1)
                    )
                    R.color.t3
                }
                holder.setTextColor(R.id.tv_issuer_country,
                    DrawableUtils.getColor(textColor2)
                )
                holder.setTextColor(R.id.tv_issuer_time,
                    DrawableUtils.getColor(textColor2)
                )
            }
        }
    }
}
