/*
 * Collects notification and camera permission states as 0/1 flags, records each through
 * CacheControl, and sends them in one EventReport event. reportPermissionsDaily sends at most once
 * per date string, comparing today against the date read from MMKV; reportPermissions sends only
 * when some flag differs from the last stored one. Both run the checks and reporting in a
 * GlobalScope coroutine, so the work is not tied to the caller's lifecycle.
 */
package app.util2

import analytics.EventReport
import android.Manifest
import android.content.Context
import android.os.Build
import com.google.gson.JsonObject
import com.hjq.permissions.XXPermissions
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.notify.NotificationUtils
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object PermissionReporter {
    /**
     * Keys become the JSON property names in insertion order; both loops branch on the key,
     * checking notifications for "NoticeAllow" and the camera for any other key.
     */
    val permissionReportMap = linkedMapOf(
        "NoticeAllow" to "",
        "CameraAllow" to Manifest.permission.CAMERA,
    )

    /**
     * Report permission status once per day.
     * Only reports if current date differs from last report date
     */
    fun reportPermissionsDaily(context: Context) {
        // Uses the device's default time zone, so "once per day" follows the local calendar day.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val todayDate = dateFormat.format(System.currentTimeMillis())
        var lastReportDate = ""
        try {
            val mmkv = MMKV.defaultMMKV()
            // A null result or an exception leaves lastReportDate empty, which never equals
            // today's date, so the report proceeds.
            mmkv.h("key_permission_report_date")?.let {
                lastReportDate = it
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Check if we've already reported permissions today
        if (todayDate == lastReportDate) {
            return
        }

        // Update report date
        CacheControl.setPermissionReportDate(dateFormat.format(System.currentTimeMillis()))

        // Report all permission statuses
        GlobalScope.launch {
            val permissionsBean = JsonObject()
            permissionReportMap.entries.forEach { map ->
                // 0 = not granted, 1 = granted
                val denied =
                    if (map.key == "NoticeAllow") !NotificationUtils.checkNotification(context)
                    else Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !XXPermissions.isGranted(
                        context,
                        Manifest.permission.CAMERA
                    )
                val permissionStatus = if (denied) 0 else 1
                permissionsBean.addProperty(map.key, permissionStatus)
                CacheControl.setPermissionReport(permissionStatus, map.key)
            }
            EventReport.reportPermissionStatus(permissionsBean)
        }
    }

    /**
     * Report permission status only when there's a change
     */
    fun reportPermissions(context: Context) {
        GlobalScope.launch {
            var needUpdate = false
            val permissionsBean = JsonObject()
            permissionReportMap.entries.forEach { map ->
                // 0 = not granted, 1 = granted
                val denied =
                    if (map.key == "NoticeAllow") !NotificationUtils.checkNotification(context)
                    else Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !XXPermissions.isGranted(
                        context,
                        Manifest.permission.CAMERA
                    )
                val permissionStatus = if (denied) 0 else 1
                permissionsBean.addProperty(map.key, permissionStatus)
                // -1 matches neither 0 nor 1, so if the read fails the key counts as changed.
                var lastStatus = -1
                try {
                    val mmkv = MMKV.defaultMMKV()
                    lastStatus = mmkv.d(-1, "key_permission_report" + map.key)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (lastStatus != permissionStatus) {
                    needUpdate = true
                    CacheControl.setPermissionReport(permissionStatus, map.key)
                }
            }
            // When any single key changed, the event carries all keys, not only the changed ones,
            // and the report date is refreshed as well.
            if (needUpdate) {
                // Also update the report date
                val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                CacheControl.setPermissionReportDate(dateFormat.format(System.currentTimeMillis()))
                EventReport.reportPermissionStatus(permissionsBean)
            }
        }
    }
}
