/*
 * Turns a CameraX capture into a cropped JPEG for the scan fragment. The ImageProxy is converted
 * to a bitmap on the callback thread; then, on an IO coroutine in the fragment's lifecycle scope,
 * a full JPEG is saved, the bitmap is rotated by the frame's rotation, cropped to the viewfinder
 * frame and saved again at full quality. The uncropped file is deleted, and on the main thread the
 * crop path goes to the select adapter before the fragment navigates and updates its count labels.
 * The proxy is closed on every path so CameraX can deliver further frames.
 */
package app.banknotes

import android.annotation.SuppressLint
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.lifecycle.lifecycleScope
import fileutil.FileHelper
import app.util2.BitmapUtils
import com.obmeren.ms.CTX
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesFragment2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageCaptureCallback(private val fragment: ScanBanknotesFragment2) : ImageCapture.OnImageCapturedCallback() {
    @SuppressLint("UnsafeOptInUsageError")
    override fun onCaptureSuccess(image: ImageProxy) {
        // A proxy without an underlying Image cannot be converted, so it is closed and dropped.
        if (image.image == null) {
            image.close()
            return
        }
        val bitmap = BitmapUtils.imageProxyToBitmap(image)
        if (bitmap == null) {
            image.close()
            return
        }
        // The proxy stays open until the finally block, because rotationDegrees is read from it
        // inside the coroutine.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val origin =
                    CTX.AppContextHolder.context.filesDir.absolutePath + File.separator + System.currentTimeMillis() + ".jpeg"
                BitmapUtils.saveAsJpeg(80, bitmap, origin)
                val rotate = BitmapUtils.rotateBitmap(bitmap, image.imageInfo.rotationDegrees)
                // Crops against the preview view using the viewfinder's inner size and frame
                // offset, so the kept image shows only the framed area.
                val crop = BitmapUtils.cropToPreview(
                    rotate,
                    fragment.binding.previewView,
                    fragment.binding.viewfinderView.innerWidth,
                    fragment.binding.viewfinderView.innerHeight,
                    fragment.binding.viewfinderView.frameTop,
                    fragment.binding.viewfinderView.frameLeft
                )
                val cropPath =
                    CTX.AppContextHolder.context.filesDir.absolutePath + File.separator + System.currentTimeMillis() + ".jpeg"
                BitmapUtils.saveAsJpeg(100, crop, cropPath)
                // Only the cropped JPEG is kept on disk.
                FileHelper.deleteFile(origin)
                if (cropPath != null) {
                    // Adapter, navigation and label updates touch views, so they run on Main;
                    // their exceptions are swallowed.
                    withContext(Dispatchers.Main) {
                        try {
                            fragment.selectAdapter?.addImage(cropPath)
                            fragment.navigateToResult()
                            fragment.updateCountLabels()
                        } catch (_: Exception) {
                        }
                    }
                }
            } catch (_: Exception) {
            } finally {
                // Closed after all IO work, whether it succeeded or threw.
                image.close()
            }
        }
    }

    /**
     * Capture errors go only to the base implementation; nothing is shown to the user.
     */
    override fun onError(exception: ImageCaptureException) {
        super.onError(exception)
    }
}
