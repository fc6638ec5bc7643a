/*
 * Exports every stored barcode record to a CSV file in the app cache, copies that file into the
 * public Downloads folder, then deletes the cache copy. The cache file is recreated first. A
 * header row and one numbered row per record are then written through CsvWriter. The writer is
 * closed by setting its fields directly, and the file is read back whole into memory. The bytes
 * are written either to a plain file or to a MediaStore Downloads entry, depending on the Android
 * version, and a toast confirms the export.
 */
package app.history

import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.blankj.utilcode.util.ToastUtils
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.CTX
import com.obmeren.ms.db.DataDatabase
import utils.TimeFormat
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.charset.StandardCharsets

suspend fun HistoryFragment.CsvExportCoroutine() {

    // 生成导出文件
    val exportFile: File
    // Every export reuses the fixed path cacheDir/export_data/export.csv.
    val exportDir =
        File(CTX.app.cacheDir.absolutePath + File.separator + "export_data")
    exportFile = File(exportDir, "export.csv")

    //删除已存在文件
    if (!exportFile.exists() || exportFile.delete()) {
        val parentFile = exportFile.parentFile
        if (parentFile != null && (if (parentFile.exists()) parentFile.isDirectory else parentFile.mkdirs())) {
            try {
                exportFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    // 执行导出
    val csvWriter = CsvWriter(exportFile.absolutePath, StandardCharsets.UTF_8)

    // The header is written inside the loop at index 0, so an empty list produces a file with no
    // header. The id column is the 1-based list position, not a database id: the third record gets
    // "3".
    DataDatabase.getInstance().getBarcodeDao().getList().forEachIndexed { i, barcode ->
        if (i == 0) {
            csvWriter.writeRow(
                arrayOf(
                    "id",
                    CTX.app.getString(R.string.App_Export_Date),
                    CTX.app.getString(R.string.App_Export_Format),
                    CTX.app.getString(R.string.App_Export_Content)
                )
            )
        }
        csvWriter.writeRow(
            arrayOf(
                (i + 1).toString(),
                TimeFormat.format(dateFormat, barcode.date).toString(),
                barcode.format.toString(),
                barcode.text.toString()
            )
        )
    }

    // 关闭写入器
    val closed = csvWriter.closed
    // The writer is closed by hand. The line buffer is dropped, and the underlying writer is
    // closed only when owned, with any close error swallowed. The writer is then nulled and marked
    // closed, all before the file is read back below.
    if (!closed) {
        if (!closed) {
            csvWriter.lineBuffer = null
            try {
                if (csvWriter.ownsWriter) {
                    csvWriter.writer.close()
                }
            } catch (e: Exception) {
                // 关闭失败时忽略
            }
            csvWriter.writer = null
            csvWriter.closed = true
        }
        csvWriter.closed = true
    }

    // 复制到系统目录
    val f = getString(R.string.app_name)
    val g = TimeFormat.format(dateFormat, System.currentTimeMillis())
    // For example, the app name "Scanner" and a time formatted with dateFormat give
    // "Scanner_<time>_export.csv".
    val target = "${f}_${g}_export.csv"
    val ctx = requireContext()
    val inputStream = FileInputStream(exportFile)
    val buffer = try {
        // The whole file is held in one array sized by available().
        ByteArray(inputStream.available()).also { inputStream.read(it) }
    } finally {
        inputStream.close()
    }
    // Below Android Q, the file goes straight into public Downloads and replaces any file with the
    // same name. From Q on, a new Downloads entry is inserted with the name and a text/csv type. A
    // null Uri or stream raises IOException.
    val outputStream: OutputStream = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), target)
        if (dir.exists()) dir.delete()
        FileOutputStream(dir)
    } else {
        val values = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, target) //设置文件名
            put(MediaStore.Downloads.MIME_TYPE, "text/csv") //设置文件类型
        }
        val contentResolver = ctx.contentResolver
        val uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: throw IOException() //获取Uri
        contentResolver.openOutputStream(uri) ?: throw IOException()
    }
    // The stream is closed even if the write fails. The exception still propagates, so the toast
    // and the cache deletion are skipped.
    try {
        outputStream.write(buffer)
        outputStream.flush()
    } finally {
        outputStream.close()
    }

    // The cache file is deleted only after a successful copy.
    ToastUtils.showShort(R.string.activity_export_history_exported)

    // 完成
    exportFile.delete()
}
