/*
 * Closes the host activity of the held ScanBanknotesFragment2 on either AdListener2 callback, and
 * skips this when the fragment has no activity.
 */
package com.obmeren.ms.ui.scanbanknotes;

import android.app.Activity;

import com.obmeren.ms.ad.AdListener2;

public final class BanknotesFragmentCloseCallback extends AdListener2 {
    public final ScanBanknotesFragment2 fragment;
    public BanknotesFragmentCloseCallback(ScanBanknotesFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        // The activity is fetched on each call, and a detached fragment returns null, so the
        // finish is guarded.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public final void onClose() {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
