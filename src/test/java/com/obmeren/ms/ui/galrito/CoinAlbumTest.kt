package com.obmeren.ms.ui.galrito

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.file.PhotoAlbumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Coin scan screen: two pictures picked from the album fill its two slots and open the coin result screen with them. */
@RunWith(RobolectricTestRunner::class)
class CoinAlbumTest {
    @Test
    fun twoAlbumPicturesOpenTheResultScreen() {
        val app = RuntimeEnvironment.getApplication()
        val photos = listOf("front", "back").map { side ->
            File(app.cacheDir, "$side.jpg").also { f ->
                f.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }.path
        }
        val scan = Robolectric.buildActivity(GalriToActivity::class.java).setup().get()
        val fragment = scan.supportFragmentManager.findFragmentById(R.id.fl_scan_coin) as GalriToFragment
        for (photo in photos) {
            Thread.sleep(510) // the album button ignores a second tap within 500 ms
            fragment.binding.ivFile.performClick()
            val album = shadowOf(scan).nextStartedActivityForResult
            assertEquals(PhotoAlbumActivity::class.java.name, album.intent.component?.className)
            shadowOf(scan).receiveResult(album.intent, Activity.RESULT_OK, Intent().putExtra("result", photo))
            ShadowLooper.idleMainLooper()
        }
        val next = shadowOf(scan).nextStartedActivity
        assertEquals(GalriToResultActivity::class.java.name, next?.component?.className)
        assertEquals(photos, next!!.getStringArrayListExtra("filePathList"))
        assertTrue(scan.isFinishing)
    }
}
