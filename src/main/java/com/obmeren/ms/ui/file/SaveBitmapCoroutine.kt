/*
 * Encodes the activity's cropped bitmap as JPEG and writes it to a file in app-private storage
 * named after the current time in milliseconds. Then, on the main thread, it sets the activity
 * result and closes the activity. The encoding first lowers the JPEG quality and, if the output is
 * still too large, halves the pixel size.
 */
package com.obmeren.ms.ui.file

import android.content.Intent
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

suspend fun saveBitmap(activity: PhotoAlbumActivity) {
    val filePath = activity.filesDir.absolutePath + File.separator + System.currentTimeMillis() + ".jpeg"

    // The activity must have set croppedBitmap before this runs, otherwise a NullPointerException
    // is thrown outside the try block.
    val bitmap = activity.croppedBitmap!!
    var saved = false

    try {
        val unit = 1024

        val stream = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)

        // 先用质量压缩
        if (stream.size().toFloat() > (unit * unit).toFloat() * 1f) {
            // Quality drops by 10 on each pass, so there are at most five passes (90 down to 50),
            // stopping once the output is at most 1 MiB (1,048,576 bytes).
            do {
                stream.reset()
                quality -= 10
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            } while (stream.size().toFloat() > (unit * unit).toFloat() * 1f && quality > 50)
        }

        if (stream.size().toFloat() > 1.5f * 1024 * 1024) {
            var width = bitmap.width
            var height = bitmap.height

            // Each pass halves the previous width and height, each with a 50 px floor. It rescales
            // from the original bitmap at the quality left by the loop above, so 4000x3000 becomes
            // 2000x1500, then 1000x750.
            do {
                width = width / 2
                if (width < 50) {
                    width = 50
                }

                height = height / 2
                if (height < 50) {
                    height = 50
                }

                // 用像素压缩
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)

                stream.reset()
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)

            } while (stream.size().toFloat() > 1.5f * 1024 * 1024)
        }

        FileOutputStream(File(filePath)).use {
            it.write(stream.toByteArray())
            it.flush()
        }
        saved = true
    } catch (e: IOException) {
        e.printStackTrace()
        // Removes any partly written file so that a failed save leaves nothing behind.
        File(filePath).delete()
    }

    // Result code -1 is RESULT_OK with filePath; if the write above threw an IOException, result
    // code 0 (RESULT_CANCELED) is returned without a path.
    withContext(Dispatchers.Main) {
        val intent = Intent()
        if (saved) {
            intent.putExtra("result", filePath)
        }
        activity.setResult(if (saved) -1 else 0, intent)
        activity.finish()
    }
}
