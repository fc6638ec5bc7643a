/*
 * Closes the host activity of the held GalriToBaseFragment on either AdListener2 callback, and
 * does nothing if the fragment has no activity at that moment.
 */
package com.obmeren.ms.ui.galrito;

import android.app.Activity;

import com.obmeren.ms.ad.AdListener2;

public final class CoinFragmentCloseCallback extends AdListener2 {
    public final GalriToBaseFragment fragment;
    public CoinFragmentCloseCallback(GalriToBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        // The activity is read at call time, so a fragment detached since construction gives null
        // and nothing is finished.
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
