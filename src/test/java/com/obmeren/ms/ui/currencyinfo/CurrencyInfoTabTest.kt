package com.obmeren.ms.ui.currencyinfo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.foodinfo.FoodInfoItemFragment
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.MainActivity
import com.obmeren.ms.runUntil
import com.obmeren.ms.withBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The currency tab: its coins, banknotes and food pages list the backend's first page of each, and a row opens its detail screen (units shown once). */
@RunWith(RobolectricTestRunner::class)
class CurrencyInfoTabTest {
    @Test
    fun thePagesListTheBackendsItemsAndARowOpensItsDetail() = withBackend {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The bottom-nav click switches the nav host to the currency destination; idling lets that
        // fragment transaction finish before the fragment is looked up.
        main.binding.bottomNav.findViewById<View>(R.id.navigation_currency).performClick()
        ShadowLooper.idleMainLooper()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        val tab = host.childFragmentManager.primaryNavigationFragment as CurrencyInfoFragment
        // The food page is there as the food switch's default names the app's language (en).
        assertEquals(3, tab.binding.viewPager.adapter!!.itemCount)

        // Index 2 maps to FoodInfoItemFragment, while 0 and 1 map to CurrencyInfoItemFragment
        // whose type argument is index + 1, so page 1 needs type 2. A timed-out poll fails
        // assertTrue first, so the final !! is reached only after a poll that matched.
        fun page(index: Int, textId: Int, expected: List<String>): Fragment {
            tab.binding.viewPager.setCurrentItem(index, false)
            var shown: Fragment? = null
            assertTrue("page $index", runUntil(20_000) {
                shown = tab.childFragmentManager.fragments.firstOrNull {
                    it.isResumed && when (index) {
                        2 -> it is FoodInfoItemFragment
                        else -> it is CurrencyInfoItemFragment && it.arguments?.getInt("type") == index + 1
                    }
                }
                // The screen here is small: the first rows are the ones laid out.
                shown?.view?.let { texts(it, textId).take(expected.size) } == expected
            })
            return shown!!
        }
        // Pages are visited 0, 2, 1, so the banknotes page, whose fragment is kept, is the one on
        // screen when its row is clicked.
        page(0, R.id.tv_currency_name, listOf("1 Dollar (Sacagawea)"))
        page(2, R.id.tv_food_name, listOf("Hazelnut spread"))
        val banknotes = page(1, R.id.tv_currency_name, listOf("20 Dollars"))

        // The first cl_root found in the banknotes page is its first row; its click starts the
        // detail activity, which is read from the main activity's shadow.
        views(banknotes.requireView(), R.id.cl_root).first().performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(CurrencyInfoDetailActivity::class.java.name, detail.component?.className)
        val shown = Robolectric.buildActivity(CurrencyInfoDetailActivity::class.java, detail).setup().get()
        assertEquals("20 Dollars", shown.binding.tvName.text.toString())
        assertEquals(View.VISIBLE, shown.binding.rlImgsBanknotes.visibility)
        // The screen adds each unit to the backend's bare values, once.
        assertEquals(listOf("1 g", "156 x 66 mm", "0.11 mm"),
            listOf(shown.binding.tvWeight, shown.binding.tvDiameter, shown.binding.tvThickness).map { it.text.toString() })
    }

    /**
     * Pre-order walk: the root comes before its descendants, and children come in index order, so
     * first() is the topmost match in layout order.
     */
    private fun views(root: View, id: Int): List<View> =
        (if (root.id == id) listOf(root) else emptyList()) +
            ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), id) } } ?: emptyList())

    /**
     * Casts every match to TextView, so an id naming a non-text view throws ClassCastException.
     */
    private fun texts(root: View, id: Int) = views(root, id).map { (it as TextView).text.toString() }
}
