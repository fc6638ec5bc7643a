package com.obmeren.ms.ui.file

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.obmeren.ms.MainActivity
import com.obmeren.ms.returnFromBackground
import com.obmeren.ms.runUntil
import com.obmeren.ms.savedScansOnceResultOpens
import com.obmeren.ms.ui.splash.SplashActivity
import com.obmeren.ms.withBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Scan from an image file: the picked image is cropped and decoded; a code is saved and shown, an image without one
 * leaves OK off; a return from the picker (the app was in the background) shows no splash.
 */
@RunWith(RobolectricTestRunner::class)
class ScanFromFileActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Opens the screen as the share/view intent does, with a PNG of [text] as a QR code (a blank image for null). */
    private fun open(text: String?): ScanFromFileActivity {
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        if (text != null) {
            val bits = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
            for (x in 0 until 300) for (y in 0 until 300) if (bits[x, y]) bitmap.setPixel(x, y, Color.BLACK)
        }
        val file = File(app.cacheDir, "picked.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val intent = Intent(app, ScanFromFileActivity::class.java).setAction(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "image/png")
        return Robolectric.buildActivity(ScanFromFileActivity::class.java, intent).setup().get()
    }

    @Test
    fun aPickedQrCodeIsDecodedSavedAndShown() = withBackend {
        val screen = open("https://example.org/menu")
        runUntil { screen.binding.tvOk.isEnabled }
        screen.binding.tvOk.performClick()
        assertEquals(listOf("https://example.org/menu"), savedScansOnceResultOpens(app))
    }

    @Test
    fun anImageWithoutACodeLeavesOkOff() {
        val screen = open(null)
        runUntil(3_000) { screen.binding.tvOk.isEnabled }
        assertFalse(screen.binding.tvOk.isEnabled)
        assertNull(screen.barcode)
    }

    @Test
    fun aReturnFromThePickerShowsNoSplash() = withBackend {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = Robolectric.buildActivity(ScanFromFileActivity::class.java).setup().get() // no image: the picker opens
        assertTrue(returnFromBackground(screen).none { it.component?.className == SplashActivity::class.java.name })
    }
}
