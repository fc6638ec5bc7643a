/*
 * Handles the upload response for a batch of ANR reports and deletes every report file in that
 * batch, but only when response.c is null and response.d has "success" set to true.
 */
package app.anr

import com.facebook.GraphRequest
import fensatix.CrashGuard
import app.progress.q_2
import org.json.JSONException
import reporting.AnrReport
import reporting.ReportStore

class ReportUploadCallback(
    val reports: List<AnrReport>
) : GraphRequest.b_2 {

    override fun a(response: q_2) {
        if (CrashGuard.isShielded(AnrReports::class.java)) {
            return
        }

        try {
            try {
                if (response.c == null) {
                    val params = response.d
                    // getBoolean throws JSONException when the key is absent or not a boolean;
                    // that exception is swallowed below, so the files stay on disk.
                    if (params != null && params.getBoolean("success")) {
                        reports.forEach { report ->
                            ReportStore.deleteReport(report.file)
                        }
                    }
                }
            } catch (e: JSONException) {
            }
        } catch (e: Throwable) {
            CrashGuard.report(AnrReports::class.java, e)
        }
    }
}
