/*
 * Finishes the held GalriToActivity when either AdListener2 callback fires, so onFinish and
 * onClose end the screen the same way.
 */
package com.obmeren.ms.ui.galrito;

import com.obmeren.ms.ad.AdListener2;

public final class CoinActivityCloseCallback extends AdListener2 {
    public final GalriToActivity activity;
    public CoinActivityCloseCallback(GalriToActivity activity) { this.activity = activity; }
    @Override public final void onFinish() { activity.finish(); }
    @Override public final void onClose() { activity.finish(); }
}
