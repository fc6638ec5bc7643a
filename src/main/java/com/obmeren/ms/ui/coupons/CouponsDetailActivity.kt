/*
 * Shows one coupon passed in through the intent, records it as read for the current user, and
 * lists other coupons of the same type beneath it. Launcher.start stores the item under
 * "keyCouponsItem", and onCreate reads it back, closing the screen when it is absent. onCreate
 * then binds the views, saves the read list, requests the type and coupon lists, wires the copy
 * and back clicks, and sets the icon once layout has run. Every scroll change calls
 * refreshNativeAd, which loads the native ad while its slot is visible. Back presses finish the
 * screen only after the interstitial closes or is not shown.
 */
package com.obmeren.ms.ui.coupons

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.widget.BoldTextView
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.network.entity.resp.CouponsItem

import account.AccountUtils

import app.ui.view.setOnDebounceClickListener

import base.BaseActivity

import coupons.CopyClickHandler
import coupons.CouponsRepository
import coupons.ShowTracker

import app.ui.insets.DimensionUtils
import app.util2.WindowInsetsUtils

import app.binding.DetailScrollBinding

import poly.ad.model.Platform

import com.obmeren.ms.ad.AdListener2

import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdType

import app.include.AdViewBinding2

import app.util2.Preferences

class CouponsDetailActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any listener or refreshNativeAd call can read it.
     */
    lateinit var binding: DetailScrollBinding
    /**
     * Null until onCreate reads the intent. The code after that check, and the adapter rows,
     * dereference it with !! on the assumption that it was set.
     */
    var couponsItem: CouponsItem? = null
    private val clipboardManager: ClipboardManager by lazy {
        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }
    /**
     * Built on first access, which is when it is set on the RecyclerView in onCreate. A child
     * click on a row opens a new detail screen for that row's coupon, on top of this one.
     */
    val adapter: CouponsAdapter by lazy {
        val couponsAdapter = CouponsAdapter()
        // Blank footer so the last item is not covered at the bottom of the list
        val footer = View(this)
        // The footer is 70dp tall so the last row can scroll clear of the bottom edge.
        footer.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            SizeUtils.dp2px(70.0f)
        )
        couponsAdapter.addFooterView(footer)
        couponsAdapter.setOnItemChildClickListener { _, _, position ->
            couponsAdapter.getItem(position).couponsBean?.let {
                Launcher.start(this, it)
            }
        }
        couponsAdapter
    }

    override fun initViews() {
    }

    /**
     * Runs in order: bind the views, validate the intent, record the read state, load the lists,
     * wire the clicks, then schedule the icon and ad work that needs layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        WindowInsetsUtils.hideSystemBars(this)
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_coupons_detail, null, false)
        val rootLayout = rootView as ConstraintLayout
        // Each required view is looked up in turn. Before each lookup, missingId is set to that
        // view's ID, so a failure leaves it naming the first view not found. For example, if
        // iv_back exists but iv_coupons_icon does not, the exception names iv_coupons_icon.
        binding = run {
            var missingId = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_back)
            if (ivBack != null) {
                missingId = R.id.iv_coupons_icon
                val ivCouponsIcon =
                    ViewBindings.findChildViewById<ShapeableImageView>(rootView, R.id.iv_coupons_icon)
                if (ivCouponsIcon != null) {
                    missingId = R.id.ll_header
                    val llHeader = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_header)
                    if (llHeader != null) {
                        missingId = R.id.rv_recommend
                        val rvRecommend =
                            ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rv_recommend)
                        if (rvRecommend != null) {
                            missingId = R.id.scroll_view
                            val scrollView =
                                ViewBindings.findChildViewById<NestedScrollView>(rootView, R.id.scroll_view)
                            if (scrollView != null) {
                                missingId = R.id.tv_copy
                                val tvCopy = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_copy)
                                if (tvCopy != null) {
                                    missingId = R.id.tv_coupons_code
                                    val tvCouponsCode =
                                        ViewBindings.findChildViewById<BoldTextView>(rootView, R.id.tv_coupons_code)
                                    if (tvCouponsCode != null) {
                                        missingId = R.id.tv_coupons_title
                                        val tvCouponsTitle =
                                            ViewBindings.findChildViewById<BoldTextView>(rootView, R.id.tv_coupons_title)
                                        if (tvCouponsTitle != null) {
                                            missingId = R.id.tv_recommend_title
                                            val tvRecommendTitle =
                                                ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_recommend_title)
                                            if (tvRecommendTitle != null) {
                                                missingId = R.id.view_ad
                                                val viewAd = ViewBindings.findChildViewById<View>(rootView, R.id.view_ad)
                                                if (viewAd != null) {
                                                    return@run DetailScrollBinding(
                                                        rootLayout,
                                                        ivBack,
                                                        ivCouponsIcon,
                                                        llHeader,
                                                        rvRecommend,
                                                        scrollView,
                                                        tvCopy,
                                                        tvCouponsCode,
                                                        tvCouponsTitle,
                                                        tvRecommendTitle,
                                                        AdViewBinding2.bind(viewAd)
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This line is reached only when a lookup returned null, because success returns from
            // the run block with the finished binding.
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        setContentView(rootLayout)

        WindowInsetsUtils.applyStatusBarTopMargin(binding.badType)

        // The key must match the one written in Launcher.start. A missing extra, or one of another
        // type, gives null and closes the screen before any other work runs.
        couponsItem = intent.getSerializableExtra("keyCouponsItem") as? CouponsItem
        if (couponsItem == null) {
            finish()
            return
        }
        // Requests the coupon type list each time the screen opens with a valid item, with a
        // ShowTracker as the receiver.
        CouponsRepository.getCouponsTypeList(this, ShowTracker(this))

        // Record this coupon as read under its type
        val type = couponsItem!!.type
        val id = couponsItem!!.id
        val readMap = CacheControl.getCouponsReadList()
        if (readMap.containsKey(type) && readMap[type] != null) {
            val list = readMap[type] as ArrayList<Int>
            if (!list.contains(id)) {
                list.add(id)
            }
        } else {
            val list = ArrayList<Int>()
            list.add(id)
            readMap[type] = list
        }
        // The map is stored both in memory and in preferences under a key ending with the user ID,
        // so each account keeps its own read list.
        CacheControl.couponsReadMap = readMap
        Preferences.putObject(
            CacheControl.couponsReadMap,
            "key_coupons_read_list" + AccountUtils.getUserId(),
            true
        )

        val viewBinding = binding
        val scrollView = viewBinding.svDetailFit
        // The scroll view takes focus before its children, which stops a child such as the
        // RecyclerView from taking focus and scrolling the page away from the top.
        scrollView.isFocusableInTouchMode = true
        scrollView.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        viewBinding.recTags.adapter = adapter
        // Requests the coupon list for the same type as the open coupon, with this activity passed
        // to the CouponsListBuilder callback.
        CouponsRepository.getCouponsListByType(
            this,
            couponsItem!!.type,
            false,
            CouponsListBuilder(this)
        )
        viewBinding.tvDetailDesc.text = couponsItem?.title
        viewBinding.tvDetailName.text = couponsItem?.code
        // The code is read from couponsItem when the click happens. The type list is requested
        // again with CopyClickHandler as the receiver, then the code is copied as plain text with
        // an empty label.
        viewBinding.titleTv.setOnDebounceClickListener {
            val code = couponsItem!!.code
            CouponsRepository.getCouponsTypeList(this, CopyClickHandler(this@CouponsDetailActivity))
            val plainTextData = ClipData.newPlainText("", code)
            clipboardManager.setPrimaryClip(plainTextData)
            ToastUtils.showShort(R.string.activity_barcode_copied)
        }
        // Routes through onBackPressed so the back icon follows the same interstitial path as the
        // system back key.
        viewBinding.imShareDetail.setOnDebounceClickListener { onBackPressed() }
        ScanApp.getInstance().checkVipState()

        // Fixes the icon at 114 by 86 dp before any image is set, so a remote image loads into a
        // known size.
        val iconView: View = viewBinding.detailImage
        val iconWidth = DimensionUtils.dpToPx(this, 114)
        val iconHeight = DimensionUtils.dpToPx(this, 86)
        iconView.layoutParams.width = iconWidth
        iconView.layoutParams.height = iconHeight
        iconView.requestLayout()
        // Runs after layout. A type with a local drawable uses it; when getTypeDrawable returns
        // -1, the coupon's imgUrl is loaded with Glide instead.
        iconView.post {
            val item = couponsItem ?: return@post
            val drawableRes = CouponsRepository.getTypeDrawable(item.type)
            if (drawableRes != -1) {
                viewBinding.detailImage.setImageResource(drawableRes)
            } else {
                Glide.with(this).load(item.imgUrl).into(viewBinding.detailImage)
            }
        }

        // Every scroll change rechecks the ad slot. The posted call covers a slot that is already
        // on screen after the first layout, before any scroll happens.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            refreshNativeAd()
        })
        scrollView.post { refreshNativeAd() }
    }

    // Loads the native ad once its slot is visible inside the scroll view
    fun refreshNativeAd() {
        val scrollViewRect = Rect()
        val viewBinding = binding
        viewBinding.svDetailFit.getHitRect(scrollViewRect)
        val adBinding = viewBinding.viewAd
        // The boolean result is true when any part of the ad root is currently on screen.
        val adVisible = adBinding.root.getLocalVisibleRect(scrollViewRect)
        val adRoot = adBinding.root
        if (adVisible) {
            val placeholder = adBinding.placeholderAd
            // If the placeholder is hidden and no native ad is ready, the method returns without
            // setting the tag, so a later scroll retries.
            if (placeholder.visibility != View.VISIBLE && !AdControl.isAdReady(AdType.NATIVE, null)) {
                return
            }
            if (adRoot.tag != true) {
                adRoot.tag = true
                AdControl.showNativeAd(
                    adBinding.rlAd,
                    AdPlacement.Native2,
                    "CouponsDetails",
                    {
                        viewBinding.viewAd?.root?.visibility = View.GONE
                    },
                    object : AdListener2() {
                        override fun onAdLoaded() {
                            viewBinding.viewAd?.root?.visibility = View.VISIBLE
                        }

                        override fun onAdLoadFailed() {
                            viewBinding.viewAd?.root?.visibility = View.GONE
                        }

                        // The placeholder is hidden only once an impression is reported; load
                        // success and failure toggle just the slot root.
                        override fun onAdImpression(
                            platform: Platform,
                            adId: String,
                            revenue: Double,
                            realTimeLoad: Boolean
                        ) {
                            super.onAdImpression(platform, adId, revenue, realTimeLoad)
                            viewBinding.viewAd?.placeholderAd?.visibility = View.GONE
                        }
                    }
                )
            }
            return
        }
        adRoot.tag = false
    }


    /**
     * The only shown way to open this screen. The item must be stored under the same key that
     * onCreate reads.
     */
    class Launcher {
        companion object {
            fun start(
                context: Context,
                couponsItem: CouponsItem
            ) {
                val intent = Intent(context, CouponsDetailActivity::class.java)
                intent.putExtra("keyCouponsItem", couponsItem)
                context.startActivity(intent)
            }
        }
    }

    /**
     * super is not called. The screen closes only from onAdNotShown or onClose, so it stays open
     * until the interstitial reports one of those.
     */
    override fun onBackPressed() {
        AdControl.showInterAd(
            this,
            "CouponsDetails_Back",
            object : AdListener2() {
                override fun onAdNotShown() {
                    finish()
                }

                override fun onClose() {
                    finish()
                }
            })
    }

    /**
     * Inner, so rows can read the open coupon's type through couponsItem.
     */
    inner class CouponsAdapter : BaseMultiItemQuickAdapter<CouponsItemFragment.AdapterBean, BaseViewHolder>() {

        init {
            // View type 0 is a coupon row and type 2 a native ad placeholder. Clicks on root_code
            // inside a row reach the listener set in the lazy adapter.
            addChildClickViewIds(R.id.root_code)
            addItemType(0, R.layout.item_coupons)
            ScanApp.getInstance().checkAdState()
            addItemType(2, R.layout.layout_native_8_placeholder)
        }

        /**
         * Only type 0 rows are bound, and only when they carry a coupon. Placeholder rows keep
         * their inflated layout.
         */
        override fun convert(holder: BaseViewHolder, adBean: CouponsItemFragment.AdapterBean) {
            if (holder.itemViewType == 0) {
                val bean = adBean.couponsBean
                if (bean != null) {
                    holder.setText(R.id.tv_title, bean.title)

                    val imgView: AppCompatImageView = holder.getView<ShapeableImageView>(R.id.iv_left_img)
                    // The icon depends on the open coupon's type, not the row's, so every row
                    // shares one local drawable when the type has one. Otherwise each row loads
                    // its own imgUrl, showing the rounded background while loading and on error.
                    val defValue = couponsItem!!.type
                    val imgInt = CouponsRepository.getTypeDrawable(defValue)
                    ScanApp.getInstance().checkVipState()
                    if (imgInt != -1) {
                        imgView.setImageResource(imgInt)
                    } else {
                        Glide.with(holder.itemView.context)
                            .load(adBean.couponsBean?.imgUrl)
                            .apply(
                                RequestOptions()
                                    .placeholder(R.drawable.bg_radius8_c2)
                                    .error(R.drawable.bg_radius8_c2)
                            )
                            .into(imgView)
                    }
                }
            }
        }
    }
}
