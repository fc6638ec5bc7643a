/*
 * Writes the activity's cropped bitmap as a JPEG into app-private storage. The file path goes back
 * to the caller through the activity result, and then the activity finishes.
 */
package app.scan.tasks

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import com.obmeren.ms.ui.file.PhotoAlbumActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CroppedImageSaver(private val activity: PhotoAlbumActivity) {
    suspend fun saveCroppedImage() {
        // The file name is the current time in milliseconds followed by .jpeg.
        val targetPath = (activity.filesDir.absolutePath + File.separator +
                System.currentTimeMillis() + ".jpeg")
        // Requires croppedBitmap to be set before this runs, or it throws.
        val bitmap = activity.croppedBitmap!!
        var outputStream: FileOutputStream? = null
        var saved = false
        try {
            val file = File(targetPath)
            outputStream = FileOutputStream(file)
            // saved stays false if compress reports failure or an IOException is thrown, which
            // leads to RESULT_CANCELED below.
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
            outputStream.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            outputStream?.close()
        }
        // Setting the result and finishing run on the main thread, whatever dispatcher the caller
        // used for the file write.
        withContext(Dispatchers.Main) {
            if (saved) {
                val data = Intent()
                data.putExtra("result", targetPath)
                activity.setResult(Activity.RESULT_OK, data)
            } else {
                activity.setResult(Activity.RESULT_CANCELED)
            }
            activity.finish()
        }
    }
}
