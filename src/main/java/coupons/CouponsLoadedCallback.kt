/*
 * Builds the coupon tab pager once type items arrive. It copies the items into the fragment's
 * shared list, attaches a CouponsPagerAdapter, links tabs and pager through a TabLayoutMediator,
 * and selects the first tab. A detached fragment is left untouched, while a gone activity or an
 * empty list only shows the header.
 */
package coupons

import android.view.View
import app.binding.MainTabsBinding
import app.util2.Logger
import com.google.android.material.tabs.TabLayoutMediator
import com.obmeren.ms.ScanApp
import com.obmeren.ms.network.entity.resp.TypeItem
import com.obmeren.ms.ui.coupons.CouponsFragment

class CouponsLoadedCallback(
    private val fragment: CouponsFragment,
    private val tabBinding: MainTabsBinding,
) : (List<TypeItem>) -> Unit {
    override fun invoke(items: List<TypeItem>) {
        val couponsFragment = fragment
        if (!couponsFragment.isAdded) {
            return
        }
        val activity = couponsFragment.activity
        val typeItems = items
        if (activity != null && typeItems.isNotEmpty() && !activity.isDestroyed && !activity.isFinishing) {
            Logger.debug("CouponsItemFragment start", "ScannerLog")
            tabBinding.tabLayout.visibility = View.VISIBLE
            // Cleared before the new adapter is set, because the adapter refills it as each page
            // is created.
            couponsFragment.fragmentsByPosition.clear()
            tabBinding.headerLayout.visibility = View.GONE
            val items = couponsFragment.typeItems
            // The adapter reads this shared list for its page count, so it must be filled before
            // the adapter is attached.
            items.clear()
            items.addAll(typeItems)
            val childManager = couponsFragment.childFragmentManager
            val lifecycle = couponsFragment.lifecycle
            val adapter = CouponsPagerAdapter(couponsFragment, childManager, lifecycle)
            tabBinding.viewPager.adapter = adapter
            couponsFragment.tabLayoutMediator = TabLayoutMediator(
                tabBinding.tabLayout,
                tabBinding.viewPager,
                CouponsTabConfigurator(tabBinding, couponsFragment),
            )
            tabBinding.tabLayout.addOnTabSelectedListener(TabSelectionListener())
            tabBinding.viewPager.registerOnPageChangeCallback(CouponsPageCallback(couponsFragment))
            couponsFragment.tabLayoutMediator?.attach()
            tabBinding.viewPager.setCurrentItem(0)
            // This is the fragment's list, now a copy of the non-empty input, so index 0 exists.
            val newTabPosition = items[0].type
            CouponsFragment.savedTabPosition = newTabPosition
            ScanApp.getInstance().updateTabStyle(tabBinding.tabLayout.getTabAt(0), true)
        } else {
            tabBinding.headerLayout.visibility = View.VISIBLE
        }
    }
}
