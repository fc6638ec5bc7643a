/*
 * Keeps tab appearance in step with selection by passing each tab's selected state to the
 * application instance's styling method.
 */
package app.ui.listeners

import com.google.android.material.tabs.TabLayout
import com.obmeren.ms.ScanApp

class TabSelectionListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        ScanApp.getInstance()
            .updateTabStyle(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        ScanApp.getInstance()
            .updateTabStyle(tab, false)
    }

    /**
     * Reselecting a tab leaves its style unchanged.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}
