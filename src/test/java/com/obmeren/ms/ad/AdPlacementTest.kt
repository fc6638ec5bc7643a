package com.obmeren.ms.ad

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import app.galrito.WatchAdCallback
import backend.StandInBackend
import com.obmeren.ms.runUntil
import com.obmeren.ms.ui.galrito.GalriToResultActivity
import com.obmeren.ms.ui.valralia.ValraLiaOrFailActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import popup.LoadingDialog
import java.io.File

/** Where the coin job shows its ads: the Is_005 interstitial before the result, the Rw_002 reward ad that unlocks it. */
@RunWith(RobolectricTestRunner::class)
class AdPlacementTest {
    companion object {
        private lateinit var backend: StandInBackend

        @BeforeClass @JvmStatic fun startBackend() {
            backend = com.obmeren.ms.startBackend()
        }

        @AfterClass @JvmStatic fun stopBackend() = backend.stop()
    }

    private fun photos(): ArrayList<String> = ArrayList(listOf("front", "back").map { side ->
        File(RuntimeEnvironment.getApplication().cacheDir, "$side.jpg").also { f ->
            f.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }.path
    })

    @Test
    fun anInterstitialIsAskedForBeforeTheCoinResult() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ValraLiaOrFailActivity::class.java)
            .putExtra("fromPage", "entranceCoin").putStringArrayListExtra("filePathList", photos())
        val activity = Robolectric.buildActivity(ValraLiaOrFailActivity::class.java, intent).setup().get()
        assertTrue(runUntil(30_000) { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(GalriToResultActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The ad's loading screen came up for Is_005; no unit fills here, so the close that follows marked the place closed.
        assertTrue(ShadowDialog.getShownDialogs().any { it is LoadingDialog })
        assertTrue(runUntil { "Is_005" in AdControl.closedPlaceIds }) // marked off the main thread, after the close
    }

    @Test
    fun aRewardAdUnlocksTheLockedCoinResult() {
        // As the coin camera (GalriToBaseFragment.openResultPage) opens the result with its two photos.
        val intent = Intent(RuntimeEnvironment.getApplication(), GalriToResultActivity::class.java)
            .putExtra("from_page", 0).putStringArrayListExtra("filePathList", photos())
        val activity = Robolectric.buildActivity(GalriToResultActivity::class.java, intent).setup().get()
        val b = activity.binding
        assertTrue(b.rlWatchAd.isShown) // locked behind the Rw_002 prompt, nothing sent yet
        assertEquals(View.GONE, b.llScanRequesting.visibility)
        b.rlWatchAd.performClick() // the ad layer has no filled reward unit here: it stays locked
        runUntil(1_000) { false }
        assertTrue(b.rlWatchAd.isShown)
        assertEquals(View.GONE, b.viewScroll.visibility)
        WatchAdCallback(activity).onReward() // the reward the ad layer reports to the listener the button hands it
        assertTrue(runUntil(30_000) { b.viewScroll.visibility == View.VISIBLE })
        assertFalse(b.clAdContainer.isShown)
    }
}
