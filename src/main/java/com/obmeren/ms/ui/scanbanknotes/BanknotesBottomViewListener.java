/*
 * Routes clicks from ScanResultCommonBottomView to the adapter's current BanknoteResultCallback,
 * and drops a click when no callback is set.
 */
package com.obmeren.ms.ui.scanbanknotes;

import com.obmeren.ms.ui.widget.ScanResultCommonBottomView;

public final class BanknotesBottomViewListener implements ScanResultCommonBottomView.BottomActionListener {
    public final BanknoteResultAdapter host;
    public BanknotesBottomViewListener(BanknoteResultAdapter host) {
        this.host = host;
    }

    /**
     * The names do not match one to one: image save calls onSaveBitmap, reset calls onUnlockByAd,
     * PDF save calls onCaptureClick and collect calls onCollectClick. The listener is fetched on
     * each click, so replacing it on the adapter takes effect at once.
     */
    @Override public final void onSaveImage() { BanknoteResultAdapter.BanknoteResultCallback l = host.getListener(); if (l != null) l.onSaveBitmap(); }

    @Override public final void onResetScan() { BanknoteResultAdapter.BanknoteResultCallback l = host.getListener(); if (l != null) l.onUnlockByAd(); }

    @Override public final void onSavePdf() { BanknoteResultAdapter.BanknoteResultCallback l = host.getListener(); if (l != null) l.onCaptureClick(); }

    @Override public final void onCollect() { BanknoteResultAdapter.BanknoteResultCallback l = host.getListener(); if (l != null) l.onCollectClick(); }
}
