/*
 * Handles the outcome of a camera permission request for GuideCameraActivity. A grant calls
 * goToMain right away, and a denial stores the never flag under CAMERA_PER_never in MMKV.
 */
package com.obmeren.ms.ui.guide

import com.hjq.permissions.OnPermissionCallback
import com.tencent.mmkv.MMKV
import app.util2.Preferences

class CameraPermissionCallback(private val activity: GuideCameraActivity) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        activity.goToMain()
    }


    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        super.onDenied(permissions, never)
        try {
            // Uses the Preferences MMKV instance when it is set, and otherwise the default MMKV
            // store.
            val mmkvDefault = Preferences.mmkvInstance ?: MMKV.defaultMMKV()
            mmkvDefault.encode("CAMERA_PER_never", never)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
