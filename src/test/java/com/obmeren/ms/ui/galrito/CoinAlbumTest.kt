package com.obmeren.ms.ui.galrito

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.View
import app.util2.UserControl
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.network.entity.resp.AuthResp
import com.obmeren.ms.pickFromAlbum
import com.obmeren.ms.runUntil
import com.obmeren.ms.withBackend
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import ui.dialog.CameraDialog

/**
 * Coin scan screen: two pictures picked from the album fill its two slots and open the coin result screen with them;
 * a coinCheck answer flagged invalid shows the result screen's invalid explanation and saves nothing; the dialog
 * that asks again for a refused camera is made anew when the screen is rebuilt.
 */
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
        pickFromAlbum(scan, fragment.binding.ivFile, photos)
        val next = shadowOf(scan).nextStartedActivity
        assertEquals(GalriToResultActivity::class.java.name, next?.component?.className)
        assertEquals(photos, next!!.getStringArrayListExtra("filePathList"))
        assertTrue(scan.isFinishing)
    }

    @Test
    fun theCameraRequestDialogIsRebuiltWithTheScreen() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.defaultMMKV().encode("key_show_scan_coin_guide", false)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        val controller = Robolectric.buildActivity(GalriToActivity::class.java).setup()
        val manager = { controller.get().supportFragmentManager }
        assertTrue(runUntil(10_000) { manager().findFragmentByTag("XXPermissions") != null })
        manager().findFragmentByTag("XXPermissions")!!.onRequestPermissionsResult(0x5850,
            arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(runUntil(10_000) { manager().findFragmentByTag(CameraDialog::class.java.name) != null })
        // as on turning the device: the framework makes the dialog anew through its no-argument constructor
        controller.recreate()
        assertTrue(manager().findFragmentByTag(CameraDialog::class.java.name) is CameraDialog)
    }

    /** The stand-in backend answering from a copy of its data whose coins.json holds no coin, so coinCheck answers invalid 1. */
    private fun <T> withoutCoins(block: () -> T): T = withBackend("coins.json" to { text ->
        Gson().toJson(JsonParser.parseString(text).asJsonArray.filter { it.asJsonObject["category"].asString != "coin" })
    }) { block() }

    @Test
    fun anInvalidAnswerShowsTheInvalidExplanationAndSavesNothing() = withoutCoins {
        // A VIP user (handed over by the test) skips the reward offer, so the scan starts at once.
        UserControl.onAuthChanged(Gson().fromJson(
            """{"user_info":{"user_id":7},"user_power":{"is_vip":1,"life_time_flag":1},"token":"vip"}""", AuthResp::class.java))
        val app = RuntimeEnvironment.getApplication()
        val photos = listOf("front", "back").map { side ->
            File(app.cacheDir, "invalid-$side.jpg").also { f ->
                f.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }.path
        }
        val intent = Intent(app, GalriToResultActivity::class.java).putStringArrayListExtra("filePathList", ArrayList(photos))
        val result = Robolectric.buildActivity(GalriToResultActivity::class.java, intent).setup().get()
        assertTrue(runUntil(30_000) { result.binding.llScanRequesting.visibility == View.GONE })
        assertEquals(View.VISIBLE, result.binding.clRequestInvalid.visibility)
        assertEquals(View.VISIBLE, result.binding.tvInvalid.visibility) // the other failures hide this text
        assertTrue(runBlocking(Dispatchers.IO) { DataDatabase.getInstance().getCurrencyDao().getList() }.isEmpty())
    }
}
