/*
 * Supplies ViewPager2 pages by mapping each position to a tab id and returning the prebuilt
 * fragment for that id. The page count equals the number of tab ids.
 */
package app.history

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obmeren.ms.ui.history.HistoryItemFragment

/**
 * ViewPager2 适配器，按 tab 顺序提供对应的历史列表 Fragment
 */
class HistoryPagerAdapter(
    val tabIds: List<Int>,
    val fragments: Map<Int, HistoryItemFragment>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = tabIds.size

    override fun createFragment(position: Int): Fragment {
        val format = tabIds[position]
        // This throws if fragments has no entry for the tab id. The same instance is returned
        // every time this position is created.
        return fragments[format]!!
    }
}
