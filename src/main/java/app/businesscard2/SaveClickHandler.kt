/*
 * Click handler that builds the dialog's result map and then dismisses the dialog. A newly picked
 * image is first copied from its content URI into a .jpg file in the app's external files
 * directory, named by the current time in milliseconds. Without a new pick, the existing imagePath
 * is used. Every entry in contentTypes gets a value: LOGO takes the image path and the others take
 * inputValues, with an empty string where nothing is stored.
 */
package app.businesscard2

import analytics.EventReport
import android.view.View
import androidx.collection.ArrayMap
import com.obmeren.ms.CTX
import com.obmeren.ms.network.entity.resp.ContentType
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class SaveClickHandler(
    private val dialog: BusinessEditDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        EventReport.reportEvent(
            "Business_Edit_EditDialoge_Save_Click",
            "ID" to dialog.templateItem?.id.toString()
        )
        val path = if (dialog.selectedImageUri != null) {
            // 如果用户选择了新图片，复制到应用目录并返回文件路径
            val saveDir = File(CTX.getApp().getExternalFilesDir(null), "${System.currentTimeMillis()}" + ".jpg")
            val context = dialog.requireContext()
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            val copied = try {
                inputStream = context.contentResolver.openInputStream(dialog.selectedImageUri!!)
                // openInputStream can return null, and that case counts as a failed copy.
                if (inputStream != null) {
                    outputStream = FileOutputStream(saveDir)
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // Copies the stream in 1024-byte chunks until read returns -1.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    outputStream.flush()
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            } finally {
                // Both streams are closed whether the copy finished, failed or threw.
                inputStream?.close()
                outputStream?.close()
            }
            // A failed copy gives LOGO an empty string, not the previous imagePath.
            if (copied) saveDir.path else ""
        } else {
            // 否则返回原始的imagePath
            dialog.imagePath
        }
        val result = ArrayMap<ContentType, String>()
        dialog.contentTypes.forEach { contentType ->
            if (contentType == ContentType.LOGO) {
                result[ContentType.LOGO] = path ?: ""
            } else {
                val value = dialog.inputValues[contentType] ?: ""
                result[contentType] = value
            }
        }
        dialog.onResult(result)
        dialog.dismiss()
    }
}
