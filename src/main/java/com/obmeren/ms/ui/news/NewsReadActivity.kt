/*
 * Shows a news list with pull-to-refresh and paging, where some rows are native ad slots that are
 * filled once they scroll into view. onCreate builds the view binding by hand, attaches the
 * adapter and wires the refresh and scroll listeners. onResume starts a refresh. Scroll events
 * reach VisibleAdLoader, which requests ads for visible ad rows and asks loadNews for another page
 * at the bottom. loadNews skips the call while viewModel.loading is set, runs loadNewsData on the
 * IO dispatcher, and its callback either shows the list (replacing or appending items) or shows
 * the empty view; hasMore is shared between the callback and the loader to stop paging.
 */
package com.obmeren.ms.ui.news

import app.news.HolderChildHider
import app.news.PlaceholderAdCallback
import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdType
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.binding.RefreshListBinding
import app.news.ui.NewsListAdapter
import app.util2.applyStatusBarTopMargin
import app.ui.view.AppScope
import app.ui.view.setOnDebounceClickListener
import app.visibility.VisibleItemScrollListener
import app.visibility.VisibleItemTracker
import base.BaseActivity
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ad.AdControl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class NewsReadActivity : BaseActivity() {
    companion object {
        const val ZERO = 0
    }

    lateinit var binding: RefreshListBinding
    /**
     * loadNews checks and sets its loading flag, so at most one load is started while the flag
     * stays set.
     */
    val viewModel: NewsListPagingState = NewsListPagingState()
    /**
     * Collects the item views for which a native ad has been requested; entries are only added
     * here.
     */
    val adViews = arrayListOf<View>()
    override fun isVersionUpdateScreen(): Boolean = true
    /**
     * Built on first access of adapter, which happens when onCreate assigns it to the
     * RecyclerView.
     */
    private val adapterLazy = lazy {
        NewsListAdapter().apply {
            // Blank spacer shown as the list footer
            val listFooterView = View(this@NewsReadActivity).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    SizeUtils.dp2px(80f)
                )
            }
            // If the adapter already has a footer, its children are cleared so the 80dp spacer is
            // never added twice.
            if (footerView == null) {
                footerView = LinearLayout(listFooterView.context).apply {
                    orientation = LinearLayout.VERTICAL
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                }
            } else {
                footerView?.removeAllViews()
            }
            footerView?.addView(listFooterView)
            // Notifies position newsItems.size, the first position after the news rows, where the
            // footer appears.
            notifyItemInserted(newsItems.size)
            itemClickListener = NewsReadItemClickListener(this, this@NewsReadActivity)
        }
    }

    val adapter: NewsListAdapter by adapterLazy

    /**
     * Starts true so the first time the list reaches the bottom it can page; each successful
     * result overwrites it with hasItems.
     */
    var hasMore = true
    override fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; each required child is looked up and missingView throws with
        // the resource name if one is absent.
        val rootView = layoutInflater.inflate(R.layout.activity_news_read, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val clHeader = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cl_header)
            ?: missingView(R.id.cl_header)
        val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.iv_back)
            ?: missingView(R.id.iv_back)
        val llEmpty = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_empty)
            ?: missingView(R.id.ll_empty)
        val rvData = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rv_data)
            ?: missingView(R.id.rv_data)
        val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, R.id.swipe_refresh)
            ?: missingView(R.id.swipe_refresh)
        // The layout root must be a ConstraintLayout, otherwise this cast throws.
        val rootLayout = rootView as ConstraintLayout
        binding = RefreshListBinding(rootLayout, clHeader, ivBack, llEmpty, rvData, swipeRefresh)
        setContentView(rootLayout)
        binding.clHeader.applyStatusBarTopMargin()
        binding.ivBack.setOnDebounceClickListener {
            finish()
        }

        binding.swipeRefresh?.setColorSchemeColors(
            ContextCompat.getColor(this, R.color.c5)
        )
        binding.swipeRefresh.setOnRefreshListener {
            loadNews(true)
        }

        val layoutManager = LinearLayoutManager(this)

        binding.rvData.layoutManager = layoutManager
        binding.rvData.adapter = adapter

        // VisibleItemTracker, driven by the scroll listener, reports visible positions to this
        // loader; a fresh IntRef is handed to the listener.
        val adLoader = VisibleAdLoader(binding.rvData, this)
        binding.rvData.addOnScrollListener(
            VisibleItemScrollListener(
                VisibleItemTracker(binding.rvData, adLoader),
                Ref.IntRef()
            )
        )
    }

    class VisibleAdLoader(
        private val recyclerView: RecyclerView,
        private val activity: NewsReadActivity
    ) : VisibleItemTracker.EmptyVisibleItemsCallback() {

        override fun onVisibleItems(list: ArrayList<Int>) {
            for (pos in list) {
                // Skips the last adapter position; for example, with itemCount 11 only positions 0
                // to 9 are read from newsItems.
                if (pos < activity.adapter.itemCount - 1) {
                    val item = activity.adapter.newsItems[pos]
                    // Only items without newsInfo are handled as ad rows.
                    if (item.newsInfo == null) {
                        val viewHolder = activity.binding.rvData.findViewHolderForLayoutPosition(pos)
                        if (viewHolder is BaseViewHolder) {
                            val baseHolder = viewHolder
                            val adPosition = item.adPosition
                            // Items already tagged have an ad loading or shown
                            if (baseHolder.itemView.tag != true) {
                                val adInnerView = baseHolder.getView<View>(R.id.placeholderAd)
                                val adReady = AdControl.isAdReady(AdType.NATIVE, null)
                                // With no native ad ready and the placeholder not visible, the row
                                // is left untagged so a later scroll callback retries it.
                                if (!adReady && adInnerView?.isVisible != true) {
                                    continue
                                }
                                with(baseHolder.itemView) {
                                    // Tagged before showNativeAd so repeated visibility callbacks
                                    // for the same row do not request another ad.
                                    tag = true
                                }
                                activity.adViews.add(baseHolder.itemView)
                                // The placement name carries the item's adPosition, so an item
                                // with adPosition 3 is shown as "News_Read_List_3".
                                AdControl.showNativeAd(
                                    baseHolder.getView<ViewGroup>(R.id.rl_ad),
                                    AdPlacement.Native1,
                                    "News_Read_List_$adPosition",
                                    HolderChildHider(baseHolder),
                                    PlaceholderAdCallback(baseHolder)
                                )
                            }
                        }
                    }
                }
            }
            // Reached the bottom: load the next page
            if (!recyclerView.canScrollVertically(1)) {
                // canScrollVertically(1) is false at the bottom; loadNews(false) appends a page,
                // and repeated calls while loading return early.
                if (activity.hasMore) {
                    activity.loadNews(false)
                }
            }
        }
    }

    fun loadNews(isRefresh: Boolean) {
        val onResult: (NewsListPagingState.NewsLoadResult) -> Unit = { result ->
            binding.swipeRefresh?.isRefreshing = false
            if (result.success) {
                hasMore = result.hasItems
                // The list stays shown if this result has items or the adapter already holds some;
                // for example, 0 new items with 5 existing still shows the list.
                if ((result.items?.size ?: 0) > ZERO || adapter.newsItems.size > ZERO) {
                    binding.llEmpty.visibility = View.GONE
                    binding.swipeRefresh.isEnabled = true
                    binding.swipeRefresh.visibility = View.VISIBLE

                    // A refresh replaces the list through setNewsList; a page is appended and the
                    // whole adapter is notified.
                    if (result.refresh) {
                        result.items?.also { adapter.setNewsList(it) }
                    } else {
                        result.items?.also {
                            adapter.newsItems.addAll(it)
                            adapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    binding.llEmpty.visibility = View.VISIBLE
                    binding.swipeRefresh.isEnabled = false
                    binding.swipeRefresh.visibility = View.GONE
                }
            } else if (adapter.newsItems.size > ZERO) {
                binding.llEmpty.visibility = View.GONE
                binding.swipeRefresh.isEnabled = true
                binding.swipeRefresh.visibility = View.VISIBLE
            } else {
                binding.llEmpty.visibility = View.VISIBLE
                binding.swipeRefresh.isEnabled = false
                binding.swipeRefresh.visibility = View.GONE
            }
        }
        // The flag is checked before it is set, so a refresh or page request made during a load is
        // dropped, not queued.
        if (viewModel.loading) return
        viewModel.loading = true
        val scope: CoroutineScope? = lifecycleScope
        (scope ?: AppScope).launch(Dispatchers.IO) {
            // loadNewsData receives the refresh mode, the paging state and the callback, and runs
            // on the IO dispatcher.
            loadNewsData(isRefresh, viewModel, onResult)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads from the first page, including the first resume after onCreate.
        loadNews(true)
    }
}
