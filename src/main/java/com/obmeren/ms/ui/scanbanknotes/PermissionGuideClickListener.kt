/*
 * On click, logs and reports the permission-guide tap, then asks the fragment to request camera
 * permission.
 */
package com.obmeren.ms.ui.scanbanknotes

import analytics.EventReport
import android.view.View

@Suppress("FunctionName")
class PermissionGuideClickListener(
    private val fragment: ScanBanknotesFragment2
) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.logEvent("sm_sxtqx_qkq_dj")
        EventReport.reportEvent("Click_Scan_Permission_Guide_Open")
        fragment.requestCameraPermission()
    }
}
