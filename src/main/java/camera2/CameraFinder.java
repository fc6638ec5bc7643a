package camera2;

import android.hardware.Camera;
import android.util.Log;

public final class CameraFinder {
    /**
     * Returns preferredId if it is a valid camera, else -1; with a negative id,
     * returns the first back-facing camera, or 0 when there is none.
     */
    public static int findCameraId(int preferredId) {
        int count = Camera.getNumberOfCameras();
        // With no cameras this returns -1 even for a negative id.
        if (count == 0) {
            Log.w("v7.a", "No cameras!");
            return -1;
        }
        boolean typeMatch = (preferredId >= 0);
        int selectedId;
        if (typeMatch) {
            selectedId = preferredId;
        } else {
            for (selectedId = 0; selectedId < count; selectedId++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(selectedId, info);
                // facing 0 is CameraInfo.CAMERA_FACING_BACK.
                if (info.facing == 0) break;
            }
        }
        // Reaching count means the preferred id is out of range or no back-facing camera was
        // found.
        if (!(selectedId < count)) {
            return typeMatch ? -1 : 0;
        }
        return selectedId;
    }
}
