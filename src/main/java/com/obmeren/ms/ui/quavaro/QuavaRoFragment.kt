/*
 * Builds a scan-entry home screen. One highlighted top entrance comes from a cached deep-link key,
 * six smaller entrances cover the remaining keys, and the screen also holds a news strip, currency
 * and food panels, notification prompts and a native ad slot. topEntranceBean is lateinit and set
 * only in setupViews, so reading mTopQuavaRoBean before then throws. onPostViewReady wires the
 * scroll listeners and sizes the top icon from the screen width. onResume shows or hides two
 * lazily inflated notification stubs, depending on whether notifications are enabled. The
 * companion's showNativeAdIfVisible uses the ad root's tag as a latch, so the ad is requested once
 * each time its slot scrolls into view.
 */
package com.obmeren.ms.ui.quavaro

import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdType
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import analytics.FirebaseConfig
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentQuavaRoNotifyImageBinding
import app.binding.FragmentQuavaRoNotifyLayoutBinding
import app.quavaro.AdViewVisibilityListener
import app.quavaro.EntranceConfig
import app.quavaro.EntranceItemClick1
import app.quavaro.EntranceItemClick2
import app.quavaro.EntranceItemClick3
import app.quavaro.EntranceItemClick4
import app.quavaro.EntranceItemClick5
import app.quavaro.HideAdLambda
import app.quavaro.NotificationSettingLambda
import app.quavaro.NotificationSettingTapLambda
import app.quavaro.OpenFirstPathLambda
import app.quavaro.ScrollSyncListener
import app.quavaro.ScrollSyncListenerAlt
import app.ui.view.setOnDebounceClickListener
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.notify.NotificationUtils
import com.obmeren.ms.ui.widget.hotNewsAttachLoader
import com.obmeren.ms.ui.widget.HotNewsView
import resource.getDrawable
import util.ScreenUtils

/**
 * scan入口选择类
 */
class QuavaRoFragment : BaseScanFragment() {

    private lateinit var topEntranceBean: TopEntranceBean
    /**
     * These are the bindings of the views inflated from stubOne and stubTwo. Each stays null until
     * an onResume finds notifications disabled, so each stub is inflated at most once per view.
     */
    private var notifyLayoutBinding: FragmentQuavaRoNotifyLayoutBinding? = null
    private var notifyImageBinding: FragmentQuavaRoNotifyImageBinding? = null
    /**
     * Holds the six non-top keys in a fixed order; indexes 0 to 5 feed the first through sixth
     * entrance views.
     */
    val otherEntrances = arrayListOf<String>()

    override fun setupViews() {
        // Clearing first stops a repeated setupViews call from appending a second set, which would
        // leave the views reading stale indexes.
        otherEntrances.clear()
        val entrances =
            arrayListOf(
                "entranceQrCode",
                "entranceBarcode",
                "entranceFoods",
                "entranceCoin",
                "entranceBanknotes",
                "entranceDocument",
                "entranceCreateCard"
            )
        // An empty or unknown cached key falls back to entranceQrCode, so the top type is always
        // one of the seven keys. That leaves exactly six others for indexes 0 to 5. For example, a
        // cached "entranceCoin" makes Coin the top entrance and leaves QrCode, Barcode, Foods,
        // Banknotes, Document and CreateCard below it.
        if (CacheControl.getDeeplinkFrom().isEmpty()) {
            CacheControl.setDeeplinkFrom("entranceQrCode")
        }
        if (!entrances.contains(CacheControl.getDeeplinkFrom())) {
            CacheControl.setDeeplinkFrom("entranceQrCode")
        }
        topEntranceBean = TopEntranceBean(type = CacheControl.getDeeplinkFrom())
        entrances.forEach {
            if (it != CacheControl.getDeeplinkFrom()) {
                otherEntrances.add(it)
            }
        }
        binding?.let {
            val topEntranceBean = this.topEntranceBean
            it.topEntranceView.type = topEntranceBean.type
            // A type missing from either map falls back to 0. The stored Long colour is narrowed
            // to an Int ARGB value.
            val bannerBg = EntranceConfig.bannerIconResIds[topEntranceBean.type] ?: 0
            val bannerBgDrawable = bannerBg.getDrawable()
            val outBannerBgColor = EntranceConfig.colorValues[topEntranceBean.type] ?: 0L
            val outDrawableColor = outBannerBgColor.toInt()
            // Alpha 77 out of 255 is roughly 30 percent opacity. outGradientDrawable takes this
            // translucent colour and goes on the outer container, while inGradientDrawable takes
            // the opaque colour behind the icon. The result is a solid circle inside a faint ring.
            val inDrawableColor = ColorUtils.setAlphaComponent(outDrawableColor, 77)
            val outGradientDrawable = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(inDrawableColor)
            }
            val inGradientDrawable = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(outDrawableColor)
            }
            it.topEntranceView.flOuterContainer.background = outGradientDrawable
            // mutate gives this icon its own drawable state, so later changes to it do not reach
            // other users of the same resource.
            it.topEntranceView.ivItem.setImageDrawable(bannerBgDrawable?.mutate())
            it.topEntranceView.ivItem.background = inGradientDrawable
            it.topEntranceView.lottieAnimScan.isVisible = true
            it.topEntranceView.lottieAnimScan.playAnimation()
            it.titleText.text = EntranceConfig.getTitle(topEntranceBean.type)
            it.topEntranceView.setOnDebounceClickListener(QuavaRoClickHandler(this))
            it.firstEntranceView.setEntrance(otherEntrances[0], OpenFirstPathLambda(this))
            it.secondEntranceView.setEntrance(otherEntrances[1], EntranceItemClick1(this))
            it.thirdEntranceView.setEntrance(otherEntrances[2], EntranceItemClick2(this))
            it.fourthEntranceView.setEntrance(otherEntrances[3], EntranceItemClick3(this))
            it.fifthEntranceView.setEntrance(otherEntrances[4], EntranceItemClick4(this))
            it.sixthEntranceView.setEntrance(otherEntrances[5], EntranceItemClick5(this))
        }
    }

    override fun onPostViewReady() {
        binding?.let {
            val scrollView = it.contentScroll
            // With FOCUS_BEFORE_DESCENDANTS, the scroll view is offered focus before any of its
            // children.
            scrollView.isFocusableInTouchMode = true
            scrollView.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
            // The news list is ignored, and only ScrollSyncListener is installed. A view keeps a
            // single scroll-change listener, so whichever of these two lambdas runs last decides
            // the listener.
            val syncScrollPosition: (List<HotNewsView.HotNewsItem>) -> Unit = { _ ->
                scrollView.setOnScrollChangeListener(ScrollSyncListener(it, this))
            }
            // Shows the ad slot and switches to the alternate listener. The first visibility check
            // is posted so that it runs after layout, when the slot's position is known.
            val syncAdPosition: () -> Unit = {
                val viewBinding = it.viewAd
                viewBinding.root.isVisible = true
                scrollView.setOnScrollChangeListener(ScrollSyncListenerAlt(it, this))
                //加载广告
                scrollView.post {
                    showNativeAdIfVisible(this)
                }
            }
            val newsView = it.hotNewsView
            // With news turned off, the ad slot is never made visible here and only
            // ScrollSyncListener is installed.
            val needCreateView = !FirebaseConfig.isShowNews()
            if (needCreateView) {
                newsView.isVisible = false
                syncScrollPosition(emptyList())
            } else {
                // The null-adapter check keeps this setup to once per view. Four HotNewsItem(1)
                // entries fill the horizontal list before the loader runs.
                if (newsView.adapter == null) {
                    newsView.isVisible = true
                    newsView.adapter = HotNewsView.HotNewsAdapter()
                    newsView.adapter?.let { adapter ->
                        val binding = newsView.binding
                        binding.listView.adapter = adapter
                        binding.listView.layoutManager =
                            LinearLayoutManager(newsView.context, RecyclerView.HORIZONTAL, false)
                        val list = arrayListOf<HotNewsView.HotNewsItem>()
                        list.add(HotNewsView.HotNewsItem(1))
                        list.add(HotNewsView.HotNewsItem(1))
                        list.add(HotNewsView.HotNewsItem(1))
                        list.add(HotNewsView.HotNewsItem(1))
                        adapter.setList(list)
                        syncAdPosition()
                    }
                }
                // The loader runs on the IO dispatcher with syncScrollPosition as its callback. If
                // it invokes that callback, the alternate listener is replaced by
                // ScrollSyncListener.
                lifecycleScope.launch(
                    Dispatchers.IO
                ) { newsView.hotNewsAttachLoader(syncScrollPosition) }
            }
            it.viewCurrencyInfo.loadCurrencyList(this, "HomeList", 1, 1, false)
            it.viewFoodInfo.loadFoodInfo(this, "HomeList", 1, false)
            //计算图标容器的宽等
            val itemSize = ScreenUtils.getScreenWidth().times(138).div(360)
            val ivPadding = itemSize.times(25).div(138)
            val ivMargins = itemSize.times(12).div(138)
            it.topEntranceView.apply {
                ivItem.setPadding(ivPadding, ivPadding, ivPadding, ivPadding)
                val ivParams = ivItem.layoutParams as ViewGroup.MarginLayoutParams
                ivParams.marginStart = ivMargins
                ivParams.marginEnd = ivMargins
                ivParams.topMargin = ivMargins
                ivParams.bottomMargin = ivMargins
                ivItem.layoutParams = ivParams
                val lottieParams = lottieAnimScan.layoutParams as ViewGroup.MarginLayoutParams
                // The animation is inset by the padding value rather than by the icon's margins.
                lottieParams.marginStart = ivPadding
                lottieParams.marginEnd = ivPadding
                lottieParams.topMargin = ivPadding
                lottieParams.bottomMargin = ivPadding
                lottieAnimScan.layoutParams = lottieParams
                // These layout params are edited in place, so requestLayout is what applies the
                // new size.
                layoutParams.width = itemSize
                layoutParams.height = itemSize
                requestLayout()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.let { root ->
            //通知栏
            if (NotificationUtils.checkNotification(requireContext())) {
                notifyLayoutBinding?.let {
                    it.root.isVisible = false
                }
                notifyImageBinding?.let {
                    it.root.isVisible = false
                }?: return
            } else {
                notifyLayoutBinding?.let {
                    it.root.isVisible = true
                } ?: let {
                    notifyLayoutBinding =
                        FragmentQuavaRoNotifyLayoutBinding.bind(root.stubOne.inflate())
                    notifyLayoutBinding?.let {
                        it.root.setOnDebounceClickListener(
                            NotificationSettingLambda(
                                this
                            )
                        )
                    }
                }
                notifyImageBinding?.let {
                    it.root.isVisible = true
                } ?: let {
                    // Mirrors the stubOne path, using stubTwo and its own tap handler.
                    notifyImageBinding =
                        FragmentQuavaRoNotifyImageBinding.bind(root.stubTwo.inflate())
                    notifyImageBinding?.let {
                        it.root.setOnDebounceClickListener(
                            NotificationSettingTapLambda(
                                this
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the stub bindings along with the view lets the next view's onResume inflate its
        // own stubs. Without this, it would toggle views from the destroyed layout.
        binding = null
        notifyLayoutBinding = null
        notifyImageBinding = null
    }

    /** The top entrance, read when it is clicked. */
    val mTopQuavaRoBean: TopEntranceBean
        get() = topEntranceBean

    /** Shows the home native ad when its slot is on screen. */
    fun showNativeAdIfVisible() {
        // Forwards to the companion version with this fragment.
        showNativeAdIfVisible(this)
    }

    companion object {

        /**
         * 广告位在滚动区域内可见时展示原生广告
         */
        fun showNativeAdIfVisible(fragment: QuavaRoFragment) {
            val rect = Rect()
            fragment.binding?.let {
                it.contentScroll.getHitRect(rect)
                val viewBinding = it.viewAd
                // getLocalVisibleRect overwrites rect with the ad root's own visible area and
                // returns true when any part of it is on screen. Only that return value decides
                // what happens below.
                val isVisible = viewBinding.root.getLocalVisibleRect(rect)
                if (isVisible) {
                    // An ad is requested only while the placeholder is still showing or a native
                    // ad is already loaded.
                    if (viewBinding.placeholderAd.isVisible || AdControl.isAdReady(AdType.NATIVE, null)) {
                        // The tag works as a latch. It is null or false until the ad is shown and
                        // then set to true, so further scroll events while the slot stays visible
                        // do not request again. Scrolling the slot out of view resets the tag to
                        // false, so returning shows an ad again.
                        if (viewBinding.root.tag != true) {
                            viewBinding.root.tag = true
                            AdControl.showNativeAd(
                                viewBinding.rlAd,
                                AdPlacement.Native1,
                                "Home",
                                HideAdLambda(it),
                                AdViewVisibilityListener(it)
                            )
                        }
                    }
                } else {
                    viewBinding.root.tag = false
                }
            }
        }
    }
}
