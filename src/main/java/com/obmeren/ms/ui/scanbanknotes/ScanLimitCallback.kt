package com.obmeren.ms.ui.scanbanknotes

import com.obmeren.ms.ad.AdListener2
import app.util2.UserControl

@Suppress("FunctionName")
class ScanLimitCallback(
    private val activity: ScanBanknotesResultActivity
) : AdListener2() {
    /**
     * The limit path and the close path behave the same. The screen finishes only when scanning is
     * allowed, so otherwise it stays open under the VIP dialog.
     */
    override fun onLimitReached() {
        ScanBanknotesActivity.startScanIfAllowed(activity)
        if (UserControl.canScanPaper()) {
            activity.finish()
        }
    }

    override fun onClose() {
        ScanBanknotesActivity.startScanIfAllowed(activity)
        if (UserControl.canScanPaper()) {
            activity.finish()
        }
    }
}
