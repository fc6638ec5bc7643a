/*
 * Steps the linear zoom up by zoomStepSize from the seek bar's position and moves the bar to
 * match, but only when the camera provider, zoom state and image analysis all exist.
 */
package app.banknotes

import android.view.View
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesFragment2

class ZoomOutClick(private val fragment: ScanBanknotesFragment2) : (View) -> Unit {
    override fun invoke(view: View) {
        if (fragment.cameraProvider != null && fragment.cameraZoomState.value != null) {
            fragment.logEvent("sm_fd_dj")
            if (fragment.imageAnalysis != null && fragment.cameraZoomState.value != null) {
                val upZoomBy = (fragment.binding!!.seekBarZoom?.progress?.toFloat()
                    ?: 0f) / 100 + fragment.zoomStepSize
                fragment.mCamera.cameraControl.setLinearZoom(Math.min(upZoomBy, 1f))
                fragment.binding!!.seekBarZoom?.progress = (upZoomBy * 100).toInt()
            }
        }
    }
}
