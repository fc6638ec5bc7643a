package com.obmeren.ms.ui.galrito;

import com.obmeren.ms.ad.AdListener2;

import app.util2.UserControl;

public final class CoinResultCloseCallback extends AdListener2 {
    public final GalriToResultActivity activity;
    public CoinResultCloseCallback(GalriToResultActivity activity) { this.activity = activity; }

    /**
     * Asks for the coin scan screen first, then finishes this result screen only while canGalriTo
     * is true; otherwise the results stay open.
     */
    @Override public final void onFinish() {
        GalriToActivity.CurrencyLimitHelper.openWithLimit(activity);

        if (UserControl.INSTANCE.canGalriTo()) {
            activity.finish();
        }
    }
    @Override public final void onClose() {
        GalriToActivity.CurrencyLimitHelper.openWithLimit(activity);

        if (UserControl.INSTANCE.canGalriTo()) {
            activity.finish();
        }
    }
}
