/*
 * Click handler for the permission-guide open button: it logs two analytics events, then has the
 * fragment request camera permission.
 */
package com.obmeren.ms.ui.galrito

import analytics.EventReport
import android.view.View

class GuideOpenClick(private val fragment: GalriToBaseFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        val scanFragment = fragment
        scanFragment.trackEvent("sm_sxtqx_qkq_dj")
        EventReport.reportEvent("Click_Scan_Permission_Guide_Open")
        scanFragment.requestCameraPermission()
    }
}
