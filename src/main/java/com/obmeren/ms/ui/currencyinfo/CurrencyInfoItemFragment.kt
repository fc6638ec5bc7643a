/*
 * Shows one paged list of currency items, coins when type is 1 and banknotes otherwise, with
 * native ad placeholders placed among them. Data comes from CurrencyInfoRepository, either as a
 * cached list restored in initView or through refreshData and the scroll listener's load-more.
 * Both of those paths pass each page through buildItems, hand it to CurrencyInfoAdapter, and save
 * the plain currency items back to the cache along with page and hasMore. The fields page,
 * hasMore, isLoading, adIndex and itemCounter are shared by these paths: refreshData resets them
 * and load-more advances them. After each load, and whenever scrolling stops, loadVisibleAds fills
 * the visible placeholders with ads, using adShownPositions to avoid repeat requests.
 */
package com.obmeren.ms.ui.currencyinfo

import analytics.EventReport
import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.network.entity.resp.CurrencyItem
import app.binding.CurrencyInfoItemBinding
import app.location.event.BannerEvent
import app.location.event.RetentionEvent
import app.ui.view.setOnDebounceClickListener
import evranix.EventBusCore
import evranix.EventBusStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.listeners.PlaceholderAdListener
import time.Clock
import app.util2.UserControl
import util.ScreenUtils

class CurrencyInfoItemFragment : BaseFragment() {

    private lateinit var binding: CurrencyInfoItemBinding

    /**
     * Selects the list: 1 for coins, any other value for banknotes. It is set from the "type"
     * argument in onCreate and used for repository calls, event names and ad position strings.
     */
    var type = 1
    /**
     * Next page number to request. After a page returns a nextPageNo greater than the requested
     * page, it advances to nextPageNo; otherwise it keeps its value and hasMore turns false.
     */
    var page = 1
    var hasMore = false
    /**
     * Running count of inserted ad placeholders, carried across pages so their position tags keep
     * increasing; refreshData and the cache restore reset it to 0.
     */
    var adIndex = 0
    /**
     * Set on the main thread before a request starts and cleared when it ends, so the scroll
     * listener cannot start a second load-more in between.
     */
    var isLoading = false
    /**
     * Counts the items that passed the ad check in buildItems and drives the spacing of one ad per
     * six items.
     */
    var itemCounter = 0
    /**
     * Handle of the running load-more coroutine. refreshData cancels it so an old page is not
     * appended after the list has been reset.
     */
    private var loadMoreJob: Job? = null

    // 记录已经请求过广告的位置，避免滑动过程中重复请求
    val adShownPositions = ArrayList<Int>()

    /**
     * One adapter row. A currency row carries currencyItem and an ad placeholder has it null.
     * position is the ad ordinal taken from adIndex, and lastShowTime records when an ad was last
     * requested for the row.
     */
    data class AdapterBean(
        val currencyItem: CurrencyItem? = null,
        override val itemType: Int,
        val position: Int = 0,
        var lastShowTime: Long = 0L
    ) : MultiItemEntity

    /**
     * Created on first access, so a single adapter instance serves the fragment for its lifetime.
     */
    val adapter: CurrencyInfoAdapter by lazy {
        CurrencyInfoAdapter().apply {
            val context = try {
                this@CurrencyInfoItemFragment.requireContext()
            } catch (e: Exception) {
                return@apply
            }
            ScanApp.app().isVip()
        }
    }

    /**
     * Maps item types to layouts: 0 is a list row, 1 a grid row, and 2 and 3 are native ad
     * placeholders. buildItems produces only types 0 and 2.
     */
    inner class CurrencyInfoAdapter : BaseMultiItemQuickAdapter<AdapterBean, BaseViewHolder>() {
        init {
            addChildClickViewIds(R.id.cl_root)
            addItemType(0, R.layout.item_currency_info_tab)
            addItemType(1, R.layout.item_currency_info_tab_grid)
            addItemType(2, R.layout.layout_native_1_6_placeholder)
            addItemType(3, R.layout.layout_native_12_placeholder)
        }

        override fun convert(holder: BaseViewHolder, item: AdapterBean) {
            // 统一间距设置
            if (holder.itemViewType == 1 || holder.itemViewType == 3) {
                holder.itemView.apply {
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    // 第一和第二个item（viewPosition为0/1）设置较大的顶部间距
                    params.topMargin = ScreenUtils.dp2px(
                        if (holder.adapterPosition == 0 || holder.adapterPosition == 1) {
                            16f
                        } else {
                            4f
                        }
                    )
                    // Reassigning layoutParams makes the view apply the changed top margin.
                    layoutParams = params
                }
            }

            // Currency rows only. These must carry a non-null currencyItem because the icon lookup
            // below uses !! and would throw otherwise.
            if (holder.itemViewType == 0 || holder.itemViewType == 1) {
                val clRoot = holder.getView<ConstraintLayout>(R.id.cl_root)
                clRoot.setBackgroundResource(R.drawable.bg_radius10_c1)
                val currencyIv = holder.getView<ImageView>(R.id.iv_currency_img)

                val currencyItem = item.currencyItem

                // 正面图地址为空串时改用反面图
                val isFaceReverse = currencyItem?.obverseUrl?.isEmpty() == true

                // Loads the chosen image at 200x200 and shows the repository's icon for this
                // currency while loading and on failure. A null obverseUrl leaves isFaceReverse
                // false, so only an empty string switches to the reverse image.
                Glide.with(currencyIv.context)
                    .load(if (isFaceReverse) currencyItem?.reverseUrl else currencyItem?.obverseUrl)
                    .override(200, 200)
                    .placeholder(CurrencyInfoRepository.getCurrencyIconRes(currencyItem!!))
                    .error(CurrencyInfoRepository.getCurrencyIconRes(currencyItem!!))
                    .into(currencyIv)

                holder.setText(R.id.tv_currency_name, currencyItem?.name)
                holder.setText(R.id.tv_issuer_country, currencyItem?.issuer)
                holder.setText(R.id.tv_issuer_time, currencyItem?.year)
                // Each bind installs a handler for the item currently bound, so a recycled view
                // does not keep the previous item's handler.
                clRoot.setOnDebounceClickListener(
                    CurrencyInfoItemClickHandler(
                        item,
                        this@CurrencyInfoItemFragment
                    )
                )
            }
        }

        /**
         * Returns only the currency items, in list order, with ad placeholders dropped. This is
         * what gets saved to the cache, so the cache holds no ads.
         */
        fun getCurrencyList(): List<CurrencyItem> {
            return data.mapNotNull { it.currencyItem }
        }
    }

    /**
     * Logs the show event with the current fromSource, wires both refresh controls, then either
     * restores the cached list or requests page 1, and finally attaches the scroll listener for
     * load-more and ad loading.
     */
    override fun initView() {
        ScanApp.app().setupEmptyIcon(binding.ivEmptyIcon)
        if (type == 1) {
            EventReport.logEvent("CoinsList_Show", "From" to fromSource)
        } else {
            EventReport.logEvent("BanknotesList_Show", "From" to fromSource)
        }
        ScanApp.app().isVip()

        // 点击刷新
        binding.tvRefresh.setOnDebounceClickListener {
            refreshData()
        }

        // 初始化SwipeRefreshLayout
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }

        // 初始化适配器
        binding.recyclerView.adapter = adapter
        // A blank 80dp footer. It counts in adapter.itemCount, so the bottom check in onScrolled
        // fires when this footer is fully visible.
        val footerView = View(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(80f)
            )
        }
        adapter.addFooterView(footerView)

        // Restore the page number and hasMore saved with the cached list. itemCounter is reset
        // here so ad spacing restarts from the first item.
        if (CurrencyInfoRepository.getCachedList(type).isNotEmpty()) {
            page = if (type == 1) CurrencyInfoRepository.pushPageNo else CurrencyInfoRepository.recommendPageNo
            adIndex = 0
            itemCounter = 0
            hasMore = if (type == 1) CurrencyInfoRepository.pushHasMore else CurrencyInfoRepository.recommendHasMore
            // Ad placeholders are rebuilt from the cached items, starting again from the first
            // item.
            adapter.setList(buildItems(CurrencyInfoRepository.getCachedList(type)))
        } else {
            refreshData()
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // 避免刷新过程中加载更多
                if (isLoading || binding.refreshLayout.isRefreshing) return
                // 滚动到底部
                if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 1 && hasMore) {
                    // Set before launching so that further onScrolled calls during the request
                    // return early.
                    isLoading = true
                    loadMoreJob = lifecycleScope.launch(Dispatchers.IO) {
                        val pageList = CurrencyInfoRepository.requestSquareCurrencyPage(page, type)
                        // A failed or empty page ends paging. hasMore becomes false, and no
                        // load-more starts again until refreshData.
                        if (pageList == null || pageList.list.isNullOrEmpty()) {
                            withContext(Dispatchers.Main) {
                                hasMore = false
                                isLoading = false
                            }
                            return@launch
                        }
                        // Built on the IO thread. buildItems continues adIndex and itemCounter
                        // from the previous page, so ad spacing runs on across page boundaries.
                        val displayList = buildItems(pageList.list)
                        withContext(Dispatchers.Main) {
                            // Example: requesting page 2 and getting nextPageNo 3 sets hasMore to
                            // true and page to 3. Getting nextPageNo 2 leaves page at 2 and stops
                            // paging.
                            hasMore = pageList.nextPageNo > page
                            if (hasMore) {
                                page = pageList.nextPageNo
                            }
                            isLoading = false
                            adapter.addData(displayList)
                            CurrencyInfoRepository.saveCachedList(
                                adapter.getCurrencyList() as ArrayList<CurrencyItem>,
                                hasMore,
                                type,
                                page
                            )

                            // Posted so the new rows are laid out before the visible placeholders
                            // are looked up.
                            binding.root.post {
                                loadVisibleAds(binding.recyclerView)
                            }
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Ads are requested only once scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadVisibleAds(recyclerView)
                }
            }
        })
    }

    /**
     * Both events reload the list from page 1 on the main thread. The banner event is delivered
     * only while the fragment is at least STARTED; the retention event is delivered from CREATED
     * on.
     */
    override fun initEvent() {
        val onBannerEvent: (BannerEvent) -> Unit = {
            // 刷新当前页面
            refreshData()
        }
        (EventBusStore.eventBus() as EventBusCore).observeEvent(
            this,
            BannerEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            onBannerEvent
        )

        val onRetentionEvent: (RetentionEvent) -> Unit = {
            // 刷新当前页面
            refreshData()
        }
        (EventBusStore.eventBus() as EventBusCore).observeEvent(
            this,
            RetentionEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            onRetentionEvent
        )
    }

    /**
     * Requests an ad for each visible placeholder not yet handled. Only positions that have a
     * laid-out view and lie below adapter.data.size are considered, which excludes the footer. A
     * position joins adShownPositions when its ad is requested and stays there until it leaves the
     * visible range, so scrolling it out and back requests again. Each bean must also wait at
     * least 200 Clock units after its own lastShowTime.
     */
    private fun loadVisibleAds(rv: RecyclerView) {
        val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()

        val shownList = adShownPositions
        if (first <= last) {
            for (i in first..last) {
                // 检查当前是否仍有可见的衬底 view（防止滚出屏幕检测不到位时进行多余请求）
                val ifHolder = binding.recyclerView.layoutManager?.findViewByPosition(i)
                if (ifHolder != null && i < adapter.data.size) {
                    val bean = adapter.getItem(i)
                    val isAd = bean.currencyItem == null

                    if (isAd && shownList.indexOf(i) == -1 && Clock.now() - bean.lastShowTime >= 200) { // 区分刷新，需要加时间片
                        shownList.add(i)
                        // The tag combines the list kind and the ad ordinal; for example, the
                        // third ad in the coin list gives "Coins_List_3".
                        val posStr = (if (type == 1) "Coins_List_" else "Banknotes_List_")
                        // Type 2 placeholders use Native1_1 and any other type uses Native12.
                        val placement =
                            if (bean.itemType == 2) AdPlacement.Native1_1 else AdPlacement.Native12
                        bean.lastShowTime = Clock.now()
                        AdControl.showNativeAdForced(
                            ifHolder.findViewById<ViewGroup>(R.id.rl_ad),
                            placement,
                            posStr + "${bean.position}",
                            {},
                            PlaceholderAdListener(ifHolder)
                        )
                    }
                }
            }
        }
        // 清理已经滑出可见范围的位置记录
        shownList.removeIf { it !in first..last }
    }

    /**
     * Reloads from page 1. It cancels any load-more, resets the paging and ad counters, then
     * fetches on IO. A failed or empty result hides the list and shows the empty view. Otherwise
     * the list is replaced, cached with the new page and hasMore, and the visible ads are loaded
     * after layout.
     */
    fun refreshData() {
        loadMoreJob?.cancel()
        binding.refreshLayout.isRefreshing = true
        page = 1
        hasMore = false
        adIndex = 0
        // Together with isRefreshing, this keeps onScrolled from starting a load-more while the
        // refresh runs.
        isLoading = true
        itemCounter = 0
        lifecycleScope.launch(Dispatchers.IO) {
            val pageList = CurrencyInfoRepository.requestSquareCurrencyPage(page, type)

            if (pageList == null || pageList.list.isNullOrEmpty()) {
                // 无数据
                withContext(Dispatchers.Main) {
                    binding.refreshLayout.isRefreshing = false
                    binding.refreshLayout.visibility = View.GONE
                    binding.llEmpty.visibility = View.VISIBLE
                    hasMore = false
                    isLoading = false
                }
                return@launch
            }

            val listItems = buildItems(pageList.list)

            withContext(Dispatchers.Main) {
                binding.llEmpty.visibility = View.GONE
                binding.refreshLayout.isRefreshing = false
                binding.refreshLayout.visibility = View.VISIBLE
                // Same paging rule as load-more: requesting page 1 and getting nextPageNo 2 sets
                // hasMore to true and page to 2.
                hasMore = pageList.nextPageNo > page
                if (hasMore) {
                    page = pageList.nextPageNo
                }
                isLoading = false
                adapter.setList(listItems)
                CurrencyInfoRepository.saveCachedList(
                    adapter.getCurrencyList() as ArrayList<CurrencyItem>,
                    hasMore,
                    type,
                    page
                )

                // 可见广告由滚动事件异步拉起，首次进入页面也要主动补一次
                binding.root.post {
                    loadVisibleAds(binding.recyclerView)
                }
            }
        }
    }

    /**
     * 构建列表数据（含广告占位）
     */
    fun buildItems(list: List<CurrencyItem>?): ArrayList<AdapterBean> {
        // A null list yields an empty result and leaves adIndex and itemCounter untouched.
        val displayListItem = ArrayList<AdapterBean>()
        list?.forEachIndexed { _, item ->
            ScanApp.app().isVip()
            displayListItem.add(
                AdapterBean(
                    currencyItem = item,
                    itemType = 0,
                )
            )
            val posStr = (if (type == 1) "Coins_List_" else "Banknotes_List_")
            // Example starting from itemCounter 0: ads follow items 1, 7 and 13, numbered 1, 2 and
            // 3 by adIndex. VIP users, or lists where AdControl refuses native ads, get no
            // placeholders.
            if (!UserControl.isVip() && AdControl.canShowAd(AdType.NATIVE, posStr)) {
                // 首个条目及之后每 6 个条目插入一个广告占位
                if (itemCounter == 0 || itemCounter % 6 == 0) {
                    adIndex++
                    displayListItem.add(
                        AdapterBean(
                            currencyItem = null,
                            itemType = 2,
                            position = adIndex,
                        )
                    )
                }
                // Advanced only for items that passed the ad check, so skipped items do not shift
                // the six-item spacing.
                itemCounter++
            }
        }
        return displayListItem
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt returns 0 when "type" is absent, which selects the banknote list.
            type = it.getInt("type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = CurrencyInfoItemBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDetach() {
        // fromSource lives in the companion and is shared by all instances, so it is reset to
        // "Square" when this fragment detaches.
        super.onDetach()
        // 复原来源
        fromSource = "Square"
    }

    companion object {
        /**
         * Read by initView as the From value of the list show event.
         */
        var fromSource = "Square"
    }
}
