/*
 * Gathers valid ANR report files, sorts them with ReportComparator and uploads the first five as a
 * JSON array under "anr_reports", giving ReportUploadCallback the whole sorted list. A shielded
 * CrashGuard state stops it at once, and any throwable is reported rather than thrown.
 */
package app.anr

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.facebook.internal.u_2
import fensatix.CrashGuard
import org.json.JSONArray
import reporting.AnrReport
import reporting.AnrReportFileFilter
import reporting.ReportStore
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrReports {
    val sending: AtomicBoolean = AtomicBoolean(false)

    @VisibleForTesting
    fun sendAnrReports() {
        if (CrashGuard.isShielded(AnrReports::class.java)) {
            return
        }

        try {
            if (u_2.t()) return

            val reportDirectory = ReportStore.reportDirectory()
            val allReportFiles = (
                reportDirectory
                    ?.listFiles(AnrReportFileFilter())
                    ?: emptyArray()
            ).map { file -> AnrReport(file) }.filter { it.isValid() }.sortedWith(ReportComparator())

            val anrReports = JSONArray()
            // Eight valid files give 5, so indices 0 to 4 are sent; no files give 0, and an empty
            // array is still uploaded.
            val topCount = min(allReportFiles.size, 5)
            (0 until topCount).forEach { idx ->
                anrReports.put(allReportFiles[idx])
            }
            ReportStore.uploadReports("anr_reports", anrReports, ReportUploadCallback(allReportFiles))
        } catch (e: Throwable) {
            CrashGuard.report(AnrReports::class.java, e)
        }
    }
}
