/*
 * Click handler that flips the flash icon's activated state, sets the torch to match and then
 * calls prepareCamera.
 */
package app.scan.base

import android.view.View

/**
 * 闪光灯切换按钮
 */
class TorchToggleClick(val fragment: BaseScanFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.trackEvent("sm_sdt_dj")
        if (fragment.cameraProvider != null) {
            fragment.binding.ivFlash?.apply {
                isActivated = !isActivated
            }
            // If ivFlash is null, the torch is switched off because null never equals true.
            fragment.mCamera.cameraControl.enableTorch(fragment.binding.ivFlash?.isActivated == true)
            fragment.prepareCamera()
        }
    }
}
