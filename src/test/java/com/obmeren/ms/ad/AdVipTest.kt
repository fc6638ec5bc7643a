package com.obmeren.ms.ad

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import app.util2.UserControl
import com.google.gson.Gson
import com.obmeren.ms.network.entity.resp.AuthResp
import com.obmeren.ms.ui.galrito.GalriToResultActivity
import com.obmeren.ms.runUntil
import com.obmeren.ms.withBackend
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import popup.LoadingDialog
import java.io.File

/** A VIP user gets no ads: no reward gate on the coin result, no interstitial. */
@RunWith(RobolectricTestRunner::class)
class AdVipTest {
    /**
     * Writes two 40×40 JPEGs, front.jpg and back.jpg, into the app cache and returns their paths,
     * which the result screen reads from "filePathList".
     */
    private fun photos(): ArrayList<String> = ArrayList(listOf("front", "back").map { side ->
        File(RuntimeEnvironment.getApplication().cacheDir, "$side.jpg").also { f ->
            f.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }.path
    })

    @Test
    fun aVipUserGetsNoAds() = withBackend {
        // A paid user signs in (the billing stand-in never pays, so the test hands over a VIP power).
        UserControl.onAuthChanged(Gson().fromJson(
            """{"user_info":{"user_id":7},"user_power":{"is_vip":1,"life_time_flag":1},"token":"vip"}""", AuthResp::class.java))
        // The VIP state must already hold when the activity is built, because the ad container is
        // checked right after setup.
        assertTrue(UserControl.isVip())
        val intent = Intent(RuntimeEnvironment.getApplication(), GalriToResultActivity::class.java)
            .putExtra("from_page", 0).putStringArrayListExtra("filePathList", photos())
        val activity = Robolectric.buildActivity(GalriToResultActivity::class.java, intent).setup().get()
        assertFalse(activity.binding.clAdContainer.isShown) // no Rw_002 prompt: the scan starts at once
        // Waits up to 30 s for the scan result, then checks the container again so that a prompt
        // appearing late also fails the test.
        assertTrue(runUntil(30_000) { activity.binding.viewScroll.visibility == View.VISIBLE })
        assertFalse(activity.binding.clAdContainer.isShown)
        var closed = false
        AdControl.showInterAd(activity, "Is_005", object : AdListener2() {
            override fun onClose() { closed = true }
        })
        // No looper runs between the call and this check, so the listener's onClose has to be
        // called before showInterAd returns.
        assertTrue(closed)
        // No LoadingDialog means the request never reached the ad loading screen, unlike the
        // allowed requests in AdRulesTest.
        assertFalse(ShadowDialog.getShownDialogs().any { it is LoadingDialog })
    }
}
