// Stand-in for androidx.camera.extensions.BeautyPreviewExtender, the vendor beauty extender of the early
// camera-extensions releases (removed from the library the app builds with, camera 1.5.3). This
// device reports the extension unavailable, so the camera runs without it.
package androidx.camera.extensions;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;

public final class BeautyPreviewExtender {
    private BeautyPreviewExtender() {
    }

    public static BeautyPreviewExtender create(Preview.Builder builder) {
        return new BeautyPreviewExtender();
    }

    public boolean isExtensionAvailable(CameraSelector cameraSelector) {
        return false;
    }

    public void enableExtension(CameraSelector cameraSelector) {
    }
}
