/*
 * Shows a paged, pull-to-refresh list of food items in a RecyclerView and, for non-VIP users,
 * mixes native ad rows in among the food rows. setupViews attaches the adapter with a spacer
 * header, restores cached repository data or calls refreshData, and requests the next page when
 * the last row is fully visible. Both loading paths pass raw items through buildItemList, which
 * updates the shared adCounter and itemCounter, so ad spacing carries on across pages until a
 * refresh resets them. When scrolling stops, showVisibleAds fills the ad rows now on screen and
 * uses adPositions to fill each slot only once while it stays in view. Banner and retention events
 * trigger a full refresh.
 */
package app.foodinfo

import util.ScreenUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.network.entity.resp.FoodInfoItem
import com.obmeren.ms.ui.foodinfo.FoodInfoRepository
import com.obmeren.ms.ui.widget.FoodInfoView
import time.Clock2
import app.ui.view.setOnDebounceClickListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import base.BaseFragment
import app.binding.CurrencyInfoItemBinding
import evranix.EventBusCore
import evranix.EventBusStore
import app.location.event.BannerEvent
import app.location.event.RetentionEvent
import blur.BlurTransformation
import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdType
import app.util2.UserControl

/**
 * 食物信息列表
 */
class FoodInfoItemFragment : BaseFragment() {

    /**
     * True only while the last response's nextPageNo exceeds pageIndex; the scroll listener
     * requests no more pages while it is false.
     */
    var hasNextPage = false

    /**
     * Stops overlapping requests: refreshData and the load-more trigger set it, and it is cleared
     * on the main thread after the response is applied.
     */
    var isLoadingMore = false

    internal lateinit var binding: CurrencyInfoItemBinding

    /**
     * The last page that was added; load-more requests pageIndex + 1 and only increments this when
     * that page returned items.
     */
    var pageIndex = 1

    /**
     * Number of ad rows built so far, given to each ad bean as its 1-based position and used in
     * its "Food_List_" tag.
     */
    var adCounter = 0
    /**
     * Counts food items processed while ads were allowed; an ad row follows the items at counts 0,
     * 6, 12 and so on.
     */
    var itemCounter = 0
    /**
     * Kept so refreshData can cancel a next-page request that is still running before it resets
     * paging state.
     */
    private var loadMoreJob: Job? = null
    /**
     * Adapter positions (header included) whose ad has already been filled while they stay
     * visible.
     */
    private val adPositions = mutableListOf<Int>()

    /**
     * For each visible row holding an ad bean that is not yet in adPositions, forces a native ad
     * into the row's rl_ad container.
     */
    private fun showVisibleAds(recyclerView: RecyclerView) {
        // 获取可视范围内position
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()

        // 检查所有可见item
        for (i in first..last) {
            val itemView = binding.recyclerView.layoutManager?.findViewByPosition(i) ?: continue
            // Layout positions include the header, so with one header position 3 maps to data
            // index 2 and the header itself is skipped.
            val dataIndex = i - adapter.headerLayoutCount
            if (dataIndex < 0) continue
            // Every later position is also past the end of the data, so the loop stops.
            if (dataIndex >= adapter.data.size) break
            val item = adapter.getItem(dataIndex)

            // 如果是广告位置且未展示过
            if ((item.foodInfoItem == null) && adPositions.indexOf(i) == -1) {
                // Skips a bean that was filled less than 200 Clock2.now() units ago, so repeated
                // idle callbacks do not refill it at once.
                if (Clock2.now() - item.lastShowTime < 200) continue
                adPositions.add(i)
                item.lastShowTime = Clock2.now()

                // Ad beans of itemType 2 use the Native1_1 placement and any other ad bean uses
                // Native12; the tag uses the bean's position, so the third ad built gets
                // "Food_List_3".
                AdControl.showNativeAdForced(
                    itemView.findViewById<ViewGroup>(R.id.rl_ad),
                    if (item.itemType == 2) AdPlacement.Native1_1 else AdPlacement.Native12,
                    "Food_List_${item.position}",
                    onNotShow = {}, adListener = PlaceholderAdListener(itemView)
                )
            }
        }

        // 清理已经不在可见范围的position
        adPositions.removeIf { it < first || it > last }
    }

    override fun setupViews() {
        binding.tvRefresh.setOnDebounceClickListener {
            refreshData()
        }
        ScanApp.getInstance().syncConfig()
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        binding.recyclerView.adapter = adapter
        // The 80dp blank header shifts every adapter position by one, which showVisibleAds and the
        // top margins in convert must allow for.
        val headerView = View(requireContext())
        headerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            SizeUtils.dp2px(80f)
        )
        adapter.addHeaderView(headerView)
        // Cached repository data is shown without a network call. Both counters are reset, so ad
        // spacing restarts from the first item.
        if (FoodInfoRepository.recommendList.isNotEmpty()) {
            pageIndex = FoodInfoRepository.currentPage
            adCounter = 0
            itemCounter = 0
            hasNextPage = FoodInfoRepository.hasMore
            adapter.setList(buildItemList(FoodInfoRepository.recommendList))
        } else {
            refreshData()
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast assumes the RecyclerView uses a LinearLayoutManager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                if (isLoadingMore || binding.refreshLayout.isRefreshing) return
                val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
                val totalItemCount = adapter.itemCount
                // Fires only when the final adapter row is completely visible; with 1 header and
                // 20 rows itemCount is 21, so position 20 must be fully shown.
                if (lastVisibleItem == totalItemCount - 1) {
                    if (hasNextPage) {
                        isLoadingMore = true
                        // The request and buildItemList run on the IO dispatcher, so the counters
                        // are updated off the main thread.
                        loadMoreJob = lifecycleScope.launch(Dispatchers.IO) {
                            val data = FoodInfoRepository.requestSquareFoodInfoPage(pageNo = pageIndex + 1)
                            val newList = buildItemList(data?.list)
                            withContext(Dispatchers.Main) {
                                // An empty page leaves pageIndex unchanged, so the next trigger
                                // asks for the same page again.
                                if (newList.isNotEmpty()) {
                                    pageIndex++
                                    adapter.addData(newList)
                                }
                                // A null response ends paging; otherwise, for example, pageIndex 2
                                // with nextPageNo 3 keeps paging.
                                hasNextPage = data != null && data.nextPageNo > pageIndex
                                isLoadingMore = false
                            }
                        }
                    }
                }
            }

            // 滚动结束后检查广告位置
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Ads are filled only once scrolling has settled, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    showVisibleAds(recyclerView)
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = CurrencyInfoItemBinding.inflate(inflater, container)
        return binding.root
    }

    override fun subscribeEvents() {
        // The event class name is the bus key; banner events refresh only while the fragment is
        // RESUMED, and retention events refresh while it is at least CREATED.
        val bannerEventName = BannerEvent::class.java.name
        (EventBusStore.getEventBusCore() as EventBusCore).observeEvent(
            this, bannerEventName, Lifecycle.State.RESUMED, Dispatchers.Main.immediate
        ) { _: BannerEvent ->
            refreshData()
        }
        val retentionEventName = RetentionEvent::class.java.name
        (EventBusStore.getEventBusCore() as EventBusCore).observeEvent(
            this, retentionEventName, Lifecycle.State.CREATED, Dispatchers.Main.immediate
        ) { _: RetentionEvent ->
            refreshData()
        }
    }

    /**
     * Cancels any next-page job and resets paging and ad counters before it fetches page 1;
     * isLoadingMore stays true meanwhile to block scroll-triggered loads.
     */
    internal fun refreshData() {
        loadMoreJob?.cancel()
        binding.refreshLayout.setRefreshing(true)
        pageIndex = 1
        adCounter = 0
        hasNextPage = false
        isLoadingMore = true
        itemCounter = 0
        lifecycleScope.launch(Dispatchers.IO) {
            val data = FoodInfoRepository.requestSquareFoodInfoPage(pageNo = pageIndex)
            if (data != null && !data.list.isNullOrEmpty()) {
                val newList = buildItemList(data.list)
                withContext(Dispatchers.Main) {
                    // Swapping the list, stopping the spinner and scrolling to the top are posted
                    // with a 100 ms delay through tvRefresh.
                    binding.tvRefresh.postDelayed({
                        adapter.setList(newList)
                        binding.refreshLayout.setRefreshing(false)
                        binding.recyclerView.scrollToPosition(0)
                        hasNextPage = data.nextPageNo > pageIndex
                        isLoadingMore = false
                    }, 100)
                }
            } else {
                withContext(Dispatchers.Main) {
                    binding.tvRefresh.postDelayed({
                        adapter.setList(arrayListOf())
                        binding.refreshLayout.setRefreshing(false)
                    }, 100)
                    // In this branch the flags are cleared at once, while clearing the list still
                    // waits for the delayed post.
                    hasNextPage = false
                    isLoadingMore = false
                }
            }

        }
    }

    /**
     * Wraps each item as a type-0 bean and may add a type-2 ad bean after it; starting from zero
     * counters with ads allowed, 8 items give item1, ad1, items 2–7, ad2, item8, which is 10 rows.
     */
    fun buildItemList(data: List<FoodInfoItem>?): ArrayList<FoodInfoView.AdapterFoodBean> {
        val newList = arrayListOf<FoodInfoView.AdapterFoodBean>()
        data?.forEachIndexed { _, foodInfoItem ->
            ScanApp.getInstance().syncConfig()
            newList.add(FoodInfoView.AdapterFoodBean(foodInfoItem, 0))
            // VIP users get no ad rows, and the counters do not advance.
            if (UserControl.isVip()) return@forEachIndexed
            // Checked for each item; when ads are refused, itemCounter does not advance, so
            // spacing picks up again later.
            if (AdControl.canShowAd(AdType.NATIVE, "Food_List_")) {
                if (itemCounter == 0 || itemCounter % 6 == 0) {
                    newList.add(
                        FoodInfoView.AdapterFoodBean(
                            foodInfoItem = null, itemType = 2, position = ++adCounter
                        )
                    )
                }
                itemCounter++
            }
        }
        return newList
    }

    override fun onDetach() {
        super.onDetach()
    }

    val adapter: FoodInfoAdapter by lazy {
        ScanApp.getInstance().syncConfig()
        FoodInfoAdapter()
    }

    /**
     * Maps bean itemType to layouts: 0 and 1 are food rows, and 2 and 3 are ad placeholders that
     * showVisibleAds fills.
     */
    inner class FoodInfoAdapter : BaseMultiItemQuickAdapter<FoodInfoView.AdapterFoodBean, BaseViewHolder>() {

        init {
            addChildClickViewIds(R.id.cl_root)
            // 添加不同的布局类型
            this.addItemType(0, R.layout.item_food_info_tab)
            this.addItemType(1, R.layout.item_food_info_tab_grid)
            this.addItemType(2, R.layout.layout_native_1_6_placeholder) // 广告布局
            this.addItemType(3, R.layout.layout_native_12_placeholder) // 广告布局
        }

        override fun convert(holder: BaseViewHolder, item: FoodInfoView.AdapterFoodBean) {
            // grid布局：设置顶部间距
            if (holder.itemViewType == 1 || holder.itemViewType == 3) {
                val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                // adapterPosition counts the header, so positions 0 and 1 get a 16dp top margin
                // and all other rows get 4dp.
                layoutParams.topMargin = if (holder.adapterPosition == 0 || holder.adapterPosition == 1) ScreenUtils.dpToPx(16f) else ScreenUtils.dpToPx(4f)
                holder.itemView.layoutParams = layoutParams
            }
            // Ad types 2 and 3 get no binding here; their content is added later by
            // showVisibleAds.
            if (holder.itemViewType == 0 || holder.itemViewType == 1) {
                val rootLayout = holder.getView<ConstraintLayout>(R.id.cl_root)
                val shapeImg = holder.getView<ShapeableImageView>(R.id.iv_food_img)
                val shapeBg = holder.getView<ShapeableImageView>(R.id.iv_food_bg)

                rootLayout.setBackgroundResource(R.drawable.bg_radius10_c1)
                // 正面图为空字符串时改用 imageUrl
                val imgUrl = if (item.foodInfoItem?.imageFrontUrl?.isEmpty() == true) item.foodInfoItem?.imageUrl else item.foodInfoItem?.imageFrontUrl

                // The same URL loads at 150×150 into the foreground image and again, blurred, into
                // the background image.
                Glide.with(shapeImg.context).load(imgUrl).override(150, 150).into(shapeImg)

                Glide.with(shapeBg.context).load(imgUrl).override(150, 150).transform(
                    BlurTransformation(2, 0)
                ).into(shapeBg)

                holder.setText(R.id.tv_food_name, item.foodInfoItem?.productName)
                holder.setText(R.id.tv_element, item.foodInfoItem?.ingredientsText)

                // Each bind sets a new debounced click action that holds the bean and this
                // fragment.
                rootLayout.setOnDebounceClickListener(
                    ItemClickAction(
                        item, this@FoodInfoItemFragment
                    )
                )
            }
        }

        /**
         * Returns only the food items, in list order, leaving out ad beans, which have no
         * foodInfoItem.
         */
        fun getFoodItems(): List<FoodInfoItem> {
            return data.mapNotNull { it.foodInfoItem }.toMutableList()
        }

    }
}
