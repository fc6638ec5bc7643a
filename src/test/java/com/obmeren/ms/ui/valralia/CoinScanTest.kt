package com.obmeren.ms.ui.valralia

import android.content.Intent
import android.graphics.Bitmap
import backend.StandInBackend
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.ui.galrito.GalriToResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.obmeren.ms.closeAds
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.nio.file.Paths
import java.util.concurrent.TimeUnit

/** Coin identification: the two photos go to the backend's coinCheck (category "coin"), the match is kept in CurrencyDao and the result screen opens. */
@RunWith(RobolectricTestRunner::class)
class CoinScanTest {
    @Test
    fun aCoinScanIsIdentifiedSavedAndShown() {
        val backend = StandInBackend.start(0, Paths.get("stubs/backend/data"))
        System.setProperty("scanner.backend", backend.url())
        try {
            val app = RuntimeEnvironment.getApplication()
            // Two 40×40 JPEGs in the cache dir. Their paths, in front-then-back order, are later
            // compared with sourceFirst and sourceSecond.
            val photos = listOf("front", "back").map { side ->
                File(app.cacheDir, "$side.jpg").also { f ->
                    f.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
                }.path
            }
            val intent = Intent(app, ValraLiaOrFailActivity::class.java)
                .putExtra("fromPage", "entranceCoin")
                .putStringArrayListExtra("filePathList", ArrayList(photos))
            val activity = Robolectric.buildActivity(ValraLiaOrFailActivity::class.java, intent).setup().get()
            var next: Intent? = null
            val deadline = System.currentTimeMillis() + 30_000
            // Up to 30 s of real time. Each round advances the main looper by 100 ms, closes any
            // ad and gives background threads 10 ms. The first started activity of any kind ends
            // the loop, and the assertion below then requires it to be the result screen.
            while (next == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                closeAds() // the interstitial before the result
                Thread.sleep(10)
                next = shadowOf(activity).nextStartedActivity
            }
            assertEquals(GalriToResultActivity::class.java.name, next?.component?.className)
            val saved = runBlocking(Dispatchers.IO) { DataDatabase.getInstance().getCurrencyDao().getList() }
            // Exactly one stored match is expected, so this test must leave no earlier currency
            // rows behind.
            assertEquals(1, saved.size)
            assertTrue(saved[0].content, saved[0].content.contains("1 Dollar (Sacagawea)"))
            assertEquals(photos, listOf(saved[0].sourceFirst, saved[0].sourceSecond))
        } finally {
            backend.stop()
        }
    }
}
