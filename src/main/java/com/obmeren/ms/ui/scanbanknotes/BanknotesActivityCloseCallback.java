/*
 * Finishes the held ScanBanknotesActivity on either AdListener2 callback, so onFinish and onClose
 * end the screen identically.
 */
package com.obmeren.ms.ui.scanbanknotes;

import com.obmeren.ms.ad.AdListener2;

public final class BanknotesActivityCloseCallback extends AdListener2 {
    public final ScanBanknotesActivity activity;
    public BanknotesActivityCloseCallback(ScanBanknotesActivity activity) { this.activity = activity; }
    @Override public final void onFinish() { activity.finish(); }
    @Override public final void onClose() { activity.finish(); }
}
