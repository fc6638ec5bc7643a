/*
 * Feeds a ViewPager2 with prebuilt fragments, mapping each page position to an id from the ordered
 * list, then to that id's fragment.
 */
package app.ui.listeners

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import base.BaseFragment

class FragmentTabAdapter(
    private val ids: ArrayList<Int>,
    private val fragments: Map<Int, BaseFragment>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The page count comes from the id list, so an id missing from the map still counts as a page.
     */
    override fun getItemCount() = ids.size

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance rather than a new one; an id absent from the map throws
        // NullPointerException here.
        return fragments[ids[position]]!!
    }
}
