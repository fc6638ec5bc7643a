/*
 * Writes a small JPEG to the cache dir and hands its path to ScanBanknotesFragment as an album
 * result. It then follows the click on the picture's slot to PreviewImgActivity. That activity is
 * built from the recorded intent, and its first ViewPager2 page must show the image, the index "1"
 * and a width equal to the pager's.
 */
package com.obmeren.ms.ui.previewimg

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.runUntil
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesActivity
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesFragment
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

/** Image preview: a picked picture's slot on the banknote scan screen opens PreviewImgActivity, which shows it full screen. */
@RunWith(RobolectricTestRunner::class)
class PreviewImgActivityTest {
    @Test
    fun aPickedPictureOpensFullScreen() {
        val app = RuntimeEnvironment.getApplication()
        // The 60×40 JPEG gives the album result a real file to point at.
        val photo = File(app.cacheDir, "front.jpg").also { f ->
            f.outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }.path
        val scan = Robolectric.buildActivity(ScanBanknotesActivity::class.java).setup().get()
        val fragment = scan.supportFragmentManager.findFragmentById(R.id.fl_scan_banknotes) as ScanBanknotesFragment
        fragment.binding.ivFile.performClick()
        // Clicking ivFile starts the album for a result. The recorded request is kept so that the
        // result can be delivered against the same intent.
        val album = shadowOf(scan).nextStartedActivityForResult
        // Replays RESULT_OK with the path under "result", as the album would return it.
        shadowOf(scan).receiveResult(album.intent, Activity.RESULT_OK, Intent().putExtra("result", photo))
        // Runs the fragment's main-thread update so that rvSelectImgs has the picture's slot
        // before its first child is clicked.
        ShadowLooper.idleMainLooper()
        fragment.binding.rvSelectImgs.getChildAt(0).performClick()

        // Pops the started intent, and the preview activity is then built from it so that its
        // extras arrive unchanged.
        val preview = shadowOf(scan).nextStartedActivity
        assertEquals(PreviewImgActivity::class.java.name, preview.component?.className)
        val shown = Robolectric.buildActivity(PreviewImgActivity::class.java, preview).setup().get()
        val pager = shown.findViewById<ViewPager2>(R.id.viewPager)
        // ViewPager2's first child is its internal RecyclerView, whose first child is the page at
        // index 0. The lambda looks it up again on each call because the page appears only after
        // layout.
        val page = { (pager.getChildAt(0) as RecyclerView).getChildAt(0) }
        assertTrue(runUntil { page()?.findViewById<ImageView>(R.id.imageView)?.drawable != null })
        assertEquals("1", page().findViewById<TextView>(R.id.tv_page_index).text.toString())
        // The image fills the pager's width.
        assertEquals(pager.width, page().findViewById<ImageView>(R.id.imageView).width)
    }
}
