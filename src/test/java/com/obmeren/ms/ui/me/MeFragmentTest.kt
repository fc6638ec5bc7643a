/*
 * Selects the Me tab through MainActivity's bottom navigation and waits until the navigation
 * host's primary fragment is a MeFragment with a bound view. It then toggles switches and reads
 * the stored values back through CacheControl and Preferences. Row clicks are checked through the
 * activity's shadow, whose nextStartedActivity hands out started intents one at a time in order,
 * so each click is asserted before the next one.
 */
package com.obmeren.ms.ui.me

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import app.util2.Preferences
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.MainActivity
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.runUntil
import com.obmeren.ms.ui.PrivacyWebActivity
import com.obmeren.ms.ui.history.HistoryActivity
import com.obmeren.ms.ui.selectlanguage.LangSelectActivity
import com.obmeren.ms.withBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Me tab: its switches are stored under the keys the scanner and the lock-screen push read, and its rows open
 * the language, privacy and history screens.
 */
@RunWith(RobolectricTestRunner::class)
class MeFragmentTest {
    @Test
    fun theSwitchesAreStoredUnderTheirKeysAndTheRowsOpenTheirScreens() = withBackend {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNav.selectedItemId = R.id.navigation_me
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        // Asserting runUntil's result makes a timeout fail here, not as a null pointer at the !!
        // below.
        assertTrue(runUntil { (host.childFragmentManager.primaryNavigationFragment as? MeFragment)?.binding != null })
        val me = (host.childFragmentManager.primaryNavigationFragment as MeFragment).binding!!
        // Each settings row holds its own view_switch, so the switch is looked up inside the given
        // row.
        fun switchOf(row: View) = row.findViewById<SwitchCompat>(R.id.view_switch)

        assertEquals("V1.59.0", me.settingItem1.findViewById<TextView>(R.id.tv_desc).text.toString())
        // Vibration and the lock-screen page start on, continuous scanning off.
        assertTrue(switchOf(me.settingItem12).isChecked)
        // One click turns the vibration switch off from its checked start, so isVibrate must then
        // read false.
        switchOf(me.settingItem12).performClick()
        assertFalse(CacheControl.isVibrate())
        // The lock-screen switch also starts on; after one click isCanShowLockAct must read false.
        switchOf(me.settingItem9).performClick()
        assertFalse(CacheControl.isCanShowLockAct())
        assertFalse(switchOf(me.settingItem3).isChecked)
        switchOf(me.settingItem3).performClick()
        // The default passed here is false, so the check only passes if the click really wrote
        // true under the key.
        assertTrue(Preferences.getBoolean("key_continuous_scanning", false, true))

        val started = shadowOf(main)
        me.settingItem10.performClick()
        started.nextStartedActivity.let {
            assertEquals(LangSelectActivity::class.java.name, it.component!!.className)
            // The "from" extra tells the language screen it was opened from this tab.
            assertEquals("Me", it.getStringExtra("from"))
        }
        me.settingItem7.performClick()
        started.nextStartedActivity.let {
            assertEquals(PrivacyWebActivity::class.java.name, it.component!!.className)
            assertTrue(it.getBooleanExtra("IS_PRIVACY", false))
        }
        me.settingItem6.performClick()
        assertEquals(HistoryActivity::class.java.name, started.nextStartedActivity.component!!.className)
    }
}
