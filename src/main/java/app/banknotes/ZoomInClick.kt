/*
 * Steps the linear zoom down by zoomStepSize from the seek bar's position and moves the bar to
 * match, but only when the camera provider, zoom state and image analysis all exist.
 */
package app.banknotes

import android.view.View
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesFragment2

class ZoomInClick(private val fragment: ScanBanknotesFragment2) : (View) -> Unit {
    override fun invoke(view: View) {
        if (fragment.cameraProvider != null && fragment.cameraZoomState.value != null) {
            fragment.logEvent("sm_sx_dj")
            if (fragment.imageAnalysis != null && fragment.cameraZoomState.value != null) {
                // Example: progress 50 with a zoomStepSize of 0.1 gives 0.4, so the bar is set to
                // 40.
                val zoomBy = (fragment.binding!!.seekBarZoom?.progress?.toFloat()
                    ?: 0f) / 100 - fragment.zoomStepSize
                fragment.mCamera.cameraControl.setLinearZoom(Math.max(zoomBy, 0f))
                fragment.binding!!.seekBarZoom?.progress = (zoomBy * 100).toInt()
            }
        }
    }
}
