/*
 * Restyles tabs through the app's updateTabStyle as they gain or lose selection; reselecting a tab
 * changes nothing.
 */
package coupons

import com.google.android.material.tabs.TabLayout
import com.obmeren.ms.ScanApp

class TabSelectionListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        ScanApp.getInstance().updateTabStyle(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        ScanApp.getInstance().updateTabStyle(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
