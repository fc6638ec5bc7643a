/*
 * Click handler that raises the linear zoom by zoomStep. It acts only when a camera provider, a
 * zoom state and an image analysis use case all exist.
 */
package app.scan.base

import android.view.View
import kotlin.math.min

/**
 * 放大按钮
 */
class ZoomOutClick(val fragment: BaseScanFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.cameraProvider?.apply {
            fragment.cameraZoomState.value?.let {
                fragment.trackEvent("sm_fd_dj")
                fragment.imageAnalysis?.apply {
                    fragment.cameraZoomState.value?.let {
                        // With progress 50 and zoomStep 0.1, linear is 0.6, so the camera gets 0.6
                        // and the seek bar 60.
                        val linear =
                            (fragment.binding.seekBarZoom?.progress?.toFloat() ?: 0f) / 100f + fragment.zoomStep
                        // The clamp at 1 applies only to the camera; the seek bar receives the
                        // unclamped value.
                        fragment.mCamera.cameraControl.setLinearZoom(min(linear, 1f))
                        fragment.binding.seekBarZoom?.progress = (linear * 100).toInt()
                    }
                }
            }
        }
    }
}
