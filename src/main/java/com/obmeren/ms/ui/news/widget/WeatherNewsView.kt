/*
 * Hosts a news list with a header and shows native ads on ad rows once they scroll into view.
 * setupAdapter sets source and adPlace, wires the layout, spacing and colours, then starts the
 * news load. The click listener later reads source, and loadVisibleAds reads adPlace, so
 * setupAdapter must run first for the weather values to apply. loadVisibleAds tags each ad row so
 * that an ad is requested once per stretch of visibility.
 */
package com.obmeren.ms.ui.news.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListWithHeaderBinding
import app.news.ui.NewsAdapter
import app.ui.view.AppScope
import app.ui.view.setOnDebounceClickListener
import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdType
import callback.LoadWeatherNewsCoroutine
import callback.MoreClickListener
import callback.NativeAdCallback
import callback.NativeAdLoader
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.model.NewsData
import com.obmeren.ms.ui.news.NewsDetailsActivity
import com.obmeren.ms.ui.news.NewsRecommendPresenter
import kotlinx.coroutines.launch

class WeatherNewsView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?, defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * Defaults to INFO until setupAdapter sets WEATHER. NewsItemClickListener reads it at tap
     * time, so the latest value applies.
     */
    var source: NewsDetailsActivity.Launcher.NewsSource = NewsDetailsActivity.Launcher.NewsSource.INFO
    /**
     * Prefix for ad names: with adPosition 3 this gives Weather_News_3. The exact Weather_News_
     * prefix selects Native9, and any other prefix selects Native9_1.
     */
    var adPlace = ""
    var scrollView: View? = null
    /**
     * Inflated with attachToParent true, so the layout is a child of this view from construction.
     */
    val binding: ListWithHeaderBinding = ListWithHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    val newsHelper = NewsRecommendPresenter()

    /**
     * Created on first access. Inside apply, this is the adapter, so the listener refreshes rows
     * of that same adapter.
     */
    val newsAdapter by lazy { NewsAdapter().apply {
        itemClickListener = NewsItemClickListener(this, context, this@WeatherNewsView)
    } }

    companion object {
        //绑定Adapter
        @JvmStatic
        fun setupAdapter(
            view: WeatherNewsView,
            titleColor: Int,
            readColor: Int,
            contentColor: Int,
        ) {
            val horizontalSpace = SizeUtils.dp2px(18f)
            val verticalSpace = SizeUtils.dp2px(12f)
            view.run {
                source = NewsDetailsActivity.Launcher.NewsSource.WEATHER
                adPlace = "Weather_News_"
                binding.recyclerView.run {
                    layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
                    // This guard keeps repeated setup calls from stacking decorations and adding
                    // the spacing again.
                    if (itemDecorationCount <= 0) {
                        addItemDecoration(SpacingItemDecoration(horizontalSpace, verticalSpace))
                    }
                    adapter = view.newsAdapter
                }
                view.newsAdapter.apply {
                    backgroundRes = R.drawable.shape_bg_white_10_radius18
                    this.titleColor = titleColor
                    this.readColor = readColor
                    this.contentColor = contentColor
                }
                AppScope.scope.launch {
                    LoadWeatherNewsCoroutine(view, true)()
                }
            }
        }

        @JvmStatic
        fun setMoreVisible(view: WeatherNewsView, visible: Boolean) {
            val headerBinding = view.binding.headerBinding
            headerBinding.tvMore.run {
                // The listener is attached whether or not the link is shown, and it receives the
                // same flag.
                setOnDebounceClickListener(MoreClickListener(view, visible))
                setVisibility(if (visible) VISIBLE else GONE)
            }
            headerBinding.tvNoMore.visibility = if (visible) GONE else VISIBLE
        }
    }

    fun loadVisibleAds(scrollView: NestedScrollView) {
        this.scrollView = scrollView
        val localRect = Rect()
        // getLocalVisibleRect overwrites localRect and returns false when no part of the list is
        // on screen, which ends the call early.
        scrollView.getHitRect(localRect)
        binding.recyclerView.run view@{
            if (!this@view.getLocalVisibleRect(localRect)) return
            val manager = this@view.layoutManager
            newsAdapter.data.forEachIndexed { index, data ->
                val localBean = data as NewsData.NewsLocalBean
                if (localBean.itemType == NewsData.NewsItemType.AD_Native9 || localBean.itemType == NewsData.NewsItemType.AD_Native9_1) {
                    val child = manager?.findViewByPosition(index)
                    // Off-screen or unlaid rows get tag false, so an ad is requested again when
                    // they return.
                    if (child == null || !child.getLocalVisibleRect(localRect)) {
                        child?.tag = false
                        return@forEachIndexed
                    }
                    val adPosition = localBean.adPosition
                    // Tag true means an ad was already requested during this visible stretch.
                    if (child.getTag() == true) {
                        return@forEachIndexed
                    }
                    val holder = findViewHolderForLayoutPosition(index) as BaseViewHolder
                    val ad = holder.getView<View>(R.id.placeholderAd)
                    // Proceeds when a native ad is ready or the placeholder is already visible.
                    if (!AdControl.isAdReady(AdType.NATIVE, null) && ad?.visibility != VISIBLE) {
                        return@forEachIndexed
                    }
                    // Tagged before the request so that later scroll passes skip this row.
                    child.tag = true
                    AdControl.showNativeAd(
                        holder.getView<ViewGroup>(R.id.rl_ad),
                        if (adPlace == "Weather_News_") AdPlacement.Native9 else AdPlacement.Native9_1,
                        adPlace + adPosition,
                        NativeAdLoader(holder),
                        NativeAdCallback(holder)
                    )
                }
            }
        }
    }

    class SpacingItemDecoration(
        private val horizontalSpace: Int, val verticalSpace: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            outRect.run {
                val adapterPosition = parent.getChildAdapterPosition(view)
                right = horizontalSpace
                left = horizontalSpace
                // The top gap applies only from position 1 on: the first row sits flush, each
                // later row gets verticalSpace above it, and position -1 gets none.
                if (adapterPosition > 0) {
                    top = verticalSpace
                }
            }
        }

    }

}
