package com.obmeren.ms

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.StandInBackend
import com.appsflyer.AppsFlyerLib
import com.healthapplines.scanner.ai.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obmeren.ms.ui.guide.NoticeConfirmActivity
import com.obmeren.ms.ui.selectlanguage.LangSelectActivity
import com.obmeren.ms.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.nio.file.Paths
import java.util.concurrent.TimeUnit

/**
 * The app's start, run as Android runs it (ScanApp, then the launcher) against the stand-in backend. It prints each
 * screen it reaches with its visible views (id and text): a fresh install goes through the splash, the notice and
 * the language screens to the main screen, whose every tab opens; a second start goes from the splash to the main
 * screen. The install comes from a campaign (AppsFlyer's stand-in), whose page the backend's deep link answers: the
 * scan tab's top entrance. README: `mvn -B test -Dtest=AppTourTest`.
 */
@RunWith(RobolectricTestRunner::class)
class AppTourTest {
    /** What the tour taps on a screen to go on, as a user would (view id names). */
    private val taps: Map<Class<*>, List<String>> = mapOf(
        NoticeConfirmActivity::class.java to listOf("tv_open"),
        LangSelectActivity::class.java to listOf("iv_confirm", "iv_confirm"),
    )

    @Test
    fun aFirstStartGoesThroughTheFirstRunScreensToTheMainScreenAndASecondStartStraightThere() {
        val backend = StandInBackend.start(0, Paths.get("stubs/backend/data"))
        System.setProperty("scanner.backend", backend.url())
        AppsFlyerLib.campaignForTests = arrayOf("summer", "2001") // deep_links.json: page 200, the barcode scan
        try {
            println("== first start")
            val first = tour()
            assertEquals(listOf("SplashActivity", "NoticeConfirmActivity", "LangSelectActivity", "MainActivity"),
                first.map { it.javaClass.simpleName })
            val main = first.last()
            assertEquals(main.getString(R.string.scan_entrance_card_barcodescan),
                main.findViewById<TextView>(R.id.tv_top_item_name).text.toString())
            val nav = main.findViewById<BottomNavigationView>(R.id.nav_view)
            for (i in 0 until nav.menu.size()) {
                val item = nav.menu.getItem(i)
                if (!item.isVisible) continue
                nav.selectedItemId = item.itemId
                idle(500)
                val tab = (main as MainActivity).supportFragmentManager.primaryNavigationFragment
                    ?.childFragmentManager?.primaryNavigationFragment
                println("-- tab ${item.title}: ${tab?.javaClass?.simpleName}")
                assertEquals(item.itemId, nav.selectedItemId)
            }
            println("== second start")
            val second = tour()
            assertEquals(listOf("SplashActivity", "MainActivity"), second.map { it.javaClass.simpleName })
        } finally {
            AppsFlyerLib.campaignForTests = null
            backend.stop()
        }
    }

    /** From the launcher until a screen starts no other: each screen is printed, then tapped on where it waits. */
    private fun tour(): List<Activity> {
        val reached = mutableListOf<Activity>()
        var intent: Intent? = Intent(Intent.ACTION_MAIN).setClassName("com.healthapplines.scanner.ai", SplashActivity::class.java.name)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            reached += activity
            intent = waitForNext(activity, 1_000)
            if (intent == null) {
                printScreen(activity)
                for (name in taps[type as Class<*>].orEmpty()) {
                    activity.findViewById<View>(activity.resources.getIdentifier(name, "id", activity.packageName)).performClick()
                    idle(600)
                    Thread.sleep(600) // the app's taps are debounced by the wall clock
                }
                intent = waitForNext(activity, if (type == SplashActivity::class.java) 30_000 else 2_000)
            } else printScreen(activity)
        }
        return reached
    }

    private fun waitForNext(activity: Activity, millis: Long): Intent? {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            idle(200)
            shadowOf(activity).nextStartedActivity?.let { if (closeNativeOpen(it)) println("   (a native splash ad: closed)") else return it }
            // A full-screen ad (the ad stand-ins show it as a dialog) is closed as a user would.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
                println("   (a full-screen ad: closed)")
                it.dismiss()
            }
            Thread.sleep(10)
        }
        return null
    }

    private fun idle(millis: Long) = ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)

    private fun printScreen(activity: Activity) {
        println("-- ${activity.javaClass.name}")
        fun walk(view: View) {
            if (!view.isShown) return
            if (view.id != View.NO_ID && view.id ushr 24 == 0x7f) {
                val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
                println("   ${activity.resources.getResourceEntryName(view.id)} (${view.javaClass.simpleName})$text")
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
    }
}
