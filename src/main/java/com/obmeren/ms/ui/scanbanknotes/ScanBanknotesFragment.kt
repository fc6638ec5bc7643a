/*
 * Banknote scanning fragment that shows a guide dialog once before the permission step. It uses an
 * MMKV flag to remember that the guide was shown, and it supplies fixed values for the parent's
 * zoom calculations: 120dp in pixels as the maximum, and the ratio (width + 156dp in pixels −
 * diff) / 3. The flag is cleared as soon as the dialog is shown, not when it closes.
 */
package com.obmeren.ms.ui.scanbanknotes

import androidx.camera.core.ExperimentalGetImage
import com.tencent.mmkv.MMKV
import app.banknotes.TipsDialog
import util.ScreenUtils

/**
 * 扫描纸币页 Fragment。
 */
@ExperimentalGetImage
class ScanBanknotesFragment : ScanBanknotesFragment2() {

    /**
     * requestPermissionThen：首次进入时先展示引导弹窗，弹窗关闭后再执行回调；之后直接执行回调。
     */
    override fun requestPermissionThen(callback: () -> Unit) {
        // Defaults to showing the guide, so a failed storage read still shows it.
        var show = true
        try {
            show = MMKV.defaultMMKV().decodeBool(KEY_SHOW_GUIDE, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!show) {
            // When the guide was already seen, the callback runs right away and nothing is stored.
            callback()
            return
        }

        TipsDialog()
            .apply {
                onConfirmCallback = null
                onShowCallback = null
                // The callback runs on dismissal, so the permission step waits until the user
                // closes the guide.
                onDismissCallback = GuideDismissCallback(callback)
            }
            .show(requireActivity().supportFragmentManager, "")

        // Written right after show is requested, so the guide is skipped next time even if this
        // dialog is never dismissed.
        try {
            MMKV.defaultMMKV().encode(KEY_SHOW_GUIDE, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * releaseCamera：展示引导弹窗，关闭时不做额外处理。
     */
    override fun releaseCamera() {
        // Shows the guide dialog with no follow-up action and leaves the stored flag unchanged.
        TipsDialog()
            .apply {
                onConfirmCallback = null
                onShowCallback = null
                onDismissCallback = NoOpCallback
            }
            .show(requireActivity().supportFragmentManager, "")
    }

    override fun refreshPermissionState() {
    }

    /**
     * getMaxZoom：固定返回 120dp 对应的像素值。
     */
    override fun getMaxZoom(): Float =
        ScreenUtils.dpToPx(120f).toFloat()

    /**
     * calculateZoomRatio：(156dp 像素值 + screenWidthPx - diff) / 3。
     */
    override fun calculateZoomRatio(diff: Float, screenWidthPx: Int): Float =
        (screenWidthPx.toFloat() + ScreenUtils.dpToPx(156f) - diff) / 3

    companion object {
        private const val KEY_SHOW_GUIDE = "key_show_scan_banknotes_guide"
    }
}
