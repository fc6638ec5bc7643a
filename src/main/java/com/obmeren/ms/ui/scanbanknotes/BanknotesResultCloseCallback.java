/*
 * On either AdListener2 callback, first asks ScanEntryGate to start the scan screen. It then
 * finishes this result screen only when canScanPaper is true, and leaves it open otherwise.
 */
package com.obmeren.ms.ui.scanbanknotes;

import com.obmeren.ms.ad.AdListener2;

import app.util2.UserControl;

public final class BanknotesResultCloseCallback extends AdListener2 {
    public final ScanBanknotesResultActivity activity;

    public BanknotesResultCloseCallback(ScanBanknotesResultActivity activity) {
        this.activity = activity;
    }

    @Override public final void onFinish() {
        // This runs before the check, so the gate is asked even when this screen stays open.
        ScanBanknotesActivity.ScanEntryGate.startScanIfAllowed(activity);

        if (UserControl.INSTANCE.canScanPaper()) {
            activity.finish();
        }
    }

    @Override public final void onClose() {
        ScanBanknotesActivity.ScanEntryGate.startScanIfAllowed(activity);

        if (UserControl.INSTANCE.canScanPaper()) {
            activity.finish();
        }
    }
}
