/*
 * Waits 800 ms, then asks for camera permission only if the fragment is still visible.
 */
package app.scan.base

import kotlinx.coroutines.delay

/**
 * 相机权限请求的延迟启动（800ms 后，仅在 Fragment 可见时请求）
 */
suspend fun BaseScanFragment.checkRequestCamera() {
    delay(800L)
    if (isVisible) {
        this.requestCameraPermission()
    }
}
