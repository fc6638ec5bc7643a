/*
 * Orders ANR reports through compareWith, returning 0 when shielded, when either side is null, or
 * when the comparison throws.
 */
package app.anr

import fensatix.CrashGuard
import reporting.AnrReport

class ReportComparator : Comparator<AnrReport?> {
    override fun compare(lhs: AnrReport?, rhs: AnrReport?): Int {
        if (CrashGuard.isShielded(AnrReports::class.java)) {
            return 0
        }

        return try {
            lhs!!.compareWith(rhs!!)
        } catch (e: Throwable) {
            CrashGuard.report(AnrReports::class.java, e)
            0
        }
    }
}
