/*
 * Handles the outcome of a camera permission request for a BaseScanFragment. On a grant it reports
 * permissions and starts the camera preview. On a denial it records whether the denial was
 * permanent and, if not, offers a dialog that either asks again or reveals the permission guide.
 */
package app.scan.base

import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.obmeren.ms.CTX
import com.tencent.mmkv.MMKV
import app.util2.PermissionReporter
import app.util2.Preferences
import ui.dialog.CameraDialog

class CameraPermissionCallback(val fragment: BaseScanFragment) : OnPermissionCallback {

    override fun onDenied(permissions: List<String?>, never: Boolean) {
        super.onDenied(permissions, never)
        // Returns before persisting anything or showing a dialog when the fragment is not visible.
        if (!fragment.isVisible) {
            return
        }
        // Remember whether the user chose "don't ask again"
        try {
            (Preferences.mmkvInstance ?: MMKV.defaultMMKV()).encode("CAMERA_PER_never", never)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        if (!never) {
            CameraDialog(onAllow = { fragment.requestCameraPermission() },
                onCancel = {
                    fragment.permissionGuide.lazyHolder.value.root.visibility = View.VISIBLE
                }).show(fragment.parentFragmentManager, CameraDialog::class.java.name)
        }
    }

    override fun onGranted(permissions: List<String?>, all: Boolean) {
        // Runs before the visibility check, so permissions are reported even when the fragment is
        // hidden.
        PermissionReporter.reportPermissions(CTX.appContext)
        if (!fragment.isVisible) {
            return
        }
        fragment.trackEvent("sm_sxtqx_kq")
        fragment.startCamera(fragment.binding.previewView)
    }
}
