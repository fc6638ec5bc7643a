package com.obmeren.ms.ad

import android.view.ViewGroup
import android.widget.TextView
import backend.StandInBackend
import com.obmeren.ms.MainActivity
import com.obmeren.ms.runUntil
import com.obmeren.ms.views
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The main screen's banner (Bn_001), through the app's ad layer and the ad stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AdBannerTest {
    companion object {
        private lateinit var backend: StandInBackend

        @BeforeClass @JvmStatic fun startBackend() {
            backend = com.obmeren.ms.startBackend()
        }

        @AfterClass @JvmStatic fun stopBackend() = backend.stop()
    }

    @Test
    fun theMainScreensBannerFills() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun filled(v: ViewGroup) = views(v).any { (it as? TextView)?.text == "Ad" } // the stand-ins' ad view
        assertTrue(runUntil(30_000) { filled(main.binding.container) })
    }
}
