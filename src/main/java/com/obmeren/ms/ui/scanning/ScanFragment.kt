/*
 * Shows a usage guide dialog for each entrance type the first time scanning is readied, and lets
 * the guide be reopened on demand. runWhenReady reads a per-entrance MMKV flag, which defaults to
 * true. While the flag is true, it shows the matching tips dialog with the pending block wrapped
 * as its onDismissCallback, then sets the flag to false so later calls run the block directly.
 * openSop shows the same dialogs with callbacks that do nothing and leaves the flags alone. Camera
 * preparation adds nothing in this subclass.
 */
package com.obmeren.ms.ui.scanning

import androidx.camera.core.ExperimentalGetImage
import com.obmeren.ms.cache.CacheControl
import com.tencent.mmkv.MMKV
import app.scan.base.BarcodeTipsDialog
import app.scan.base.BaseScanFragment
import app.scan.base.FoodTipsDialog
import app.scan.base.QrTipsDialog

@ExperimentalGetImage
class ScanFragment : BaseScanFragment() {

    override fun prepareCamera() {
    }

    /**
     * Shows the scan guide of the current entrance once and runs [block] from the guide's callback;
     * if the guide was already shown, runs [block] right away. Unknown entrance types do nothing.
     */
    override fun runWhenReady(block: () -> Unit) {
        // Each branch reads its entrance's guide flag, and a failed read also counts as true, so
        // the guide is shown. The couponsTypeList read is evaluated only for its side effect, and
        // its value is discarded.
        val conditionReady = when (entranceType) {
            "entranceBarcode" -> {
                try {
                    CacheControl.couponsTypeList
                    MMKV.defaultMMKV().decodeBool(
                        "key_show_scan_barcode_guide",
                        true
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    true
                }
            }
            "entranceQrCode" -> {
                try {
                    CacheControl.couponsTypeList
                    MMKV.defaultMMKV().decodeBool(
                        "key_show_scan_qrcode_guide",
                        true
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    true
                }
            }
            "entranceFoods" -> {
                try {
                    CacheControl.couponsTypeList
                    MMKV.defaultMMKV().decodeBool(
                        "key_show_scan_foods_guide",
                        true
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    true
                }
            }
            else -> return
        }

        if (conditionReady) {
            // The entrance is matched again here. Any type reaching this point other than barcode
            // or QR must be "entranceFoods", because other types returned above.
            val dismissCallback = when (entranceType) {
                "entranceBarcode" -> BarcodeGuideDismissCallback(block)
                "entranceQrCode" -> QrCodeGuideDismissCallback(block)
                else -> FoodsGuideDismissCallback(block)
            }

            val fragmentManager = requireActivity().supportFragmentManager
            val dialog = when (entranceType) {
                "entranceBarcode" -> BarcodeTipsDialog().apply {
                    // The show and confirm hooks are cleared, so the pending block reaches the
                    // dialog only through onDismissCallback.
                    onShow = null
                    onConfirm = null
                    onDismissCallback = dismissCallback
                }
                "entranceQrCode" -> QrTipsDialog().apply {
                    onShow = null
                    onConfirm = null
                    onDismissCallback = dismissCallback
                }
                else -> FoodTipsDialog().apply {
                    onShow = null
                    onConfirm = null
                    onDismissCallback = dismissCallback
                }
            }
            dialog.show(fragmentManager, "")

            // The flag is cleared right after show is requested, not after the dialog is
            // dismissed. A guide left without dismissal will therefore not appear again.
            try {
                CacheControl.couponsTypeList
                val mmkv = MMKV.defaultMMKV()
                when (entranceType) {
                    "entranceBarcode" -> {
                        mmkv.encode("key_show_scan_barcode_guide", false)
                    }
                    "entranceQrCode" -> {
                        mmkv.encode("key_show_scan_qrcode_guide", false)
                    }
                    else -> {
                        mmkv.encode("key_show_scan_foods_guide", false)
                    }
                }
            } catch (e: Exception) {
                // A failed write is only logged, so the guide will show again on the next call.
                e.printStackTrace()
            }
        } else {
            // The flag is already false, so block runs at once on the calling thread without a
            // dialog.
            block.invoke()
        }
    }

    /**
     * Forwards to the wrapped block. The three dismiss wrappers are identical apart from the
     * entrance they are paired with.
     */
    private class BarcodeGuideDismissCallback(
        @JvmField val callback: () -> Unit
    ) : () -> Unit {
        override fun invoke() {
            callback.invoke()
        }
    }

    /**
     * Dismiss callback for guides reopened through openSop, where dismissing starts nothing.
     */
    private object BarcodeGuideNoOpCallback : () -> Unit {
        override fun invoke() = Unit
    }

    private class QrCodeGuideDismissCallback(
        @JvmField val callback: () -> Unit
    ) : () -> Unit {
        override fun invoke() {
            callback.invoke()
        }
    }

    private object QrCodeGuideNoOpCallback : () -> Unit {
        override fun invoke() = Unit
    }

    private class FoodsGuideDismissCallback(
        @JvmField val callback: () -> Unit
    ) : () -> Unit {
        override fun invoke() {
            callback.invoke()
        }
    }

    private object FoodsGuideNoOpCallback : () -> Unit {
        override fun invoke() = Unit
    }

    /**
     * Reopens an entrance's guide without touching its MMKV flag or any pending block. Unknown
     * fromType values show nothing.
     */
    override fun openSop(fromType: String) {
        when (fromType) {
            "entranceBarcode" -> {
                val fragmentManager = requireActivity().supportFragmentManager
                val dialog = BarcodeTipsDialog()
                dialog.onShow = null
                dialog.onConfirm = null
                dialog.onDismissCallback = BarcodeGuideNoOpCallback
                dialog.show(fragmentManager, "")
            }
            "entranceFoods" -> {
                val fragmentManager = requireActivity().supportFragmentManager
                val dialog = FoodTipsDialog()
                dialog.onShow = null
                dialog.onConfirm = null
                dialog.onDismissCallback = FoodsGuideNoOpCallback
                dialog.show(fragmentManager, "")
            }
            "entranceQrCode" -> {
                val fragmentManager = requireActivity().supportFragmentManager
                val dialog = QrTipsDialog()
                dialog.onShow = null
                dialog.onConfirm = null
                dialog.onDismissCallback = QrCodeGuideNoOpCallback
                dialog.show(fragmentManager, "")
            }
        }
    }
}
