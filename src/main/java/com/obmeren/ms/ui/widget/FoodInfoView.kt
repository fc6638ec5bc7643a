/*
 * A food list view that places native ad rows between food rows and has a "more" link that opens
 * main tab 3. loadFoodInfo must run first: it stores source and theme, creates the adapter once,
 * wires item clicks, and then fills the list from the cache (home list only) or starts
 * requestFoodInfo on the IO dispatcher. buildItems turns food items into adapter rows with ad
 * slots. loadVisibleAds is meant for repeated calls while scrolling and fills each ad row that
 * comes into view. The source and isWhiteTheme fields are shared by row binding, ad labels and
 * click handling.
 */
package com.obmeren.ms.ui.widget

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import blur.BlurTransformation
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.MainActivity
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.network.entity.resp.FoodInfoItem
import com.obmeren.ms.ui.foodinfo.FoodInfoDetailActivity
import com.obmeren.ms.ui.foodinfo.FoodInfoRepository
import app.ui.view.setOnDebounceClickListener
import app.binding.HistoryListBinding
import util.DrawableUtils
import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdType
import app.tracking.ActivityStackManager
import app.foodinfo.StatJumpDetail
import ui.components.AdPlaceholderHolderAlt
import ui.components.HideChildAltAction
import app.util2.UserControl
import app.util2.dpToPx

class FoodInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the child views exist before init attaches the click
     * listener.
     */
    val binding = HistoryListBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Overwritten by loadFoodInfo. It is read at click time, during row binding and when building
     * ad labels.
     */
    var source = "HomeList"
    /**
     * Stays null until the first loadFoodInfo call; loadVisibleAds does nothing while it is null.
     */
    var adapter: FoodInfoAdapter? = null
    /**
     * Set before any list is built, because buildItems picks the night ad layout from it and
     * convert picks text colours from it.
     */
    private var isWhiteTheme = false

    init {
        binding.moreText.setOnDebounceClickListener {
            StatJumpDetail.source = "Home_List"
            // When the view is hosted outside MainActivity, the other activities are finished so
            // that opening the tab lands on the main screen.
            if (context is Activity && context !is MainActivity) {
                ActivityStackManager.finishAllExceptMain()
            }
            ScanApp.getInstance().openMainTab(context, 3)
        }
    }

    fun loadFoodInfo(
        lifecycleOwner: LifecycleOwner,
        source: String,
        resId: Int,
        isWhiteTheme: Boolean,
    ) {

        // A disabled entrance hides the whole view and skips adapter setup and loading.
        if (!FoodInfoRepository.isEntranceEnabled()) {
            visibility = View.GONE
            return
        }
        // Only the true case changes the count colour; false leaves the current colour in place.
        if (isWhiteTheme) {
            binding.countText.setTextColor(DrawableUtils.getColor(R.color.white))
        }
        this.source = source
        this.isWhiteTheme = isWhiteTheme
        // The adapter is created once per view; later calls reuse it and only replace its data.
        if (adapter == null) {
            ScanApp.getInstance().getConfig()
            ScanApp.getInstance().getConfig()
            binding.recyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = FoodInfoAdapter()
            binding.recyclerView.adapter = adapter
        }
        // The listener is reset on every call. It reads this.source when a click happens, so the
        // most recent source is passed on.
        adapter?.let { foodAdapter ->
            val adapterContext = foodAdapter.context
            foodAdapter.setOnItemClickListener(OnItemClickListener { _, _, position ->
                val foodItem = foodAdapter.data.getOrNull(position)?.foodInfoItem
                    ?: return@OnItemClickListener
                FoodInfoDetailActivity.start(adapterContext, foodItem, this.source)
                // The detail screen is started first, and the current screen is then closed only
                // if it is itself a detail screen, so opening detail from detail replaces the
                // page.
                FoodInfoFinishAction(adapterContext).invoke()
            })
        }
        // The cache is used only for the home list. Any other source, or an empty cache, always
        // goes to requestFoodInfo.
        if (FoodInfoRepository.getCachedFoodList()
                .isNotEmpty() && source == "HomeList"
        ) {
            visibility = View.VISIBLE
            adapter?.setList(buildItems(source, FoodInfoRepository.getCachedFoodList()))
        } else {
            lifecycleOwner.lifecycleScope.launch(
                Dispatchers.IO) {
                requestFoodInfo(
                    resId,
                    source
                ) }
        }
    }

    fun loadVisibleAds(scrollView: NestedScrollView) {
        val scrollBounds = Rect()
        scrollView.getHitRect(scrollBounds)
        val recyclerView = binding.recyclerView

        // getLocalVisibleRect returns false when no part of the list is on screen, and then
        // nothing runs. It also writes into scrollBounds, which each child check below reuses as
        // its output rect.
        if (recyclerView.getLocalVisibleRect(scrollBounds)) {
            val layoutManager = recyclerView.layoutManager
            adapter?.data?.forEachIndexed { index, item ->
                run {
                    // Only the three ad types are handled; DEFAULT and AD_GRID rows are skipped.
                    when (item.itemType) {
                        AdapterFoodBean.ItemType.AD_1_1, AdapterFoodBean.ItemType.AD_12, AdapterFoodBean.ItemType.AD_1_1_NIGHT -> {
                            // Rows that are not laid out return null and take the else branch,
                            // where the tag assignment has no effect.
                            val childView = layoutManager?.findViewByPosition(index)
                            if (childView != null && childView.getLocalVisibleRect(scrollBounds)) {
                                // A tag of true means the ad was already requested while this row
                                // was visible, so repeated scroll calls do not reload it.
                                if (childView.tag == true) {
                                    return@run
                                }
                                val holder = recyclerView.findViewHolderForLayoutPosition(index)
                                holder as BaseViewHolder
                                val adContainer = holder.getView<View>(R.id.placeholderAd)
                                // With no native ad ready and a placeholder that is not visible,
                                // the row is skipped without setting the tag, so a later call
                                // retries it.
                                if (!AdControl.isAdReady(AdType.NATIVE, null) && adContainer?.visibility != View.VISIBLE) {
                                    return@run
                                }
                                childView.tag = true
                                // AD_1_1 maps to Native1_1 and AD_1_1_NIGHT to Native1_1_Night;
                                // everything else, which here is AD_12, maps to Native12.
                                val placement =
                                    if (holder.itemViewType == AdapterFoodBean.ItemType.AD_1_1) AdPlacement.Native1_1 else if (holder.itemViewType == AdapterFoodBean.ItemType.AD_1_1_NIGHT) AdPlacement.Native1_1_Night else AdPlacement.Native12
                                // The label is a source prefix plus the ad row's ordinal. For
                                // example, the third ad on the home list becomes
                                // "Home_Food_List_3".
                                AdControl.showNativeAd(
                                    holder.getView<ViewGroup>(R.id.rl_ad),
                                    placement,
                                    when (source) {
                                        "HomeList" -> "Home_Food_List_"
                                        "ScanResult" -> "FoodsScannerResult_List_"
                                        else -> "Food_Details_List_"
                                    } + item.position,
                                    HideChildAltAction(holder),
                                    AdPlaceholderHolderAlt(holder)
                                )
                            } else {
                                // Resetting the tag once the row leaves view lets it request an ad
                                // again when it scrolls back.
                                childView?.tag = false
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Example with 13 items and ads allowed: the home and scan result lists get ads after items 6
     * and 12 (index 5 and 11). Other lists get ads after items 1, 7 and 13 (index 0, 6 and 12),
     * numbered 1, 2 and 3.
     */
    fun buildItems(
        source: String,
        foodList: ArrayList<FoodInfoItem>,
    ): ArrayList<AdapterFoodBean> {
        // Counts the ads inserted so far, so the first ad gets 1. The value is stored in
        // AdapterFoodBean.position and later becomes the label suffix.
        var adPosition = 0
        return ArrayList<AdapterFoodBean>().apply {
            foodList.forEachIndexed { index, foodInfoItem ->
                ScanApp.getInstance().getConfig()
                add(AdapterFoodBean(foodInfoItem, AdapterFoodBean.ItemType.DEFAULT))
                // Checked for each item with the fixed key "Home_Coins_List_", whatever the
                // source. VIP users, or a false canShowAd, get no ad rows at all.
                if (!UserControl.isVip() && AdControl.canShowAd(
                        AdType.NATIVE, "Home_Coins_List_"
                    )
                ) {
                    val adType =
                        if (isWhiteTheme) AdapterFoodBean.ItemType.AD_1_1_NIGHT else AdapterFoodBean.ItemType.AD_1_1
                    // Home and scan result lists start counting one item later; other lists also get an ad at the top
                    val shift =
                        if (source == "HomeList" || source == "ScanResult") 1 else {
                            if (index == 0) {
                                adPosition++
                                add(AdapterFoodBean(null, adType, adPosition))
                            }
                            0
                        }
                    // The zero test excludes index 0 when shift is 0; that case was already
                    // handled above.
                    if ((index + shift) != 0 && (index + shift) % 6 == 0) {
                        adPosition++
                        add(AdapterFoodBean(null, adType, adPosition))
                    }
                }
            }
        }
    }

    /**
     * An inner class, so that convert can read source, isWhiteTheme and dpToPx from the enclosing
     * view.
     */
    inner class FoodInfoAdapter :
        BaseMultiItemQuickAdapter<AdapterFoodBean, BaseViewHolder>() {

        init {
            addChildClickViewIds(R.id.cl_root)
            // Each item type is mapped to its own layout, and the ItemType constants are used as
            // view types.
            addItemType(AdapterFoodBean.ItemType.DEFAULT, R.layout.item_food_info_tab)
            addItemType(AdapterFoodBean.ItemType.AD_1_1, R.layout.layout_native_1_6_placeholder)
            addItemType(AdapterFoodBean.ItemType.AD_1_1_NIGHT, R.layout.layout_native_1_6_placeholder_night)
            addItemType(AdapterFoodBean.ItemType.AD_GRID, R.layout.item_food_info_tab_grid)
            addItemType(AdapterFoodBean.ItemType.AD_12, R.layout.layout_native_12_placeholder)
        }

        /**
         * Only DEFAULT and AD_GRID rows are bound here. Ad rows keep their placeholder layout
         * until loadVisibleAds fills them.
         */
        override fun convert(
            holder: BaseViewHolder,
            item: AdapterFoodBean,
        ) {
            if (holder.itemViewType == AdapterFoodBean.ItemType.DEFAULT || holder.itemViewType == AdapterFoodBean.ItemType.AD_GRID) {
                val cl = holder.getView<ConstraintLayout>(R.id.cl_root)
                val padding = this@FoodInfoView.dpToPx(12)
                val paddingVertical = this@FoodInfoView.dpToPx(18)
                @Suppress("UNUSED_VARIABLE") val paddingTop =
                    this@FoodInfoView.dpToPx(8)
                // DEFAULT rows on the home list get a zero top margin, 12dp horizontal padding and
                // 18dp vertical padding. On other lists they get a 12dp top margin and 12dp
                // padding on every side. AD_GRID rows keep the spacing from their layout.
                if (holder.itemViewType == AdapterFoodBean.ItemType.DEFAULT) {
                    cl.background = null
                    if (source == "HomeList") {
                        (cl.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                        // Assigning the params back makes the view apply the changed margin.
                        cl.layoutParams = cl.layoutParams
                        cl.setPaddingRelative(
                            padding,
                            paddingVertical,
                            padding,
                            paddingVertical
                        )
                    } else {
                        (cl.layoutParams as ViewGroup.MarginLayoutParams).topMargin = padding
                        cl.layoutParams = cl.layoutParams
                        cl.setPaddingRelative(
                            padding,
                            padding,
                            padding,
                            padding
                        )
                    }
                }
                val iv = holder.getView<ShapeableImageView>(R.id.iv_food_img)
                val bg = holder.getView<ShapeableImageView>(R.id.iv_food_bg)
                // An empty front URL falls back to imageUrl; otherwise imageFrontUrl is used as it
                // is.
                val imageUrl: String? =
                    if (item.foodInfoItem?.imageFrontUrl?.isEmpty() == true) item.foodInfoItem?.imageUrl else item.foodInfoItem?.imageFrontUrl
                Glide.with(iv.context)
                    .load(imageUrl)
                    .override(150, 150)
                    .into(iv)

                // The background is a blurred copy of the same image, loaded at the same 150x150
                // size.
                Glide.with(bg.context)
                    .load(imageUrl)
                    .override(150, 150)
                    .transform(
                        BlurTransformation(
                            2,
                            0
                        )
                    )
                    .into(bg)

                holder.setText(R.id.tv_food_name, item.foodInfoItem?.productName)
                holder.setText(R.id.tv_element, item.foodInfoItem?.ingredientsText)
                // The name colour is set while the secondary colour is chosen: white50 on the
                // white theme and t3 otherwise. The secondary colour is then used for the country
                // and ingredient text.
                val textColor = if (isWhiteTheme) {
                    holder.setTextColor(R.id.tv_food_name, DrawableUtils.getColor(R.color.white))
                    R.color.white50
                } else {
                    holder.setTextColor(R.id.tv_food_name, DrawableUtils.getColor(R.color.t1))
                    R.color.t3
                }
                holder.setTextColor(R.id.tv_issuer_country, DrawableUtils.getColor(textColor))

                holder.setTextColor(R.id.tv_element, DrawableUtils.getColor(textColor))
            }
        }
    }

    /**
     * foodInfoItem is null for ad rows. position holds the ad ordinal from buildItems and is 0 for
     * food rows.
     */
    data class AdapterFoodBean(
        val foodInfoItem: FoodInfoItem? = null,
        override val itemType: Int,
        val position: Int = 0,
        var lastShowTime: Long = 0L,
    ) : MultiItemEntity {

        /**
         * These values act as RecyclerView view types, so each one must stay distinct.
         */
        object ItemType {
            const val DEFAULT = 0
            const val AD_1_1 = 2
            const val AD_12 = 3
            const val AD_GRID = 1
            const val AD_1_1_NIGHT = 4
        }
    }

    companion object {
        const val ZERO = 0
    }
}
