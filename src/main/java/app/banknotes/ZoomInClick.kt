package app.banknotes

import android.view.View
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesFragment2

class ZoomInClick(private val fragment: ScanBanknotesFragment2) : (View) -> Unit {
    override fun invoke(view: View) {
        if (fragment.cameraProvider != null && fragment.zoomState!!.value != null) {
            fragment.logEvent("sm_sx_dj")
            if (fragment.imageAnalysis != null && fragment.zoomState!!.value != null) {
                // Progress 0..100 maps to linear zoom 0..1; e.g. progress 50 with step 0.1 gives
                // 0.4.
                val zoomBy = (fragment.binding!!.zoomSeekBar?.progress?.toFloat()
                    ?: 0f) / 100 - fragment.zoomStepSize
                fragment.camera!!.cameraControl.setLinearZoom(Math.max(zoomBy, 0f))
                // Written back so the bar follows the camera; fromUser is false, so
                // ZoomSeekListener ignores it.
                fragment.binding!!.zoomSeekBar?.progress = (zoomBy * 100).toInt()
            }
        }
    }
}
