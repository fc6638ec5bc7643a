/*
 * Builds the create screen, which holds two grids of schema items, a my-QR card entry and a native
 * ad slot inside a scroll view. onCreateView assembles NestedScrollBinding by hand and throws if
 * any required child is absent. setupViews then fills the grids, wires the clicks and starts
 * RefreshMyQrJob. The native ad is requested only once its view overlaps the scroll view's bounds.
 * That check runs after a 200 ms delay, on each scroll while the ad is shown, and on each
 * BannerEvent. Once the ad root's tag is true, later checks stop early, and the binding lives from
 * onCreateView until onDestroyView.
 */
package com.obmeren.ms.ui.create

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import analytics.EventReport
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.CTX
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.ui.businesscard.BusinessCardListActivity
import com.obmeren.ms.ui.businesscard.edit.BusinessCardEditActivity
import com.obmeren.ms.ui.widget.BoldTextView
import com.tencent.mmkv.MMKV
import app.ui.view.setOnDebounceClickListener
import app.location.event.RefreshEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import base.BaseFragment
import app.create.SchemaItem
import app.create.SectionData
import app.create.SchemaCategory
import app.create.RefreshMyQrJob
import app.create.HideAdViewAction
import app.create.AdViewVisibilityListener
import com.obmeren.ms.ad.AdPlacement
import app.binding.IconLabelBinding2
import app.binding.NestedScrollBinding
import app.binding.RecyclerTitleBinding
import evranix.EventBusCore
import evranix.EventBusStore
import app.location.event.BannerEvent
import statusbar.StatusBarHelper
import app.util.DensityUtils
import com.blankj.utilcode.util.SizeUtils
import com.obmeren.ms.ad.AdType
import app.include.AdViewBinding2
import app.util2.Preferences
import app.util2.UserControl
import app.util2.WindowInsetsUtils

class CreateFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; setupViews acts through it only when it is
     * non-null, while the BannerEvent handler dereferences it with !!, so it expects the binding
     * to exist whenever that handler runs.
     */
    var binding: NestedScrollBinding? = null
    /**
     * Read by both my-QR click handlers; null sends the user to the card list, and a value opens
     * the editor on that card.
     */
    var barcode: Barcode? = null
    /**
     * Gate for refreshAdView: recomputed from AdControl.canShowAd in setupViews and on each
     * non-VIP BannerEvent, and forced to false for VIP users.
     */
    var showNativeAd = false
    override fun setupViews() {
        EventReport.reportEvent("sy_cj_zs")
        //进入创建页后清除红点标记
        try {
            // Falls back to the default MMKV instance when Preferences has none; any exception is
            // printed and ignored so the screen still opens.
            val mmkv = Preferences.mmkv ?: MMKV.defaultMMKV()
            mmkv.o("KEY_RED_CREATE", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The event is keyed by its class name, the same key format observeState uses for
        // BannerEvent, so subscribers registered under that name receive it.
        val refreshEvent = RefreshEvent()
        val eventName = RefreshEvent::class.java.name
        (EventBusStore.getViewModel() as EventBusCore).postEvent(refreshEvent, eventName)
        // Passes the inverse of dark mode, so the light status bar style is requested only when
        // dark mode is off.
        StatusBarHelper.setLightStatusBar(requireActivity(), !isDarkMode())
        binding?.run {
            WindowInsetsUtils.applyStatusBarPadding(viewScroll)
            // Both sections reuse the RecyclerTitleBinding layout; the COMMON and SOCIAL
            // categories supply the title resource and items, and both show their header.
            bindTypeList(viewContacts.tvTitle, true, viewContacts.recyclerContacts,
                SectionData(getString(SchemaCategory.COMMON.titleRes), SchemaCategory.COMMON.items))
            bindTypeList(viewOther.tvTitle, true, viewOther.recyclerContacts,
                SectionData(getString(SchemaCategory.SOCIAL.titleRes), SchemaCategory.SOCIAL.items))
            showNativeAd = AdControl.canShowAd(AdType.NATIVE, "Nt_009")
            // Delayed 200 ms so layout has run and the ad view has a position; when ads are not
            // allowed the slot is hidden, and refreshAdView then returns at once because
            // showNativeAd is false.
            root.postDelayed({
                if (!showNativeAd) {
                    viewAd1.root.visibility = View.GONE
                }
                refreshAdView(this)
            }, 200)
            // Once the ad has been requested, the true tag makes these repeated calls return
            // immediately.
            viewScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                if (viewAd1.root.isShown) {
                    refreshAdView(this)
                }
            })
            // The text button and the add icon below do the same thing: report the click, then
            // open the card list when barcode is null or the editor for that card when it is set,
            // both with the MyCard source.
            viewMyQr.tvCreate.setOnDebounceClickListener {
                EventReport.reportEvent("Click_Set_Create_MYQR")
                val card = barcode
                val type = BusinessCardListActivity.Source2.MyCard
                if (card == null) {
                    BusinessCardListActivity.Navigator.start(requireContext(), type)
                } else {
                    BusinessCardEditActivity.start(requireContext(), null, card, type)
                }
            }
            viewMyQr.ivAddIcon.setOnDebounceClickListener {
                EventReport.reportEvent("Click_Set_Create_MYQR")
                val card = barcode
                val type = BusinessCardListActivity.Source2.MyCard
                if (card == null) {
                    BusinessCardListActivity.Navigator.start(requireContext(), type)
                } else {
                    BusinessCardEditActivity.start(requireContext(), null, card, type)
                }
            }
            // Runs the my-QR refresh off the main thread; onResume launches the same job, so it
            // runs again each time the fragment resumes.
            lifecycleScope.launch(Dispatchers.IO) {
                RefreshMyQrJob(this@CreateFragment).run()
            }
        }
    }

    override fun observeState() {
        // VIP users get the slot hidden; others get canShowAd re-evaluated and a fresh visibility
        // check, which still does nothing if the ad was already requested.
        val onBannerEvent: (BannerEvent) -> Unit = {
            if (UserControl.isVip()) {
                showNativeAd = false
                binding!!.viewAd1.root.visibility = View.GONE
            } else {
                //检查并刷新广告状态
                showNativeAd = AdControl.canShowAd(AdType.NATIVE, "Nt_009")
                refreshAdView(binding!!)
            }
        }
        // Main.immediate runs the handler at once when already on the main thread; delivery is
        // tied to this fragment reaching the STARTED state.
        val dispatcher = Dispatchers.Main.immediate
        val eventName = BannerEvent::class.java.name
        (EventBusStore.getViewModel() as EventBusCore).observeEvent(
            this, eventName, Lifecycle.State.STARTED, dispatcher, onBannerEvent
        )
    }

    /**
     * Makes the ad slot visible, then after the next layout pass tests whether it lies within the
     * scroll view; returns early when ads are off or when the root's tag is true, meaning the ad
     * was already requested.
     */
    fun refreshAdView(adBinding: NestedScrollBinding) {
        adBinding.run {
            if (!showNativeAd) return
            if (viewAd1.root.tag == true) return
            // getHitRect gives the scroll view's bounds in its parent's coordinates; they are
            // captured here and compared later against the ad's global visible rect.
            val scrollBounds = Rect()
            viewScroll.getHitRect(scrollBounds) //获取滚动视图的边界
            // The slot must be visible before measuring, since getGlobalVisibleRect returns false
            // for a view that is not shown; post defers the check until after that change is laid
            // out.
            viewAd1.root.visibility = View.VISIBLE
            viewAd1.root.post {
                isNativeShown(this, scrollBounds)
            }
        }
    }

    /**
     * 使用 getGlobalVisibleRect 获取广告视图的可见区域，
     * 与滚动视图的边界检查是否有重叠，有则展示原生广告
     */
    private fun isNativeShown(adBinding: NestedScrollBinding, scrollBounds: Rect) {
        val adRoot = adBinding.viewAd1.root
        val adBounds = Rect()
        // Both conditions must hold: some part of the ad is on screen, and that part overlaps the
        // scroll bounds. Example: scroll bounds (0,100,1080,2000) and ad bounds (0,1900,1080,2300)
        // overlap, so the ad is requested.
        if (adRoot.getGlobalVisibleRect(adBounds) && Rect.intersects(scrollBounds, adBounds)) {
            // Setting the tag before the request makes refreshAdView calls made after this point
            // return early.
            adRoot.tag = true
            // HideAdViewAction and AdViewVisibilityListener both receive the whole binding, so the
            // ad callbacks can act on the slot.
            AdControl.showNativeAd(adBinding.viewAd1.rlAd, AdPlacement.Native1, "Nt_009", HideAdViewAction(adBinding), AdViewVisibilityListener(adBinding))
        }
    }

    /**
     * Fills one section with a title, a bottom-up layout animation and a three-column grid of the
     * section's items; isHead only toggles the title, and clicking an item calls that item's
     * toActivity with the hosting activity.
     */
    fun bindTypeList(
        title: AppCompatTextView, isHead: Boolean, recycler: RecyclerView, s: SectionData
    ) {
        title.text = s.title
        title.visibility = if (isHead) View.VISIBLE else View.GONE
        recycler.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(recycler.context, R.anim.layout_animation_from_bottom)
        // The animation runs on the next layout, which follows the adapter receiving its items
        // below.
        recycler.scheduleLayoutAnimation()
        val createAdapter = GridItemAdapter()
        recycler.adapter = createAdapter
        val application = CTX.getApp()
        ScanApp.instance().conf
        recycler.layoutManager = GridLayoutManager(application, 3)
        // The click handler indexes s.items by position, so the list given to setList and s.items
        // must stay the same.
        createAdapter.setList(s.items)
        createAdapter.setOnItemClickListener { _, _, position ->
            s.items[position].toActivity(requireActivity())
        }
    }

    /**
     * Binds each SchemaItem's title and icon resources into item_create_view and sizes every cell
     * from the screen width; it starts with no data and is filled later by setList.
     */
    class GridItemAdapter : BaseQuickAdapter<SchemaItem, BaseViewHolder>(
        R.layout.item_create_view, null
    ) {
        init {
            // Registers item_root for child-click callbacks; the item click listener set in
            // bindTypeList is a separate callback.
            addChildClickViewIds(R.id.item_root)
        }

        override fun convert(holder: BaseViewHolder, item: SchemaItem) {
            holder.run {
                setText(R.id.tv_name, item.titleRes)
                getView<ImageView>(R.id.iv_icon).setImageResource(item.iconRes)
            }
            // Width is the screen width minus 40 dp, split three ways, and height keeps a 104:96
            // ratio. Example: 1080 px at density 3 gives 1080 - 120 = 960, so width is 320 and
            // height is 320*96/104 = 295 after integer division.
            val layoutParamsContent = holder.itemView.layoutParams
            val widthPixels = holder.itemView.context.resources.displayMetrics.widthPixels
            val contentWidth =
                widthPixels - SizeUtils.dp2px(40f)
            ScanApp.instance().conf
            layoutParamsContent.width = contentWidth / 3
            ScanApp.instance().conf
            layoutParamsContent.height = layoutParamsContent.width * 96 / 104
            holder.itemView.layoutParams = layoutParamsContent
        }
    }

    /**
     * Each required child is looked up in order: ad slot, contacts section, the my-QR card and
     * four of its children, the other section, then the scroll view. missingId or missingChildId
     * tracks the view being checked, so the exception names the first absent view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_create, container, false)
        var missingId = R.id.view_ad1
        val adView = ViewBindings.findChildViewById<View>(view, R.id.view_ad1)
        if (adView != null) {
            val viewAd1 = AdViewBinding2.bind(adView)
            missingId = R.id.view_contacts
            val contactsView = ViewBindings.findChildViewById<View>(view, R.id.view_contacts)
            if (contactsView != null) {
                val viewContacts = RecyclerTitleBinding.bind(contactsView)
                missingId = R.id.view_my_qr
                val myQrView = ViewBindings.findChildViewById<View>(view, R.id.view_my_qr)
                if (myQrView != null) {
                    var missingChildId = R.id.iv_add_icon
                    val ivAddIcon = ViewBindings.findChildViewById<ImageView>(myQrView, R.id.iv_add_icon)
                    if (ivAddIcon != null) {
                        missingChildId = R.id.iv_icon
                        // iv_icon and tv_create_desc are only checked for presence;
                        // IconLabelBinding2 keeps the card root, ivAddIcon and tvCreate.
                        if (ViewBindings.findChildViewById<AppCompatImageView>(myQrView, R.id.iv_icon) != null) {
                            missingChildId = R.id.tv_create
                            val tvCreate =
                                ViewBindings.findChildViewById<AppCompatTextView>(myQrView, R.id.tv_create)
                            if (tvCreate != null) {
                                missingChildId = R.id.tv_create_desc
                                if (ViewBindings.findChildViewById<BoldTextView>(myQrView, R.id.tv_create_desc) != null) {
                                    val viewMyQr = IconLabelBinding2(myQrView as ConstraintLayout, ivAddIcon, tvCreate)
                                    missingId = R.id.view_other
                                    val otherView = ViewBindings.findChildViewById<View>(view, R.id.view_other)
                                    if (otherView != null) {
                                        val viewOther = RecyclerTitleBinding.bind(otherView)
                                        missingId = R.id.view_scroll
                                        val viewScroll =
                                            ViewBindings.findChildViewById<NestedScrollView>(view, R.id.view_scroll)
                                        if (viewScroll != null) {
                                            val root = view as ConstraintLayout
                                            binding = NestedScrollBinding(
                                                root, viewAd1, viewContacts, viewMyQr, viewOther, viewScroll
                                            )
                                            // Returning here with binding set is the only
                                            // successful way out of this method.
                                            return root
                                        }
                                    }
                                    // Reached when view_other or view_scroll is missing, and
                                    // missingId already names which one.
                                    throw NullPointerException(
                                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                                    )
                                }
                            }
                        }
                    }
                    // Reached when a child of view_my_qr is missing, so the name is resolved from
                    // that child's id.
                    throw NullPointerException(
                        "Missing required view with ID: " + myQrView.resources.getResourceName(missingChildId)
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) {
            RefreshMyQrJob(this@CreateFragment).run()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; while this is null, setupViews' binding?.run block does
        // nothing.
        binding = null
    }

    companion object
}
