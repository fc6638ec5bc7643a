/*
 * Deletes one PDF record by id, then its file, then finishes the activity on the main thread. If
 * the database delete throws, the file is kept and the screen stays open.
 */
package dradetia

import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.pdf.PdfDoc
import com.obmeren.ms.ui.scannerpdf.DradeTiaActivity
import fileutil.FileHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeletePdfCoroutine(
    private val doc: PdfDoc,
    private val activity: DradeTiaActivity
) {
    suspend fun run() {
        val childId=doc.id
        val errCode: Int = try {
            DataDatabase.getInstance().getPdfDao().delete(childId)
            0
        } catch (e: Exception) {
            -1
        }
        if (errCode!=-1) {
            FileHelper.deleteFile(doc.path)
            withContext(Dispatchers.Main) {
                activity.finish()
            }
        }
    }
}
