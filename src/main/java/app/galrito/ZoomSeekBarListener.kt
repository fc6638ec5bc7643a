/*
 * Maps user drags on the zoom seek bar to a camera zoom ratio running from 1 at progress 0 to the
 * camera's maximum ratio at progress 100.
 */
package app.galrito

import android.widget.SeekBar
import com.obmeren.ms.ui.galrito.GalriToBaseFragment

class ZoomSeekBarListener(
    private val fragment: GalriToBaseFragment
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set from code, as by the zoom buttons, is skipped so their linear zoom is not
        // overwritten.
        if (!fromUser) return

        val currentCameraProvider = fragment.cameraProvider

        if (currentCameraProvider == null) return

        val maxZoomRatio = fragment.cameraZoomState.value?.maxZoomRatio

        if (maxZoomRatio == null) return

        // Span above the 1x starting point that the progress scales.
        val actualRatio = maxZoomRatio - 1

        // Example: progress 50 with maxZoomRatio 8 gives 1 + 0.5 * 7 = 4.5.
        val currentZoomRatio = 1f + progress / 100f * actualRatio

        fragment.mCamera.cameraControl.setZoomRatio(currentZoomRatio)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
