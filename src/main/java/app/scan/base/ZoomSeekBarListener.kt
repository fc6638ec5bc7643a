/*
 * Maps user drags of the zoom seek bar onto the camera's zoom ratio, spreading progress 0–100
 * linearly from 1 up to maxZoomRatio.
 */
package app.scan.base

import android.widget.SeekBar

/**
 * 缩放滑块拖动监听（仅响应用户手动拖动）
 */
class ZoomSeekBarListener(private val fragment: BaseScanFragment) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set from code, as the zoom buttons do, reports fromUser false and is skipped,
        // so the linear zoom those buttons set is not overwritten.
        if (fromUser) {
            fragment.cameraProvider?.apply {
                fragment.cameraZoomState.value?.apply {
                    val range = maxZoomRatio - 1
                    // With maxZoomRatio 5 and progress 50, ratio = 1 + 0.5 × 4 = 3.0.
                    val ratio = 1 + progress / 100f * range
                    fragment.mCamera.cameraControl.setZoomRatio(ratio)
                }
            }
        }
    }

    /**
     * Touch start and stop need no handling.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
