/*
 * Click handler that switches between the front and back camera by unbinding every use case,
 * flipping isBack, rebinding to the preview and restarting analysis.
 */
package app.scan.base

import analytics.EventReport
import android.view.View
import app.binding.CameraBinding

/**
 * 切换摄像头按钮
 */
class CameraSwitchClick(val fragment: BaseScanFragment, val binding: CameraBinding) : (View) -> Unit {
    override fun invoke(view: View) {
        EventReport.reportEvent("Click_Scan_Camera")
        // Does nothing while cameraProvider is null.
        fragment.cameraProvider?.let { provider ->
            provider.unbindAll()
            fragment.isBack = !fragment.isBack
            fragment.bindCamera(provider, binding.previewView)
            fragment.startAnalysis()
        }
    }
}
