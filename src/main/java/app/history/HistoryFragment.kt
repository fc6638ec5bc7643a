/*
 * HistoryFragment shows the history screen. onCreateView finds the tab layout, the pager and the
 * title bar in fragment_history and wraps them in MainTabsBinding2. setupViews uses that binding
 * to set up the title bar according to the host activity, to add a menu for exporting or clearing
 * history, and to build three HistoryItemFragment pages linked to the tabs through a
 * TabLayoutMediator. setupViews does nothing while binding is null, so onCreateView must run
 * first. onDestroyView clears the binding and detaches the mediator.
 */
package app.history

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.binding.MainTabsBinding2
import app.binding.TitleBarBinding
import app.businesscard.TabConfigurator
import app.ui.view.setOnDebounceClickListener
import app.util2.WindowInsetsUtils
import analytics.EventReport
import base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ui.history.HistoryActivity
import com.obmeren.ms.ui.history.HistoryItemFragment
import dialog.ListDialogBuilder
import dialog.OnSelectListener
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import popup.LoadingDialogConfig
import statusbar.StatusBarHelper
import app.util.DensityUtils

class HistoryFragment : BaseFragment() {

    /**
     * Holds the view references only between onCreateView and onDestroyView, and is null at all
     * other times.
     */
    private var binding: MainTabsBinding2? = null
    /**
     * Kept as a field so onDestroyView can detach it after the binding is gone.
     */
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Created on first access and then reused. Locale.ENGLISH keeps the formatted digits the same
     * whatever the device locale is.
     */
    val dateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
    }

    override fun setupViews() {
        EventReport.reportEvent("sy_ls_zs")
        // Dark status-bar icons are requested only when the app is not in dark mode.
        StatusBarHelper.setLightMode(requireActivity(), !isDarkMode())
        binding?.let {
            // The back icon is shown only when the host is HistoryActivity. In any other host the
            // title gets an 18dp start padding in place of the icon, and both branches give it an
            // 8dp end padding.
            val isOpenFromHistoryActivity = activity is HistoryActivity
            val titleBinding = it.contentBinding

            // 设置返回图标和布局处理
            if (isOpenFromHistoryActivity) {
                titleBinding.titleText.setPaddingRelative(
                    0, 0, DensityUtils.dp2px(8f).toInt(), 0
                )
                titleBinding.backIcon.run {
                    visibility = View.VISIBLE
                    setOnDebounceClickListener { activity?.onBackPressed() }
                }
            } else {
                titleBinding.titleText.setPaddingRelative(
                    DensityUtils.dp2px(18f).toInt(), 0, DensityUtils.dp2px(8f).toInt(), 0
                )
                titleBinding.backIcon.visibility = View.GONE
            }

            // 状态栏处理
            val statusBar = titleBinding.rootView
            // Pads the title bar by the status-bar inset so its content sits below the status bar.
            WindowInsetsUtils.applyStatusBarPadding(statusBar)

            // 标题和更多菜单
            titleBinding.titleText.setText(R.string.activity_bottom_tabs_records_tab)
            titleBinding.menuIcon.run {
                visibility = View.VISIBLE
                // The title bar and the tab layout both take the theme color, and the title bar
                // has no elevation.
                statusBar.elevation = 0f
                statusBar.setBackgroundColor(ScanApp.getInstance().getThemeColor())
                it.tabLayout.setBackgroundColor(ScanApp.getInstance().getThemeColor())
                setImageResource(R.drawable.svg_history_more)
                setOnDebounceClickListener { view ->
                    val context = requireContext()
                    val dialogConfig = LoadingDialogConfig()
                    dialogConfig.atView = view
                    // The listener below matches these items by index: 0 is export, 1 is delete-all.
                    // Reordering the array means updating the when branches.
                    val options = arrayOf(
                        getString(R.string.fragment_barcode_history_menu_title_export),
                        getString(R.string.fragment_barcode_history_menu_title_delete_all),
                    )
                    // position is the index in options, so 0 runs the export and 1 clears the
                    // history.
                    val selectListener = OnSelectListener { position, _ ->
                        when (position) {
                            0 -> {
                                // The export runs on the IO dispatcher inside the fragment's
                                // lifecycleScope.
                                lifecycleScope.launch(Dispatchers.IO) { HistoryExportCoroutine() }
                            }
                            1 -> {
                                // clearHistory launches its own IO coroutine, so it can be called
                                // straight from the selection callback.
                                this@HistoryFragment.clearHistory()
                            }
                        }
                    }
                    val listDialog = ListDialogBuilder(context, 0, 0)
                    listDialog.items = options
                    listDialog.iconIds = null
                    listDialog.contentGravity = Gravity.CENTER
                    listDialog.selectListener = selectListener
                    listDialog.popupInfo = dialogConfig
                    listDialog.show()
                }
            }

            binding?.let { binding ->
                val tabs = listOf(
                    R.string.activity_bottom_tabs_scan_tab,
                    R.string.activity_bottom_tabs_create_tab,
                    R.string.fragment_barcode_history_tab_titles2
                )
                // Each title maps to a new HistoryItemFragment whose "param1" equals that title's
                // index in tabs, so the scan tab gets 0, the create tab 1 and the third tab 2. New
                // instances are created every time setupViews runs.
                val fragmentMap = mapOf(
                    R.string.activity_bottom_tabs_scan_tab to HistoryItemFragment().apply {
                        arguments = Bundle().apply {
                            putInt("param1", 0)
                        }
                    },
                    R.string.activity_bottom_tabs_create_tab to HistoryItemFragment().apply {
                        arguments = Bundle().apply {
                            putInt("param1", 1)
                        }
                    },
                    R.string.fragment_barcode_history_tab_titles2 to HistoryItemFragment().apply {
                        arguments = Bundle().apply {
                            putInt("param1", 2)
                        }
                    }
                )
                // childFragmentManager and this fragment's lifecycle make the pages child
                // fragments of this fragment.
                val pagerAdapter = HistoryPagerAdapter(
                    tabs,
                    fragmentMap,
                    childFragmentManager,
                    lifecycle
                )

                binding.viewPager.adapter = pagerAdapter

                // TabLayoutMediator绑定
                tabMediator = TabLayoutMediator(
                    binding.tabLayout,
                    binding.viewPager,
                    TabConfigurator(binding, this, tabs, fragmentMap, 2)
                )

                // 添加Tab选中监听器
                binding.tabLayout.addOnTabSelectedListener(
                    HistoryTabListener(
                    )
                )

                // attach must come after the adapter is set at the line above, because
                // TabLayoutMediator.attach throws IllegalStateException when the ViewPager2 has no
                // adapter.
                tabMediator?.attach()

                // Gives the first tab the selected style as part of setup.
                ScanApp.getInstance().updateTabStyle(binding.tabLayout.getTabAt(0), true)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_history, container, false)
        // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
        val coordinatorLayout = view as CoordinatorLayout
        val tabLayoutId = R.id.tab_layout
        // The required children are checked in order: tab_layout, then view_page2, then
        // view_title. The first one missing throws a NullPointerException that names its resource,
        // and the checks after it never run.
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, tabLayoutId)
        if (tabLayout == null) {
            val name = view.getResources().getResourceName(tabLayoutId)
            throw NullPointerException("Missing required view with ID: " + name)
        } else {
            val viewPagerId = R.id.view_page2
            val viewPager2 = ViewBindings.findChildViewById<ViewPager2>(view, viewPagerId)
            if (viewPager2 == null) {
                val name = view.getResources().getResourceName(viewPagerId)
                throw NullPointerException("Missing required view with ID: " + name)
            } else {
                val viewTitleID = R.id.view_title
                val viewTitle = ViewBindings.findChildViewById<View>(view, viewTitleID)
                if (viewTitle == null) {
                    val name = view.getResources().getResourceName(viewTitleID)
                    throw NullPointerException("Missing required view with ID: " + name)
                } else {
                    // The included title view gets its own binding, which becomes contentBinding
                    // inside MainTabsBinding2.
                    val viewBind = TitleBarBinding.bind(viewTitle)
                    binding = MainTabsBinding2(coordinatorLayout, tabLayout, viewPager2, viewBind)
                    return coordinatorLayout
                }
            }
        }

    }

    /**
     * Nothing is done when the view becomes visible.
     */
    override fun onViewVisible() {

    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The mediator is detached through its own field, which still works after binding has been
        // cleared.
        tabMediator?.detach()
    }

}
