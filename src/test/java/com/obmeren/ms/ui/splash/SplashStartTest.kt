package com.obmeren.ms.ui.splash

import android.content.Intent
import backend.StandInBackend
import com.obmeren.ms.ui.guide.NoticeConfirmActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.nio.file.Paths
import java.util.concurrent.TimeUnit

/** The start: the Application, then the splash (ad id, consent, ads, progress), then on a first start the notice screen. */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest {
    @Test
    fun firstStartGoesFromTheSplashToTheNoticeScreen() {
        val backend = StandInBackend.start(0, Paths.get("stubs/backend/data"))
        System.setProperty("scanner.backend", backend.url())
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            var next: Intent? = null
            val deadline = System.currentTimeMillis() + 30_000
            while (next == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
                Thread.sleep(10)
                next = shadowOf(splash).nextStartedActivity
            }
            assertEquals(NoticeConfirmActivity::class.java.name, next?.component?.className)
        } finally {
            backend.stop()
        }
    }
}
