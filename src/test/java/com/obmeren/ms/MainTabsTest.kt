package com.obmeren.ms

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import com.healthapplines.scanner.ai.R
import app.location.event.NavigationEvent
import com.obmeren.ms.ui.create.CreateFragment
import com.obmeren.ms.ui.currencyinfo.CurrencyInfoFragment
import com.obmeren.ms.ui.splash.SplashActivity
import evranix.EventBusStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.nio.file.Paths

/**
 * The main screen: its bottom navigation starts on the scan tab, and a tap on the create tab shows CreateFragment; a
 * return from the background shows the splash, which then brings back the main screen already open (no second one).
 */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    @Test
    fun theCreateTabShowsTheCreateFragment() {
        val backend = StandInBackend.start(0, Paths.get("stubs/backend/data"))
        System.setProperty("scanner.backend", backend.url())
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val nav = main.binding.bottomNav
            assertEquals(R.id.navigation_scanning, nav.selectedItemId)
            // The coupons tab stays hidden while the coupons switch is off (its default).
            assertFalse(nav.menu.findItem(R.id.navigation_coupons).isVisible)

            assertTrue(nav.findViewById<android.view.View>(R.id.navigation_create).performClick())
            ShadowLooper.idleMainLooper()

            val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
            assertEquals(R.id.navigation_create, nav.selectedItemId)
            assertTrue(host.childFragmentManager.primaryNavigationFragment is CreateFragment)
        } finally {
            backend.stop()
        }
    }

    /** Pushes, the guide and the scan home switch tabs by posting a NavigationEvent; the main screen follows it. */
    @Test
    fun aNavigationEventSwitchesTheTab() {
        val backend = StandInBackend.start(0, Paths.get("stubs/backend/data"))
        System.setProperty("scanner.backend", backend.url())
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            ShadowLooper.idleMainLooper()
            EventBusStore.getEventBus().postEvent(NavigationEvent(R.id.navigation_currency), NavigationEvent::class.java.name)
            ShadowLooper.idleMainLooper()

            val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
            assertEquals(R.id.navigation_currency, main.binding.bottomNav.selectedItemId)
            assertTrue(host.childFragmentManager.primaryNavigationFragment is CurrencyInfoFragment)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aReturnFromTheBackgroundShowsTheSplashThenTheOneMainScreen() = withBackend {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val splash = returnFromBackground(main).single { it.component?.className == SplashActivity::class.java.name }
        val screen = Robolectric.buildActivity(SplashActivity::class.java, splash).setup().get()
        val next = screenAfterSplashAds(screen)
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        val reuse = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        assertEquals(reuse, next!!.flags and reuse)
    }
}
