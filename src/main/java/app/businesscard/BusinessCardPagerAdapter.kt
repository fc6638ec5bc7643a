/*
 * Feeds a ViewPager2 with prebuilt business card fragments; itemIds sets page order and count, and
 * each position maps through its id to fragmentMap.
 */
package app.businesscard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obmeren.ms.ui.businesscard.BusinessCardFragment

class BusinessCardPagerAdapter(
    private val itemIds: List<Int>,
    private val fragmentMap: Map<Int, BusinessCardFragment>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        val id = itemIds[position]
        // !! throws NullPointerException when an id in itemIds has no fragment in fragmentMap.
        return fragmentMap[id]!!
    }

    override fun getItemCount(): Int {
        return itemIds.size
    }
}
