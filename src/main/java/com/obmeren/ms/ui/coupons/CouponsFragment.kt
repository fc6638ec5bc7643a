/*
 * Runs the coupons screen. onCreateView inflates the layout, looks up each required child view and
 * wraps them in a MainTabsBinding, failing at once if one is absent. initView then themes the
 * status bar and title bar, clears a stored flag and posts a RefreshEvent, hides the tab layout,
 * and asks CouponsRepository for the coupon type list through a CouponsLoadedCallback that gets
 * this fragment and its binding. Because binding is lateinit, onCreateView must have run before
 * initView reads it. onDestroyView detaches tabLayoutMediator when one has been set.
 */
package com.obmeren.ms.ui.coupons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import com.obmeren.ms.network.entity.resp.TypeItem
import com.tencent.mmkv.MMKV
import app.ui.view.setOnDebounceClickListener
import app.location.event.RefreshEvent
import base.BaseFragment
import coupons.CouponsLoadedCallback
import coupons.CouponsRepository
import app.binding.MainTabsBinding
import app.binding.TitleBarBinding
import evranix.EventBusStore
import statusbar.StatusBarHelper
import app.util2.Logger
import app.util2.WindowInsetsUtils

class CouponsFragment : BaseFragment() {
    val typeItems: ArrayList<TypeItem> = ArrayList()

    lateinit var binding: MainTabsBinding
    var selectedTab = -1

    companion object {
        var savedTabPosition: Int = -1
    }


    var tabLayoutMediator: TabLayoutMediator? = null
    val fragmentsByPosition: HashMap<Int, Fragment?> = HashMap<Int, Fragment?>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false, so the inflated view is not added to container; the fragment
        // returns it instead.
        val rootView = inflater.inflate(R.layout.fragment_coupons, container, false)
        // ID of the child view currently looked up, reported if it is missing
        var missingId = R.id.iv_empty_icon
        // Each lookup only runs once the one before it succeeded, and missingId is updated first.
        // So if iv_empty_icon and ll_empty are found but tab_layout is null, the exception names
        // tab_layout.
        val ivEmptyIcon = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.iv_empty_icon)
        if (ivEmptyIcon != null) {
            missingId = R.id.ll_empty
            val llEmpty = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_empty)
            if (llEmpty != null) {
                missingId = R.id.tab_layout
                val tabLayout = ViewBindings.findChildViewById<TabLayout>(rootView, R.id.tab_layout)
                if (tabLayout != null) {
                    missingId = R.id.tv_refresh
                    val tvRefresh = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_refresh)
                    if (tvRefresh != null) {
                        missingId = R.id.view_page2
                        val viewPager = ViewBindings.findChildViewById<ViewPager2>(rootView, R.id.view_page2)
                        if (viewPager != null) {
                            missingId = R.id.view_title
                            val titleView = ViewBindings.findChildViewById<View>(rootView, R.id.view_title)
                            if (titleView != null) {
                                val titleBinding = TitleBarBinding.bind(titleView)
                                // The cast requires the root of fragment_coupons to be a
                                // CoordinatorLayout; any other root type throws
                                // ClassCastException.
                                val coordinatorLayout = rootView as CoordinatorLayout
                                binding = MainTabsBinding(
                                    coordinatorLayout, ivEmptyIcon, llEmpty, tabLayout, tvRefresh,
                                    viewPager, titleBinding
                                )
                                return coordinatorLayout
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric ID into its full resource name so the error message shows which view
        // is missing.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun initData() {
    }

    override fun initView() {
        Logger.debug("CouponsFragment initView", "ScannerLog")
        // Light status bar mode is turned on only outside dark mode.
        StatusBarHelper.setStatusBarLightMode(requireActivity(), !isDarkMode())
        ScanApp.getThemeManager().applyIconTheme(binding.backButton)
        ScanApp.getThemeManager().refresh()
        try {
            // If obtaining or writing the store throws, the stack trace is printed and the
            // exception is ignored, so the screen still loads. The flag is written before the
            // RefreshEvent below is posted.
            val mmkv: MMKV = MMKV.defaultMMKV()
            mmkv.encode("key_coupons_check_red", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //更新小红点
        EventBusStore.obtainViewModel().postEvent(RefreshEvent(), RefreshEvent::class.java.name)
        val includedLayout = binding.includedBinding
        // Pads the title bar by the status bar inset so its content sits below the status bar.
        WindowInsetsUtils.applyStatusBarPadding(includedLayout.rootView)
        includedLayout.titleText.setText(R.string.App_Coupons)

        val titleBarRoot = includedLayout.rootView
        // Zero elevation removes the title bar's shadow, and its background is set to the same
        // theme color as the tab layout.
        titleBarRoot.elevation = 0f
        titleBarRoot.setBackgroundColor(ScanApp.getThemeManager().getBackgroundColor())

        val bg = ScanApp.getThemeManager().getBackgroundColor()
        binding.tabLayout.setBackgroundColor(bg)
        // Hidden here, and nothing in this method makes it visible again.
        binding.tabLayout.visibility = View.GONE
        CouponsRepository.getCouponsTypeList(this, CouponsLoadedCallback(this, binding))
        // Each tap starts a new request with a new callback instance bound to the current binding.
        binding.titleText.setOnDebounceClickListener {
            //重新请求页面
            CouponsRepository.getCouponsTypeList(this, CouponsLoadedCallback(this, binding))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Safe call: nothing happens if no mediator was ever assigned.
        tabLayoutMediator?.detach()
        Logger.debug("CouponsFragment onDestroyView", "ScannerLog")
    }
}
