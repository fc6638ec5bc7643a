package tasks

import com.hjq.permissions.OnPermissionCallback
import com.obmeren.ms.ui.file.PhotoAlbumActivity

/**
 * Storage permission for the album picture being cropped: once granted, the picture is loaded again.
 */
class StoragePermissionCallback(private val activity: PhotoAlbumActivity) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        activity.imageUri?.let { activity.loadImage(it) }
    }
}
