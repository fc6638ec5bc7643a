/*
 * Handles the outcome of a camera permission request for ScanBanknotesFragment2. On denial it
 * stores the never-ask-again flag and, if asking is still possible, shows a CameraDialog whose two
 * actions either request the permission again or reveal the permission guide view. On grant it
 * reports permissions, logs an event and starts the camera on the preview view. Once the
 * visibility check is reached, a hidden fragment stops further work.
 */
package app.banknotes

import android.view.View
import app.util2.PermissionReporter
import app.util2.Preferences
import com.hjq.permissions.OnPermissionCallback
import com.obmeren.ms.CTX
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesFragment2
import com.tencent.mmkv.MMKV
import ui.dialog.CameraDialog

class CameraPermissionCallback(private val fragment: ScanBanknotesFragment2) :
    OnPermissionCallback {
    override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
        super.onDenied(permissions, never)
        // No flag is stored and no dialog shown once the fragment is hidden.
        if (!fragment.isVisible)
            return
        try {
            // Falls back to the default MMKV store when Preferences has no instance; a failure is
            // only printed.
            val mmkv = Preferences.mmkvInstance ?: MMKV.defaultMMKV()
            mmkv.encode("CAMERA_PER_never", never)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With never = true no dialog is offered, since the permission cannot be requested again.
        if (!never) {
            val cameraDialog = CameraDialog(
                {
                    fragment.requestCameraPermission()
                },
                {

                    fragment.permissionGuide.lazyHolder.value.root.visibility = View.VISIBLE

                })
            cameraDialog.show(fragment.parentFragmentManager, CameraDialog::class.java.name)
        }

    }


    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
        // Runs before the visibility check, so reporting happens even when the fragment is hidden.
        PermissionReporter.reportPermissions(CTX.AppContextHolder.context)
        if (!fragment.isVisible)
            return
        fragment.logEvent("sm_sxtqx_kq")
        fragment.startCamera(fragment.binding.previewView)

    }

}
