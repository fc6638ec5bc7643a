package com.obmeren.ms.ui.me

import android.view.KeyEvent
import org.junit.Assert.assertEquals
import ui.dialog.HandAnimationView
import org.robolectric.Shadows.shadowOf
import com.tencent.mmkv.MMKV
import android.view.View
import android.content.Intent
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

/**
 * The main screen's dialogs: the rating dialog (showStaringDialog, as on an AdEvent) sends a low rating's text to the backend as
 * feedback and takes a high one to the store page; back brings the exit dialog, whose cancel keeps the app and whose
 * confirm, after its countdown, closes it.
 */
@RunWith(RobolectricTestRunner::class)
class RatingAndExitTest {
    /** Runs the main looper with its clock (the dialogs' animations and countdown wait on it) until [done]. */
    private fun idleUntil(done: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < until) {
            if (done()) return true
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        return false
    }

    private fun rate(main: MainActivity, star: (ui.dialog.StarRatingDialog) -> View): HandAnimationView {
        // The dialog is offered once an install; each test asks for it anew.
        MMKV.defaultMMKV().encode("key_staring", true)
        main.showStaringDialog(true)
        assertTrue(idleUntil { main.supportFragmentManager.findFragmentByTag("HandAnimationView") != null })
        val dialog = main.supportFragmentManager.findFragmentByTag("HandAnimationView") as HandAnimationView
        val b = dialog.binding!!
        star(dialog).performClick()
        assertTrue(idleUntil { b.tvIc5.isEnabled })
        b.tvIc5.performClick()
        return dialog
    }

    @Test
    fun twoStarsSendTheTypedFeedbackToTheBackend() = withBackend { backend ->
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val b = rate(main) { it.binding!!.imIc4 }.binding!!
        assertTrue(idleUntil { b.barcodesRlAdd.visibility == View.VISIBLE })
        b.noteFrontInput.setText("Scanning is slow")
        b.tvOc1.performClick()
        assertTrue(idleUntil { backend.count("feedback") == 1L })
        assertEquals("Scanning is slow", backend.records().last { it["_call"].asString == "feedback" }["content"].asString)
    }

    @Test
    fun fiveStarsOpenTheStorePage() = withBackend {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        rate(main) { it.binding!!.imOc1 }
        var store: Intent? = null
        assertTrue(idleUntil { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.also { store = it } != null })
        assertEquals("market://details?id=${main.packageName}", store!!.dataString)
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
