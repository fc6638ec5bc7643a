/*
 * Raises camera zoom one step, using the zoom seek bar's 0–100 progress as a 0–1 linear zoom. It
 * does nothing until the camera provider, zoom state and imageAnalysis exist.
 */
package app.galrito

import android.view.View
import com.obmeren.ms.ui.galrito.GalriToBaseFragment
import kotlin.math.min

class ZoomInAction(private val fragment: GalriToBaseFragment): (View) -> Unit {

    override fun invoke(p1: View) {

        val currentCameraProvider = fragment.cameraProvider

        if (currentCameraProvider == null) return

        val maxZoomRatio = fragment.cameraZoomState.value?.maxZoomRatio

        if (maxZoomRatio == null) return

        fragment.trackEvent("sm_fd_dj")

        fragment.imageAnalysis?.let { analysis ->
            val maxZoomRatio = fragment.cameraZoomState.value?.maxZoomRatio ?: return@let

            val currentProgress = fragment.binding.seekBarZoom?.progress?.toFloat() ?: 0f

            // Example: progress 40 with a zoomStep of 0.1 gives 0.5, which is capped at 1 before
            // it reaches the camera.
            val newZoomRatio = (currentProgress / 100f) + fragment.zoomStep

            fragment.mCamera.cameraControl.setLinearZoom(min(newZoomRatio, 1f))

            // ZoomSeekBarListener ignores progress set from code, so the zoom is set only once.
            fragment.binding.seekBarZoom?.progress = (newZoomRatio * 100).toInt()

        }
    }
}
