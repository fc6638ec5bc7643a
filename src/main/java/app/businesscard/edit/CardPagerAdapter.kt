/*
 * Feeds the editor's ViewPager from the activity's cardPages list, so page count and order follow
 * that list. Fragments are taken from the list and never created here.
 */
package app.businesscard.edit

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.obmeren.ms.ui.businesscard.edit.BusinessCardEditActivity

class CardPagerAdapter(private val activity: BusinessCardEditActivity, fm: FragmentManager) :
    FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return activity.cardPages.size
    }

    override fun getItem(pos: Int): Fragment {
        return activity.cardPages[pos]
    }
}
