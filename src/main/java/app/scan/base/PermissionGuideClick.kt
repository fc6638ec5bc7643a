/*
 * Click handler for the permission guide that reports the open event, asks for camera permission
 * and then tracks sm_sxtqx_qkq_dj.
 */
package app.scan.base

import analytics.EventReport
import android.view.View

/**
 * 权限引导界面的"开启"按钮
 */
class PermissionGuideClick(val fragment: BaseScanFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        EventReport.reportEvent("Click_Scan_Permission_Guide_Open")
        fragment.requestCameraPermission()
        fragment.trackEvent("sm_sxtqx_qkq_dj")
    }
}
