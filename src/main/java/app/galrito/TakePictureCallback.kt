/*
 * Turns a captured camera frame into a cropped JPEG and hands its path to the fragment. The frame
 * becomes a bitmap on the capture callback. An IO coroutine in the fragment's lifecycle scope then
 * saves the full frame, rotates it, crops the area inside the circle frame, saves that and deletes
 * the full copy. Back on the main thread, the path is added to the selected images, the result
 * page opens and the count text updates. The ImageProxy stays open until the coroutine ends,
 * because its rotation is read there.
 */
package app.galrito

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.lifecycle.lifecycleScope
import fileutil.FileHelper
import app.util2.BitmapUtils
import com.obmeren.ms.ui.galrito.GalriToBaseFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TakePictureCallback(
    private val fragment: GalriToBaseFragment
) : ImageCapture.OnImageCapturedCallback() {

    override fun onCaptureSuccess(image: ImageProxy) {
        // A proxy with no underlying image can't be converted, so it is closed at once; CameraX
        // needs every proxy closed.
        if (image.image == null) {
            image.close()
            return
        }

        val bitmap = BitmapUtils.imageProxyToBitmap(image)

        if (bitmap == null) {
            image.close()
            return
        }

        fragment.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val originPath = fragment.requireContext().filesDir.absolutePath + File.separator + "${System.currentTimeMillis()}" + ".jpeg"

                BitmapUtils.saveAsJpeg(80, bitmap, originPath)

                // Rotating by the capture's reported degrees makes the crop below line up with the
                // upright preview.
                val rotatedBitmap = BitmapUtils.rotateBitmap(bitmap, image.imageInfo.rotationDegrees)

                // Cut out the part of the photo inside the on-screen circle frame
                val croppedBitmap = BitmapUtils.cropAroundPoint(
                    rotatedBitmap,
                    fragment.binding.previewView,
                    fragment.binding.viewCircleFrame.circleRadius,
                    fragment.binding.viewCircleFrame.centerX,
                    fragment.binding.viewCircleFrame.centerY
                )

                val croppedPath = fragment.requireContext().filesDir.absolutePath + File.separator + "${System.currentTimeMillis()}" + ".jpeg"

                BitmapUtils.saveAsJpeg(100, croppedBitmap, croppedPath)

                // Only the cropped file is kept.
                FileHelper.deleteFile(originPath)

                val imagePath = croppedPath ?: return@launch

                // Adapter and view updates must run on the main thread.
                withContext(Dispatchers.Main) {
                    try {
                        fragment.selectedImageAdapter?.addImage(imagePath)

                        fragment.openResultPage()

                        fragment.updateCountText()
                    } catch (e: Exception) {

                    }
                }
            } catch (e: Exception) {

            } finally {
                // Releases the capture buffer once its bitmap has been handled.
                image.close()
            }
        }
    }

    override fun onError(exception: ImageCaptureException) {
        super.onError(exception)
    }
}
