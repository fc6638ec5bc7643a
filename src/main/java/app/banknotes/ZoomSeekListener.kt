/*
 * Turns user drags on the zoom seek bar into a camera zoom ratio; progress set in code, as the
 * zoom buttons do, is ignored.
 */
package app.banknotes

import android.widget.SeekBar
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesFragment2

class ZoomSeekListener(private val fragment: ScanBanknotesFragment2) : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser && fragment.cameraProvider != null) {
            val zoomValue = fragment.cameraZoomState.value
            if (zoomValue != null) {
                // Example: with maxZoomRatio 5, progress 25 gives 1 + 0.25 × 4 = 2.
                val maxRatio = zoomValue.maxZoomRatio - 1
                // 进度 0..100 对应缩放比例 1..maxZoomRatio
                fragment.mCamera.cameraControl.setZoomRatio(1 + progress / 100f * maxRatio)
            }
        }
    }
}
