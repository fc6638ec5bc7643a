package app.banknotes

import android.view.View
import analytics.EventReport
import app.binding.ScannerBinding
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesFragment2

class CameraClick(private val fragment: ScanBanknotesFragment2, private val binding: ScannerBinding) : (View) -> Unit {
    override fun invoke(view: View) {
        EventReport.reportEvent("Click_Scan_Camera")
        if (fragment.cameraProvider == null) {
            return
        }
        // Everything is unbound first so startCamera can attach the use cases to the other lens.
        fragment.cameraProvider!!.unbindAll()
        fragment.useBackCamera = !fragment.useBackCamera
        fragment.startCamera(fragment.cameraProvider!!, binding.previewView)
        // Torch UI is refreshed because the newly bound camera has its own torch state.
        fragment.refreshTorch()
    }
}
