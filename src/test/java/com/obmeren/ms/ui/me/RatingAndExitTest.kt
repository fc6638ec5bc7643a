package com.obmeren.ms.ui.me

import android.view.KeyEvent
import com.obmeren.ms.MainActivity
import com.obmeren.ms.withBackend
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ui.dialog.ExitAppDialog
import java.util.concurrent.TimeUnit

/** The main screen's exit dialog: back brings it; its cancel keeps the app, its confirm (after its countdown) closes it. */
@RunWith(RobolectricTestRunner::class)
class RatingAndExitTest {
    /** Runs the main looper with its clock (the dialogs' animations and countdown wait on it) until [done]. */
    private fun idleUntil(done: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        return done()
    }

    @Test
    fun backAsksBeforeClosingTheApp() = withBackend {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun back(): ExitAppDialog {
            main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            assertTrue(idleUntil { (main.supportFragmentManager.findFragmentByTag("") as? ExitAppDialog)?.isAdded == true })
            return main.supportFragmentManager.findFragmentByTag("") as ExitAppDialog
        }
        val first = back()
        first.mViewBind.tvClose.performClick()
        assertTrue(idleUntil { !first.isAdded })
        assertFalse(main.isFinishing)

        val second = back()
        // The confirm button is enabled after a 4 s countdown.
        assertTrue(idleUntil { second.mViewBind.clOk.isEnabled })
        second.mViewBind.clOk.performClick()
        assertTrue(main.isFinishing)
    }
}
