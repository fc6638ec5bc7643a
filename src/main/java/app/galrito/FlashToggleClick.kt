/*
 * Click handler for the torch: after tracking, it flips the flash icon's activated state, enables
 * the torch to match, then refreshes state; without a camera provider it only tracks.
 */
package app.galrito

import android.view.View
import com.obmeren.ms.ui.galrito.GalriToBaseFragment

/**
 * Click: flash toggle button.
 */
internal class FlashToggleClick(
    private val f: GalriToBaseFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        f.trackEvent("sm_sdt_dj")
        if (f.cameraProvider == null) return
        f.binding.ivFlash?.let { it.isActivated = !it.isActivated }
        f.mCamera.cameraControl.enableTorch(f.binding.ivFlash?.isActivated == true)
        f.refreshState()
    }
}
