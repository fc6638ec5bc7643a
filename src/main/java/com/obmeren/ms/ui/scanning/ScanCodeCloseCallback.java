/*
 * Finishes the held ScanCodeActivity on either AdListener2 callback, so onFinish and onClose end
 * the screen the same way.
 */
package com.obmeren.ms.ui.scanning;

import com.obmeren.ms.ad.AdListener2;

public final class ScanCodeCloseCallback extends AdListener2 {
    public final ScanCodeActivity activity;
    public ScanCodeCloseCallback(ScanCodeActivity activity) { this.activity = activity; }
    @Override public final void onFinish() { activity.finish(); }
    @Override public final void onClose() { activity.finish(); }
}
