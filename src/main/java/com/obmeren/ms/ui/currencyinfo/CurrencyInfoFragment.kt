/*
 * Builds a tabbed screen of currency lists. onCreateView inflates the layout, checks that it
 * contains the tab strip, the pager and the title bar, and wraps them in binding. setupTabs then
 * styles the views, fills the pager with two or three child fragments and links the tabs to the
 * pages with a mediator. observeEvents changes pages when a CurrencyTabEvent arrives. Because
 * binding is lateinit, both must run after onCreateView. The mediator is kept in a field so that
 * onDestroyView can detach it.
 */
package com.obmeren.ms.ui.currencyinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import base.BaseFragment
import app.binding.TabPagerBinding2
import app.binding.TitleBarBinding
import app.businesscard.TabConfigurator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ui.foodinfo.FoodInfoRepository
import app.location.event.CurrencyTabEvent
import app.foodinfo.FoodInfoItemFragment
import kotlinx.coroutines.Dispatchers
import app.ui.listeners.FragmentTabAdapter
import app.ui.listeners.TabSelectionListener
import listeners.VoiceCompletionCallback
import evranix.EventBusCore
import evranix.EventBusStore
import statusbar.StatusBarHelper
import app.util2.WindowInsetsUtils

class CurrencyInfoFragment : BaseFragment() {

	lateinit var binding: TabPagerBinding2
	var tabLayoutMediator: TabLayoutMediator? = null
	var currentPage = -1

	companion object {
		/**
		 * Index 0 is the Coins tab. It is used both for the first page and for the tab given the
		 * selected style.
		 */
		const val defaultTab = 0
	}

	override fun setupTabs() {

		StatusBarHelper.setLightMode(requireActivity(), !hasDarkStatusBar())
		binding.apply {

			ScanApp.appConfig.applyTheme()
			contentBinding.apply {
				WindowInsetsUtils.applyStatusBarPadding(rootView)

				titleText.setText(R.string.App_Tab_Square)
				rootView.apply {
					elevation = 0f
					setBackgroundColor(ScanApp.appConfig.themeColor())
				}
			}

			val bgColor = ScanApp.appConfig.themeColor()
			tabLayout.setBackgroundColor(bgColor)

			// Coins and Banknotes are always present. Food is added only when FoodInfoRepository
			// allows it, so there are two or three tabs.
			val tabTitles = arrayListOf(
				R.string.App_Currency_Tab_Title_Coins, R.string.App_Currency_Tab_Title_Banknotes
			).apply {
				if (FoodInfoRepository.isEntranceEnabled()) {
					add(R.string.App_Currency_Tab_Title_Food)
				}
			}
			// The map always holds all three fragments, keyed by title resource, even when the
			// Food title is left out. The "type" argument, 1 for coins and 2 for banknotes,
			// becomes the type that loadData sends with its request.
			val tabFragments = mapOf(
				R.string.App_Currency_Tab_Title_Coins to CurrencyInfoItemFragment().apply {
					Bundle().apply {
						putInt("type", 1)
						arguments = this
					}
				},
				R.string.App_Currency_Tab_Title_Banknotes to CurrencyInfoItemFragment().apply {
					Bundle().apply {
						putInt("type", 2)
						arguments = this
					}
				},
				R.string.App_Currency_Tab_Title_Food to FoodInfoItemFragment().apply {
					arguments = Bundle()
				}
			)

			val adapter = FragmentTabAdapter(
				tabTitles, tabFragments, childFragmentManager, lifecycle
			)

			viewPager.adapter = adapter

			val tabConfigurator = TabConfigurator(
				binding, this@CurrencyInfoFragment, tabTitles, tabFragments, 1
			)
			// The mediator is stored in a field rather than a local so that onDestroyView can
			// detach it.
			tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager, tabConfigurator)
			tabLayout.addOnTabSelectedListener(TabSelectionListener())
			viewPager.registerOnPageChangeCallback(VoiceCompletionCallback(this@CurrencyInfoFragment))
			// Attach is called after the pager's adapter is set, because TabLayoutMediator needs
			// an adapter when it attaches.
			tabLayoutMediator?.attach()

			viewPager.setCurrentItem(defaultTab)

			ScanApp.appConfig.updateTabStyle(tabLayout.getTabAt(defaultTab), true)
		}
	}

	override fun observeEvents() {
		// Subscribe to CurrencyTabEvent on the main dispatcher and switch to the matching tab
		(EventBusStore.getEventBusCore() as EventBusCore).observeEvent(
			this, CurrencyTabEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate
		) { event: CurrencyTabEvent ->
			when (event.type) {
				// Type 1 selects page 0 (Coins) and type 2 selects page 1 (Banknotes). Any other
				// value selects page 2, the Food position.
				1 -> binding.viewPager.setCurrentItem(0)
				2 -> binding.viewPager.setCurrentItem(1)
				else -> binding.viewPager.setCurrentItem(2)
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		// The root is cast to CoordinatorLayout below, so the layout's root must be of that type.
		val root = inflater.inflate(R.layout.fragment_currency_info, container, false)
		// Each required view that is missing throws an exception that names its resource id.
		val tabLayout = ViewBindings.findChildViewById<TabLayout>(root, R.id.tab_layout)
			?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tab_layout)}")
		val viewPager = ViewBindings.findChildViewById<ViewPager2>(root, R.id.view_page2)
			?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.view_page2)}")
		val titleBarView = ViewBindings.findChildViewById<View>(root, R.id.view_title)
			?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.view_title)}")
		val titleBar = TitleBarBinding.bind(titleBarView)
		binding = TabPagerBinding2(
			root as CoordinatorLayout,
			tabLayout,
			viewPager,
			titleBar
		)
		return root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		tabLayoutMediator?.detach()
	}
}
