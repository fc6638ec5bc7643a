package com.obmeren.ms.ui.pay

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.util2.UserControl
import backend.StandInBackend
import com.healthapplines.scanner.ai.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.obmeren.ms.runUntil
import com.obmeren.ms.ui.splash.SplashActivity
import com.obmeren.ms.withBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.nio.file.Paths
import java.util.concurrent.TimeUnit

/** Subscriptions: the goods come from the backend (queryPayGoods); a purchase the billing stand-in leaves unpaid ends cancelled, the user stays non-VIP. */
@RunWith(RobolectricTestRunner::class)
class SubscribeActivityTest {
    /**
     * Polls done. Each round advances the paused main looper's clock by 100 ms so that posted and
     * delayed main-thread work runs, then sleeps 10 ms of real time so that background threads can
     * progress. At the 20 s real-time deadline it returns without failing, so callers assert
     * afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /** The text of the latest toast (utilcode's ToastUtils shows it in its own view). */
    private fun toastText(): String? =
        (ShadowToast.getLatestToast()?.view?.findViewById<View>(android.R.id.message) as? TextView)?.text?.toString()

    @Test
    fun goodsLoadFromTheBackendAndAnUnpaidPurchaseEndsCancelled() {
        val backend = StandInBackend.start(0, Paths.get("stubs/backend/data"))
        System.setProperty("scanner.backend", backend.url())
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), SubscribeActivity::class.java).putExtra("fromPage", "Me")
            val activity = Robolectric.buildActivity(SubscribeActivity::class.java, intent).setup().get()
            // The goods arrive asynchronously after setup. The next assertion checks both the
            // product ids and their order in the adapter.
            idleUntil { activity.goodsAdapter.goods.isNotEmpty() }
            assertEquals(listOf("scanner_weekly", "scanner_yearly"), activity.goodsAdapter.goods.map { it.productId })

            activity.binding.titleText.performClick()
            val cancelled = activity.getString(R.string.App_Cancel_Pay)
            // Once the wait ends, the assertion below checks the toast again, so a timeout fails
            // and reports the actual toast text.
            idleUntil { toastText() == cancelled }
            assertEquals(cancelled, toastText())
            assertFalse(UserControl.isVip())
            assertFalse(activity.isFinishing)
        } finally {
            backend.stop()
        }
    }

    /** Restore for a logged-in user (the splash logs in) whom the billing stand-in holds no purchase for: "no order" toast, still not VIP. */
    @Test
    fun aRestoreWithNoPurchaseSaysThereIsNoOrder() = withBackend {
        // The splash is built only for its login. runUntil then waits until UserControl reports a
        // logged-in user.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertTrue(runUntil { UserControl.isLoggedIn() })
        val activity = Robolectric.buildActivity(SubscribeActivity::class.java).setup().get()
        // On this screen a click on subtitleText starts the restore.
        activity.binding.subtitleText.performClick()
        val noOrder = activity.getString(R.string.App_Subscribe1)
        idleUntil { toastText() == noOrder }
        assertEquals(noOrder, toastText())
        assertFalse(UserControl.isVip())
    }
}
