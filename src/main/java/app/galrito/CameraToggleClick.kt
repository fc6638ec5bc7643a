/*
 * Click handler that reports an event and flips between cameras: only when a camera provider
 * exists, it unbinds every use case, inverts isBack, rebinds the preview view, then updates the
 * torch.
 */
package app.galrito

import android.view.View
import analytics.EventReport
import app.binding.ScanHomeBinding
import com.obmeren.ms.ui.galrito.GalriToBaseFragment

/**
 * Click: camera front/back toggle button.
 */
internal class CameraToggleClick(
    private val f: GalriToBaseFragment,
    private val binding: ScanHomeBinding
) : (View) -> Unit {
    override fun invoke(v: View) {
        EventReport.reportEvent("Click_Scan_Camera")
        f.cameraProvider?.let {
            it.unbindAll()
            f.isBack = !f.isBack
            f.bindCamera(f.cameraProvider!!, binding.previewView)
            f.updateTorch()
        }
    }
}
