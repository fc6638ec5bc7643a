/*
 * Handles the result of a camera permission request for the camera fragment. On denial it stores
 * the never-ask-again flag. If the system may still ask, it offers a dialog that either retries
 * the request or shows the fragment's permission guide. On grant it reports permissions, tracks an
 * event and starts the camera on the preview view.
 */
package app.galrito

import android.view.View
import app.util2.PermissionReporter
import app.util2.Preferences
import com.hjq.permissions.OnPermissionCallback
import com.obmeren.ms.ui.galrito.GalriToBaseFragment
import com.tencent.mmkv.MMKV
import ui.dialog.CameraDialog

class CameraPermissionCallback(
    private val fragment: GalriToBaseFragment
) : OnPermissionCallback {

    override fun onDenied(permissions: MutableList<String>?, neverAskAgain: Boolean) {
        super.onDenied(permissions, neverAskAgain)

        // A hidden fragment gets neither the stored flag nor the dialog.
        if (!fragment.isVisible) return

        try {
            val mmkv = Preferences.mmkv ?: MMKV.defaultMMKV()
            mmkv.o("CAMERA_PER_never", neverAskAgain)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!neverAskAgain) {
            CameraDialog(
                {
                    fragment.requestCameraPermission()
                },
                {
                    fragment.permissionGuide.lazyHolder.value.root.visibility = View.VISIBLE
                }
            ).show(fragment.parentFragmentManager ?: return, CameraDialog::class.java.name)
        }
    }

    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
        // This runs before the visibility check, so permissions are reported even when the
        // fragment is hidden.
        PermissionReporter.reportPermissions(fragment.requireContext())
        if (!fragment.isVisible) return

        fragment.trackEvent("sm_sxtqx_kq")

        fragment.startCamera(fragment.binding.previewView)
    }
}
