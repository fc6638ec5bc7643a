package com.obmeren.ms.ui.coupons

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.MainActivity
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.runUntil
import com.obmeren.ms.ui.splash.SplashActivity
import com.obmeren.ms.withBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Coupons: the splash's login fetches the backend's config, whose coupon_flag turns the coupons tab on; each type's
 * page lists the backend's coupons without the expired ones (expire_time is in seconds); a coupon opens its detail
 * screen, which lists the type's other coupons and copies the code.
 */
@RunWith(RobolectricTestRunner::class)
class CouponsTest {
    private fun titles(list: RecyclerView): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_title)?.text?.toString() }

    /** The coupons a page lists, in order (its native ad rows left out). */
    private fun listedCoupons(page: CouponsItemFragment): List<String> =
        (page.binding!!.recyclerView.adapter as CouponsItemFragment.CouponsAdapter).data.mapNotNull { it.couponsBean?.title }

    @Test
    fun theConfigShowsTheCouponsTabWhosePagesListTheLiveCouponsAndOpenTheirDetail() = withBackend {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertTrue(runUntil { CacheControl.isCouponsSwitchFlag })

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = main.binding.bottomNav
        assertTrue(nav.menu.findItem(R.id.navigation_coupons).isVisible)
        nav.selectedItemId = R.id.navigation_coupons
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        assertTrue(runUntil { (host.childFragmentManager.primaryNavigationFragment as? CouponsFragment)?.binding?.tabLayout?.tabCount == 2 })
        val coupons = host.childFragmentManager.primaryNavigationFragment as CouponsFragment

        val food = coupons.fragmentsByPosition[1] as CouponsItemFragment
        val foodList = food.binding!!.recyclerView
        assertTrue(runUntil { titles(foodList).isNotEmpty() })
        assertEquals(listOf("10% off groceries", "Free drink"), listedCoupons(food))

        coupons.binding.viewPager.currentItem = 1
        assertTrue(runUntil { (coupons.fragmentsByPosition[2] as? CouponsItemFragment)?.binding?.recyclerView?.let { titles(it).isNotEmpty() } == true })
        // "Old sale" expired in 2020.
        assertEquals(listOf("20% off shoes"), listedCoupons(coupons.fragmentsByPosition[2] as CouponsItemFragment))

        coupons.binding.viewPager.currentItem = 0
        runUntil { titles(foodList).isNotEmpty() }
        foodList.getChildAt(0).performClick()
        val started: Intent = shadowOf(main).nextStartedActivity
        assertEquals(CouponsDetailActivity::class.java.name, started.component!!.className)

        val detail = Robolectric.buildActivity(CouponsDetailActivity::class.java, started).setup().get()
        assertEquals("FOOD10", detail.binding.tvDetailName.text.toString())
        // The opened coupon is now read; the type's other coupon is recommended below it.
        assertTrue(runUntil { titles(detail.binding.recTags).isNotEmpty() })
        assertEquals(listOf("Free drink"), titles(detail.binding.recTags))

        // Its copy action puts the code on the clipboard.
        detail.binding.titleTv.performClick()
        val clip = (detail.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("FOOD10", clip.getItemAt(0).text.toString())
    }
}
