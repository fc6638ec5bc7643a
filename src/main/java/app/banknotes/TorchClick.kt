/*
 * Click handler that flips the flash icon's activated state, sets the camera torch to match, and
 * then refreshes permission state; it does nothing without a camera provider.
 */
package app.banknotes

import android.view.View
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesFragment2

class TorchClick(private val fragment: ScanBanknotesFragment2) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.logEvent("sm_sdt_dj")
        if (fragment.cameraProvider != null) {
            fragment.binding.ivFlash?.isActivated = !(fragment.binding.ivFlash?.isActivated
                ?: false)
            // If the flash icon is missing, the torch is switched off.
            fragment.mCamera.cameraControl.enableTorch(fragment.binding.ivFlash?.isActivated
                ?: false)
            if (fragment.binding.ivFlash?.isActivated == false) {

            }
            fragment.binding!!.let {
                fragment.refreshPermissionState()
            }
        }
    }
}
