/*
 * Turns on optional camera effect modes for a capture setup by handing the caller's use-case
 * builder to an extender for each mode. Each extender is tested against the given camera selector
 * and enabled only where it reports support, so the builder is configured in place and nothing is
 * returned.
 */
package camera

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.extensions.BeautyImageCaptureExtender
import androidx.camera.extensions.BeautyPreviewExtender
import androidx.camera.extensions.BokehImageCaptureExtender
import androidx.camera.extensions.HdrImageCaptureExtender
import androidx.camera.extensions.NightImageCaptureExtender

/**
 * Tries night, bokeh, HDR and beauty in that order, each with its own availability check, so an
 * unsupported mode skips only itself and never stops the later ones.
 */
fun applyImageCaptureExtensions(builder: ImageCapture.Builder, cameraSelector: CameraSelector) {
    val nightExt = NightImageCaptureExtender.create(builder)
    if (nightExt.isExtensionAvailable(cameraSelector)) {
        nightExt.enableExtension(cameraSelector)
    }
    
    val bokehExt = BokehImageCaptureExtender.create(builder)
    if (bokehExt.isExtensionAvailable(cameraSelector)) {
        bokehExt.enableExtension(cameraSelector)
    }
    
    val hdrExt = HdrImageCaptureExtender.create(builder)
    if (hdrExt.isExtensionAvailable(cameraSelector)) {
        hdrExt.enableExtension(cameraSelector)
    }
    
    val beautyExt = BeautyImageCaptureExtender.create(builder)
    if (beautyExt.isExtensionAvailable(cameraSelector)) {
        beautyExt.enableExtension(cameraSelector)
    }
}

/**
 * Preview gets only the beauty mode, under the same availability check used for capture.
 */
fun applyPreviewExtensions(builder: Preview.Builder, cameraSelector: CameraSelector) {
    val beautyExt = BeautyPreviewExtender.create(builder)
    if (beautyExt.isExtensionAvailable(cameraSelector)) {
        beautyExt.enableExtension(cameraSelector)
    }
}
