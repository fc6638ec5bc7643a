package app.scan.analysis

import android.Manifest
import android.content.Intent
import android.graphics.ImageFormat
import android.media.Image
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import app.scan.base.QrTipsDialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.runUntil
import com.obmeren.ms.savedScansOnceResultOpens
import com.obmeren.ms.ui.scanning.ScanCodeActivity
import com.obmeren.ms.ui.scanning.ScanFragment
import com.obmeren.ms.ui.scanning.ScanTimeoutActivity
import com.obmeren.ms.withBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/** Camera scan: once the camera starts, a frame holding a QR code goes through the scan screen's analyzer, is saved and shown. */
@RunWith(RobolectricTestRunner::class)
class CameraFrameScanTest {
    /** A 240×240 YUV frame whose luminance plane holds [text] as a QR code. */
    private fun frame(text: String): ImageProxy {
        val size = 240
        val bits = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val y = ByteBuffer.wrap(ByteArray(size * size) { i -> if (bits[i % size, i / size]) 0 else -1 })
        val plane = object : Image.Plane() {
            override fun getRowStride() = size
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = y
        }
        val image = object : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = size
            override fun getHeight() = size
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes() = arrayOf(plane)
            override fun close() {}
        }
        val info = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageInfo::class.java)) { _, m, _ -> if (m.name == "getRotationDegrees") 0 else null }
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy::class.java)) { _, m, _ ->
            when (m.name) { "getImage" -> image; "getImageInfo" -> info; "getWidth", "getHeight" -> size; "getFormat" -> ImageFormat.YUV_420_888; else -> null }
        } as ImageProxy
    }

    /** The analyzer the fragment set on its ImageAnalysis (CameraX has no getter for it). */
    private fun analyzer(analysis: ImageAnalysis?): ImageAnalysis.Analyzer? = analysis?.let {
        ImageAnalysis::class.java.getDeclaredField("mSubscribedAnalyzer").apply { isAccessible = true }.get(it) as ImageAnalysis.Analyzer?
    }

    /** Opens the QR scan screen with the camera granted and its first-visit guide closed, and waits for its analyzer. */
    private fun startScan(): Pair<ScanFragment, ImageAnalysis.Analyzer?> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val intent = Intent(app, ScanCodeActivity::class.java).putExtra("fromType", "entranceQrCode")
        val scan = Robolectric.buildActivity(ScanCodeActivity::class.java, intent).setup().get()
        val fragment = scan.supportFragmentManager.findFragmentById(R.id.fragment_scan) as ScanFragment
        // A first visit shows the QR guide; the camera starts when it is closed.
        ShadowLooper.idleMainLooper()
        (scan.supportFragmentManager.fragments.single { it is QrTipsDialog } as DialogFragment).dismiss()
        var analyzer: ImageAnalysis.Analyzer? = null
        runUntil(20_000) { analyzer = analyzer(fragment.imageAnalysis); analyzer != null }
        return fragment to analyzer
    }

    @Test
    fun aQrCodeInACameraFrameIsSavedAndShown() = withBackend {
        val app = RuntimeEnvironment.getApplication()
        val (fragment, analyzer) = startScan()
        assertNotNull("starting the camera sets the frame analyzer", analyzer)

        // Robolectric has no camera to bind: the fragment gets a camera whose controls do nothing.
        val control = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CameraControl::class.java)) { _, _, _ -> null }
        fragment.mCamera = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Camera::class.java)) { _, m, _ -> if (m.name == "getCameraControl") control else null } as Camera
        fragment.cameraZoomState = MutableLiveData()
        analyzer!!.analyze(frame("https://example.org/camera"))
        assertEquals(listOf("https://example.org/camera"), savedScansOnceResultOpens(app))
    }

    @Test
    fun nothingFoundInTheConfiguredTimeOpensTheTimeoutHelp() = withBackend {
        startScan()
        // key_scan_timeout is 10 s by default.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ScanTimeoutActivity::class.java.name, next?.component?.className)
    }
}
