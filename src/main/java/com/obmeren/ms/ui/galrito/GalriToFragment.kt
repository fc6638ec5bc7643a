/*
 * Coin-scan fragment that puts a one-time guide dialog in front of the action run when the screen
 * becomes visible. The first call, gated by an MMKV flag that defaults to true, shows the tips
 * dialog and runs the action only on confirm. Later calls run the action directly. When the
 * preview starts, the tips dialog is shown again with a confirm that does nothing.
 */
package com.obmeren.ms.ui.galrito

import androidx.camera.core.ExperimentalGetImage
import com.tencent.mmkv.MMKV
import util.ScreenUtils
import app.galrito.GalriToTipsDialog

@ExperimentalGetImage
class GalriToFragment : GalriToBaseFragment() {

    override fun getLayoutResId(): Int {
        return ScreenUtils.dp(156f)
    }

    override fun refreshState() {
    }

    override fun runWhenVisible(action: () -> Unit) {
        // If the flag cannot be read, the guide is shown.
        val shouldShowGuide = try {
            MMKV.defaultMMKV().decodeBool("key_show_scan_coin_guide", true)
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }

        if (shouldShowGuide) {
            GalriToTipsDialog().apply {
                onDismissCallback = null
                onClose = null
                onConfirm = GuideDismissAction(action)
            }.show(requireActivity().supportFragmentManager, "")

            // The flag is cleared as soon as the dialog is shown, not on confirm. A guide
            // dismissed without confirming never returns, and that time the action does not run.
            try {
                MMKV.defaultMMKV().encode("key_show_scan_coin_guide", false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            action()
        }
    }

    override fun onPreviewStarted() {
        GalriToTipsDialog().apply {
            onDismissCallback = null
            onClose = null
            onConfirm = EmptyCallback
        }.show(requireActivity().supportFragmentManager, "")

    }

    /**
     * Lets the dialog's confirm run the deferred action.
     */
    class GuideDismissAction(private val action: () -> Unit) : () -> Unit {
        override fun invoke() {
            action()
        }
    }

    object EmptyCallback : () -> Unit {
        override fun invoke() {
        }
    }

}
