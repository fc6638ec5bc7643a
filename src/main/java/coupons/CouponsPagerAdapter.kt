package coupons

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obmeren.ms.ui.coupons.CouponsFragment
import com.obmeren.ms.ui.coupons.CouponsItemFragment

/**
 * Pages are cached in fragmentsByPosition by tab type, not by position.
 */
class CouponsPagerAdapter(
    private val fragment: CouponsFragment,
    fm: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int {
        return fragment.typeItems.size
    }

    override fun createFragment(position: Int): Fragment {
        val couponsFragment = fragment
        val typeItem = couponsFragment.typeItems[position]
        val type = typeItem.type
        // A new fragment is built on every call, as the adapter needs a fresh instance per page.
        // The map keeps the latest fragment for each type.
        val itemFragment = CouponsItemFragment()
        val bundle = Bundle()
        // The page reads its type from arguments under its own key.
        bundle.putInt(itemFragment.argKey, type)
        itemFragment.arguments = bundle
        couponsFragment.fragmentsByPosition[type] = itemFragment
        return itemFragment
    }
}
