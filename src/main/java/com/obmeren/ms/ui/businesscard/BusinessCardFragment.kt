/*
 * Shows a two-column grid of business card templates from the API, with native ad rows mixed in.
 * loadData fetches on an IO coroutine in the view model's scope, keeps only templates whose layout
 * matches the "isVer" argument, and builds the item list with ad slots inserted. It then posts the
 * list to cardList, which observeViewModel passes to the adapter. A failed call posts to loading
 * instead, which shows a toast and may finish the host activity. binding and viewModel are set in
 * onCreateView, and both the loading and the lazy adapter setup depend on that.
 */
package com.obmeren.ms.ui.businesscard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.api.ApiClient
import base.BaseFragment
import app.binding.RecyclerLayoutBinding
import decoration.BusinessCardItemDecoration
import app.tracking.ActivityStackManager

import com.bumptech.glide.Glide
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.MainActivity
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.ui.businesscard.edit.BusinessCardEditActivity
import com.obmeren.ms.network.entity.resp.TemplateItem

import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdType
import com.obmeren.ms.ad.AdListener2
import analytics.EventReport

import poly.ad.model.Platform

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BusinessCardFragment : BaseFragment() {
    private var binding: RecyclerLayoutBinding? = null
    private var viewModel: BusinessCardViewModel? = null
    /**
     * The first access comes from the cardList observer, and it also sets the grid layout manager,
     * the adapter and the spacing decoration on the RecyclerView, so binding must already be set
     * by onCreateView at that point.
     */
    private val adapter = lazy {
        BusinessCardAdapter().apply {
            this@BusinessCardFragment.binding?.recyclerView?.layoutManager =
                GridLayoutManager(this@BusinessCardFragment.requireContext(), 2)
            this@BusinessCardFragment.binding?.recyclerView?.adapter = this
            val itemSpacing = SizeUtils.dp2px(8f)
            val itemSpacingHalf = SizeUtils.dp2px(4f)
            this@BusinessCardFragment.binding?.recyclerView?.addItemDecoration(
                BusinessCardItemDecoration(itemSpacing, itemSpacingHalf)
            )
            setOnItemClickListener { adapter, view, i ->
                val item = adapter.getItem(i) as BusinessCardItem
                // Ad rows carry no template, so tapping them does nothing.
                if (item.item2 == null) {
                    return@setOnItemClickListener
                }
                // The list is opened without a barcode, so the editor starts from the template alone.
                val barcode: Barcode? = null
                EventReport.logEvent("Business_List_Edit_Click", Pair("ID", "${item.item2.id}"))
                EventReport.lockActivityNames.add(BusinessCardEditActivity::class.java.name)
                // The source is picked by ordinal from the "key_source" argument; when the
                // argument is missing, the entry at index 0 is used.
                BusinessCardEditActivity.start(
                    this@BusinessCardFragment.requireContext(),
                    item.item2,
                    barcode,
                    BusinessCardListActivity.Source2.entries[arguments?.getInt("key_source") ?: 0]
                )
            }
        }
    }

    override fun loadData() {
        // Requires onCreateView to have created the view model first; otherwise this throws.
        val model = viewModel!!
        val isVer = arguments?.getBoolean("isVer") ?: false
        model.viewModelScope.launch(Dispatchers.IO) {
            val result = ApiClient.safeCall { getBusinessCardList() }
            if (result.error == null) {
                val resp = result.data
                if (resp != null) {
                    val list = ArrayList<BusinessCardItem>()
                    val templates = resp.list
                    if (templates != null) {
                        // Layout 2 is kept when "isVer" is true and layout 1 otherwise, so a
                        // template with any other layout value never appears.
                        val filtered = templates.filter { it.layout == (if (isVer) 2 else 1) }
                        var adIndex = 0
                        filtered.forEachIndexed { index, templateItem ->
                            list.add(BusinessCardItem(templateItem, null, null))
                            // A native ad slot follows the first item and every sixth item
                            if (index == 0 || index % 6 == 0) {
                                // The check passes for indexes 0, 6 and 12, so ads follow the 1st,
                                // 7th and 13th templates, and only when AdControl allows a native
                                // ad at that moment.
                                if (AdControl.canShowAd(AdType.NATIVE, "BusinessCard_List_")) {
                                    // The counter rises only when an ad row is actually added, so
                                    // slot ids run BusinessCard_List_1, BusinessCard_List_2 and so
                                    // on, with no gaps.
                                    adIndex++
                                    list.add(BusinessCardItem(null, AdPlacement.Native7, "BusinessCard_List_$adIndex"))
                                }
                            }
                        }
                    }
                    // A successful response with a null template list still posts an empty list,
                    // which clears the grid.
                    withContext(Dispatchers.Main) {
                        model.cardList.postValue(list)
                    }
                }
            }
            // Any error posts true to loading; the observer shows the failure toast whatever the
            // value is.
            if (result.error != null) {
                withContext(Dispatchers.Main) {
                    model.loading.postValue(true)
                }
            }
        }
    }

    override fun observeViewModel() {
        // The fragment is the lifecycle owner, so updates are delivered only while it is started.
        viewModel!!.cardList.observe(this) {
            adapter.value.setList(it)
        }
        viewModel!!.loading.observe(this) {
            // Shows the failure toast, then finishes the host activity unless the foreground
            // activity is MainActivity or none is known; any exception thrown here is swallowed.
            try {
                ToastUtils.showShort(R.string.network_request_failed_and_check)
                val foregroundActivity = ActivityStackManager.foregroundActivity
                if (foregroundActivity != null && foregroundActivity !is MainActivity) {
                    activity?.finish()
                }
            } catch (e: Exception) {

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is created before the view exists, so loadData and observeViewModel can
        // use it with !!.
        viewModel = ViewModelProvider(this)[BusinessCardViewModel::class.java]
        val inflate = inflater.inflate(R.layout.fragment_business_card, container, false)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflate, R.id.recycler_view)
        if (recyclerView == null) {
            throw NullPointerException(
                "Missing required view with ID: " +
                    inflate.resources.getResourceName(R.id.recycler_view)
            )
        }
        // The layout's root must be a ConstraintLayout, or this cast throws.
        binding = RecyclerLayoutBinding(inflate as ConstraintLayout, recyclerView)
        return binding!!.root
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    class BusinessCardItem(
        val item2: TemplateItem? = null,
        val type: AdPlacement? = null,
        val adSlotId: String? = null
    ) : MultiItemEntity {
        /**
         * Template rows report 100, and ad rows report their placement's ordinal (0 if there is
         * none); these keys must match the layouts registered in BusinessCardAdapter.
         */
        override val itemType: Int
            get() = if (item2 != null) 100 else type?.ordinal ?: 0
    }

    class BusinessCardAdapter : BaseMultiItemQuickAdapter<BusinessCardItem, BaseViewHolder>() {
        init {
            // Ad rows (placement Native7) get the native placeholder layout.
            addItemType(AdPlacement.Native7.ordinal, R.layout.layout_native_7_placeholder)
            // 100 matches the item type that BusinessCardItem reports for template rows.
            addItemType(100, R.layout.item_business_card)
        }

        override fun convert(holder: BaseViewHolder, item: BusinessCardItem) {
            val item2 = item.item2
            // Ad rows bind nothing here; their content is loaded in onViewAttachedToWindow.
            if (item2 == null) {
                return
            }
            with(holder) {
                setText(R.id.tv_name, item2.name)
                val imageView =
                    holder.getView<ImageView>(R.id.iv_cover)
                Glide.with(holder.itemView)
                    .load(item2.cover_url)
                    .into(imageView)
            }
        }

        override fun onViewAttachedToWindow(viewHolder: BaseViewHolder) {
            super.onViewAttachedToWindow(viewHolder)
            // The tag marks that an ad was already requested for this view, so another attach does
            // not request a second one; onViewDetachedFromWindow clears the tag, and the next
            // attach loads a fresh ad.
            if (viewHolder.itemViewType != AdPlacement.Native7.ordinal) return
            if (viewHolder.itemView.tag != null) return
            viewHolder.itemView.tag = true
            AdControl.showNativeAd(
                viewHolder.getView<ViewGroup>(R.id.rl_ad),
                AdPlacement.Native7,
                data[viewHolder.bindingAdapterPosition].adSlotId.orEmpty(),
                object : () -> Unit {
                    override fun invoke() {}
                },
                object : AdListener2() {
                    override fun onAdClosed() {
                    }

                    override fun onAdShown(platform: Platform, adId: String, value: Double, flag: Boolean) {
                        super.onAdShown(platform, adId, value, flag)
                        // Once the ad is shown, its placeholder view is hidden.
                        viewHolder.getView<View>(R.id.placeholderAd).visibility = View.GONE
                    }

                }
            )
        }

        override fun onViewDetachedFromWindow(viewHolder: BaseViewHolder) {
            super.onViewDetachedFromWindow(viewHolder)
            if (viewHolder.itemViewType != AdPlacement.Native7.ordinal) return
            viewHolder.itemView.tag = null
        }
    }
}
