/*
 * Forwards tab selection changes to ScanApp.updateTabStyle, passing true on select and false on
 * unselect. Reselecting a tab leaves its style unchanged.
 */
package app.history

import com.google.android.material.tabs.TabLayout
import com.obmeren.ms.ScanApp

/**
 * 历史页 TabLayout 监听器，将 tab 的选中状态同步给 ScanApp
 */
class HistoryTabListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {
        // 重新选择时不需要特殊处理
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        ScanApp.instance.updateTabStyle(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        ScanApp.instance.updateTabStyle(tab, false)
    }
}
