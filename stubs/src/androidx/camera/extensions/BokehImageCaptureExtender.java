// Stand-in for androidx.camera.extensions.BokehImageCaptureExtender, the vendor bokeh extender of the early
// camera-extensions releases (removed from the library the app builds with, camera 1.5.3). This
// device reports the extension unavailable, so the camera runs without it.
package androidx.camera.extensions;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;

public final class BokehImageCaptureExtender {
    private BokehImageCaptureExtender() {
    }

    public static BokehImageCaptureExtender create(ImageCapture.Builder builder) {
        return new BokehImageCaptureExtender();
    }

    public boolean isExtensionAvailable(CameraSelector cameraSelector) {
        return false;
    }

    public void enableExtension(CameraSelector cameraSelector) {
    }
}
