/*
 * Keeps tab styling in step with selection through the list activity's updateTabStyle, and logs
 * which tab became selected: the first tab reports one event and every other tab reports the
 * second.
 */
package app.businesscard

import app.binding.TabPagerBinding
import analytics.EventReport
import com.google.android.material.tabs.TabLayout
import com.obmeren.ms.ui.businesscard.BusinessCardListActivity

class TabSelectionListener(
    private val activity: BusinessCardListActivity,
    private val binding: TabPagerBinding,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.updateTabStyle(tab, true)
        // Compares the selected tab with the tab at index 0 by equality.
        if (binding.tabLayout.getTabAt(0) == tab) {
            EventReport.reportEvent("Create_Business_Show1")
        } else {
            EventReport.reportEvent("Create_Business_Show2")
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        activity.updateTabStyle(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}
