/*
 * Builds the view of each coupons tab for a TabLayoutMediator. For the tab at a given position it
 * inflates a tab layout and shows the name of the CouponsFragment.typeItems entry at that same
 * position.
 */
package coupons

import android.view.LayoutInflater
import android.widget.TextView
import app.binding.MainTabsBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.coupons.CouponsFragment

/** Gives each coupons tab a custom view with the name of its coupon type. */
class CouponsTabConfigurator(
    private val tabBinding: MainTabsBinding,
    private val fragment: CouponsFragment,
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val view = LayoutInflater.from(tabBinding.tabLayout.context).inflate(R.layout.layout_history_tab, null)
        // position indexes typeItems directly, so typeItems needs an entry for every tab or this
        // throws IndexOutOfBoundsException; CouponsPageCallback uses getOrNull for the same list
        // instead.
        view.findViewById<TextView>(R.id.tab_text).text = fragment.typeItems[position].name
        tab.customView = view
    }
}
