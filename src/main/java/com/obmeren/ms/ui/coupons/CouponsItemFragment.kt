/*
 * Shows one tab of coupons as a list that mixes coupon rows with native ad rows, plus an empty
 * state. The tab index comes from the arguments in onCreate and is replaced on every resume by
 * CouponsFragment.savedTabPosition; a value below zero turns loading off. onCreateView binds the
 * views by hand, and initView wires the adapter and the refresh controls. Every load, whether from
 * resume, a pull, the refresh text or a BannerEvent, goes through loadCoupons, whose callback
 * rebuilds the whole adapter list. The adapter then requests each ad when its row attaches to the
 * window.
 */
package com.obmeren.ms.ui.coupons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.network.entity.resp.CouponsItem

import com.obmeren.ms.ad.AdListener2

import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdType

import base.BaseFragment

import coupons.CouponsRepository

import databinding.FragmentCouponsItemBinding

import com.chad.library.adapter.base.entity.MultiItemEntity

import app.location.event.BannerEvent

import app.ui.view.setOnDebounceClickListener

import evranix.EventBusStore

import kotlinx.coroutines.Dispatchers

import poly.ad.model.Platform

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter

import app.util2.Logger
import app.util2.UserControl

class CouponsItemFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so anything that runs after the view is
     * gone, such as a late repository callback, must reach it through safe calls.
     */
    var binding: FragmentCouponsItemBinding? = null

    /**
     * Built on first use and needs an attached fragment because it calls requireContext. A blank
     * 70dp footer keeps the last row clear of the bottom edge. A tap on a coupon row's child view
     * opens that coupon's detail screen, while ad rows carry no coupon and are ignored.
     */
    private val adapter by lazy {
        CouponsAdapter().apply {
            val view = View(requireContext())
            val width = ViewGroup.LayoutParams.WRAP_CONTENT
            view.layoutParams = ViewGroup.LayoutParams(width, SizeUtils.dp2px(70f))
            addFooterView(view)
            setOnItemChildClickListener { _, _, position ->
                val couponsBean = data[position].couponsBean ?: return@setOnItemChildClickListener
                CouponsDetailActivity.Launcher.start(requireActivity(), couponsBean)
            }
        }
    }

    /**
     * Tab index passed to the repository; it stays -1 until the arguments or a resume give a
     * value, and any value below zero skips loading.
     */
    private var position = -1
    /**
     * Arguments key read in onCreate for the tab index.
     */
    val argKey = "param1"

    override fun initView() {
        Logger.log("CouponsItemFragment initView", "ScannerLog")
        val binding = binding ?: return
        with(binding) {
            ScanApp.config().applyEmptyIcon(ivEmptyIcon)

            recyclerView.adapter = adapter

            this@CouponsItemFragment.binding?.let { current ->
                current.flRoot.post {
                    if (isAdded) current.swipeRefresh.isRefreshing = position >= 0
                }
            }

            // 设置刷新监听器
            tvRefresh.setOnDebounceClickListener {
                loadCoupons(true)
            }

            swipeRefresh.setOnRefreshListener {
                loadCoupons(true)
            }
        }
    }

    override fun subscribeEvents() {
        // Reloads without forcing a refresh whenever a BannerEvent arrives, delivered on the main
        // thread only while the fragment is at least STARTED.
        EventBusStore.obtainViewModel().observeEvent(
            this,
            BannerEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            { _: BannerEvent ->
                loadCoupons(false)
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_coupons_item, container, false)
        val rootLayout = view as FrameLayout
        // missingId is moved forward before each lookup, so when one fails it names the first view
        // that was not found and the exception reports that resource name. The root FrameLayout is
        // passed twice, as the binding root and as flRoot.
        var missingId = R.id.iv_empty_icon
        val ivEmptyIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_empty_icon)
        if (ivEmptyIcon != null) {
            missingId = R.id.ll_empty
            val llEmpty = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_empty)
            if (llEmpty != null) {
                missingId = R.id.recycler_view
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                if (recyclerView != null) {
                    missingId = R.id.swipe_refresh
                    val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe_refresh)
                    if (swipeRefresh != null) {
                        missingId = R.id.tv_refresh
                        val tvRefresh = ViewBindings.findChildViewById<TextView>(view, R.id.tv_refresh)
                        if (tvRefresh != null) {
                            binding = FragmentCouponsItemBinding(
                                rootLayout,
                                rootLayout,
                                ivEmptyIcon,
                                llEmpty,
                                recyclerView,
                                swipeRefresh,
                                tvRefresh
                            )
                            return rootLayout
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no destroyed views; later loadCoupons callbacks then skip
        // their view updates.
        binding = null
        Logger.log("CouponsItemFragment onDestroyView", "ScannerLog")
    }

    override fun onResume() {
        super.onResume()
        // The shared tab position from CouponsFragment overrides the argument value each time the
        // fragment resumes.
        position = CouponsFragment.savedTabPosition
        if (position >= 0) loadCoupons(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt(argKey)
        }
    }

    /**
     * 加载优惠券数据
     */
    fun loadCoupons(isRefresh: Boolean) {
        // The callback gets the list for this tab and drops expired coupons before building rows.
        // The adapter list is then replaced in full, not appended.
        CouponsRepository.getCouponsListByType(this, position, isRefresh) { bean ->
            val tempCouponsList = bean.filter { !it.isExpired() }
            val data = mutableListOf<AdapterBean>()
            var adPosition = 0
            tempCouponsList.forEachIndexed { index, couponsBean ->
                data.add(AdapterBean(couponsBean, AdapterBean.TYPE_COUPONS, 0))

                // 非VIP用户在第0、6、12…条优惠券后插入原生广告，广告序号只在真正插入时递增
                val scene = "Coupons_List_${adPosition + 1}"
                val isFirstPosition = index == 0
                // For 13 coupons and a non-VIP user, ad rows go in after indices 0, 6 and 12,
                // giving ad positions 1, 2 and 3 and 16 rows in all. If the ad at index 6 is
                // refused, the one at index 12 still uses scene Coupons_List_2 and position 2.
                if (!UserControl.isVip() && (isFirstPosition || index % 6 == 0)) {
                    if (AdControl.canShowAd(AdType.NATIVE, scene)) {
                        adPosition++
                        data.add(AdapterBean(null, AdapterBean.TYPE_NATIVE_8, adPosition))
                    }
                }
            }

            adapter.setList(data)

            // Emptiness is judged on the built list, so a tab whose coupons are all expired shows
            // the empty view.
            val empty = data.isEmpty()
            binding?.llEmpty?.visibility = if (empty) View.VISIBLE else View.GONE
            binding?.swipeRefresh?.isRefreshing = false
        }
    }

    /**
     * Maps TYPE_COUPONS and TYPE_NATIVE_8 to their layouts and registers root_code as the
     * clickable child view for the fragment's listener.
     */
    inner class CouponsAdapter : BaseMultiItemQuickAdapter<AdapterBean, BaseViewHolder>() {
        init {
            addChildClickViewIds(R.id.root_code)
            addItemType(AdapterBean.TYPE_COUPONS, R.layout.item_coupons)
            ScanApp.config().nativeLayoutMode()
            addItemType(AdapterBean.TYPE_NATIVE_8, R.layout.layout_native_8_placeholder)
        }

        override fun convert(holder: BaseViewHolder, item: AdapterBean) {
            // Ad rows are filled in onViewAttachedToWindow, not here.
            if (holder.itemViewType != AdapterBean.TYPE_COUPONS) return

            item.couponsBean?.let { couponsBean ->
                // 设置标题
                holder.setText(R.id.tv_title, couponsBean.title)

                // 设置图片
                val imageView = holder.getView<ShapeableImageView>(R.id.iv_left_img)
                ScanApp.config().couponImageMode()
                // A bundled drawable for the coupon type takes priority. When the result is -1,
                // the image URL is loaded instead, with the same rounded background as both
                // placeholder and error image.
                val drawableRes = CouponsRepository.getTypeDrawable(couponsBean.type)
                if (drawableRes != -1) {
                    imageView.setImageResource(drawableRes)
                } else {
                    Glide.with(holder.itemView.context)
                        .load(couponsBean.imgUrl)
                        .apply(
                            RequestOptions()
                                .placeholder(R.drawable.bg_radius8_c2)
                                .error(R.drawable.bg_radius8_c2)
                        )
                        .into(imageView)
                }
            }
        }

        override fun onViewAttachedToWindow(holder: BaseViewHolder) {
            super.onViewAttachedToWindow(holder)
            if (holder.itemViewType != AdapterBean.TYPE_NATIVE_8) return
            // The tag marks that an ad was already requested for this attachment, so repeated
            // attach calls do not request again. onViewDetachedFromWindow clears it, so a recycled
            // or re-shown row loads a fresh ad. The scene uses the row's stored ad position,
            // matching the scene checked in loadCoupons.
            if (holder.itemView.tag == null) {
                holder.itemView.tag = true

                ScanApp.config().nativeAdMode()
                AdControl.showNativeAdForced(
                    holder.getView(R.id.rl_ad),
                    AdPlacement.Native8,
                    "Coupons_List_${data[holder.bindingAdapterPosition].position}",
                    {},
                    object : AdListener2() {
                        // On failure, and likewise when the ad is shown, the placeholder view is
                        // hidden.
                        override fun onAdFailed() {
                            holder.getView<View>(R.id.placeholderAd).visibility = View.GONE
                        }

                        override fun onAdShown(platform: Platform, adId: String, priceD: Double, isSuccess: Boolean) {
                            super.onAdShown(platform, adId, priceD, isSuccess)
                            holder.getView<View>(R.id.placeholderAd).visibility = View.GONE
                        }
                    }
                )
            }
        }

        override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
            super.onViewDetachedFromWindow(holder)
            if (holder.itemViewType != AdapterBean.TYPE_NATIVE_8) return
            holder.itemView.tag = null
        }
    }

    /**
     * One list row: either a coupon with TYPE_COUPONS and position 0, or an ad with no coupon,
     * TYPE_NATIVE_8 and its 1-based ad position.
     */
    data class AdapterBean(
        val couponsBean: CouponsItem?,
        override val itemType: Int,
        val position: Int,//只有广告才会用
    ) : MultiItemEntity {

        companion object {
            const val TYPE_COUPONS = 0
            const val TYPE_NATIVE_8 = 2
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
