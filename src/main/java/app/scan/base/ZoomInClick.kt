/*
 * Click handler that lowers the linear zoom by zoomStep. It acts only when a camera provider, a
 * zoom state and an image analysis use case all exist.
 */
package app.scan.base

import android.view.View
import kotlin.math.max

/**
 * 缩小按钮
 */
class ZoomInClick(val fragment: BaseScanFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.cameraProvider?.apply {
            fragment.cameraZoomState.value?.let {
                fragment.trackEvent("sm_sx_dj")
                fragment.imageAnalysis?.apply {
                    fragment.cameraZoomState.value?.let {
                        // With progress 50 and zoomStep 0.1, linear is 0.4, so the camera gets 0.4
                        // and the seek bar 40.
                        val linear =
                            (fragment.binding.seekBarZoom?.progress?.toFloat() ?: 0f) / 100f - fragment.zoomStep
                        // The clamp at 0 applies only to the camera; the seek bar receives the
                        // unclamped value.
                        fragment.mCamera.cameraControl.setLinearZoom(max(linear, 0f))
                        fragment.binding.seekBarZoom?.progress = (linear * 100).toInt()
                    }
                }
            }
        }
    }
}
