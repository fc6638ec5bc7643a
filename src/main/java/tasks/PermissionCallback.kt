package tasks

import com.hjq.permissions.OnPermissionCallback
import com.obmeren.ms.ui.file.ScanFromFileActivity

/**
 * Storage permission for the picture being scanned: once granted, the picture is loaded again.
 */
class PermissionCallback(private val activity: ScanFromFileActivity) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        activity.imageUri?.let { activity.loadImage(it) }
    }
}
